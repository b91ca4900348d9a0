package com.norladex.carspa;

/**
 * Settings of the game and the data of the 30 drawing levels (level c = (x1-1)*5 + x2-1 of
 * ditu/g<x1>-<x2>.txt and model/g<x1>-<x2>-bottom.png).
 */
public class Settings {
    //图集和图片的目录
    public static String atlapath = "data/";
    //图片缩放
    public static float SCALE = 1;
    //涂色的颜色 {r, g, b}, one per Assets.dog_color swatch
    public static int[][] select_colors = {
            {255, 255, 255}, {230, 40, 40}, {255, 140, 0}, {255, 220, 0}, {140, 200, 40},
            {30, 160, 60}, {0, 200, 200}, {40, 120, 230}, {20, 40, 150}, {140, 70, 200},
            {230, 90, 180}, {255, 170, 190}, {150, 90, 40}, {210, 180, 140}, {128, 128, 128},
            {40, 40, 40}, {250, 120, 90}, {120, 220, 200}, {190, 160, 230}, {250, 240, 170}};
    //部件名: a car on two wheels, a car on a skirt
    public static String[] CAR = {"body", "roof", "wf", "wr"};
    public static String[] VAN = {"body", "roof", "skirt"};
    /**
     * Part i of level c is the region nameValue[c][i]; its pixels in the hit map have the red
     * value grayValue[c][i], signed as StDrawing.getGrayValue reads it (red 200 is -56).
     */
    public static String[][] nameValue = {
            CAR, VAN, CAR, CAR, VAN, CAR, CAR, VAN, CAR, CAR,
            VAN, CAR, CAR, VAN, CAR, CAR, VAN, CAR, CAR, VAN,
            CAR, CAR, VAN, CAR, CAR, VAN, CAR, CAR, VAN, CAR};
    public static int[][] grayValue = {
            {-56, 96, 60, 24}, {-58, 97, 61}, {-60, 98, 62, 26}, {-62, 99, 63, 27}, {-64, 100, 64},
            {-66, 101, 65, 29}, {-68, 102, 66, 30}, {-70, 103, 67}, {-72, 104, 68, 32}, {-74, 105, 69, 33},
            {-76, 106, 70}, {-78, 107, 71, 35}, {-80, 108, 72, 36}, {-82, 109, 73}, {-84, 110, 74, 38},
            {-86, 111, 75, 39}, {-88, 112, 76}, {-90, 113, 77, 41}, {-92, 114, 78, 42}, {-94, 115, 79},
            {-96, 116, 80, 44}, {-98, 117, 81, 45}, {-100, 118, 82}, {-102, 119, 83, 47}, {-104, 120, 84, 48},
            {-106, 121, 85}, {-108, 122, 86, 50}, {-110, 123, 87, 51}, {-112, 124, 88}, {-114, 125, 89, 53}};
}
