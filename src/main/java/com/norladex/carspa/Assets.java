/*
 * Holds the game's texture atlas regions and audio handles in static fields, all loaded through
 * one shared libGDX AssetManager. Loading has two phases. First, loadAll queues the atlas pack
 * files and audio files on the manager. Once the manager has finished them, getLoading and getAll
 * fetch each asset by the same path and split the atlases into named regions. getMultRegion fills
 * the frame arrays, trying an indexed region first and a suffixed name second. dispose releases
 * the manager, the atlases and several audio handles, then installs a new manager for a later
 * load.
 */
package com.norladex.carspa;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Every member is static, so all screens read the same regions and sounds. The single-region
 * fields stay null, and the arrays hold only nulls, until the matching get method has run.
 */
public class Assets {

    /**
     * The one manager behind every load and get call in this class. dispose reassigns it, so any
     * code still holding the old reference keeps a disposed instance.
     */
    public static AssetManager assetManager = new AssetManager();

    //加载进度
    public static TextureAtlas loading;
    //加载状态
    public static TextureAtlas.AtlasRegion[] anim=new TextureAtlas.AtlasRegion[8];
    //加载进度条
    public static TextureAtlas.AtlasRegion[] jindutiao=new TextureAtlas.AtlasRegion[2];

    //按钮
    public static TextureAtlas anniu;
    //开始
    public static TextureAtlas.AtlasRegion[] btn_play=new TextureAtlas.AtlasRegion[2];
    //评价
    public static TextureAtlas.AtlasRegion[] btn_rate=new TextureAtlas.AtlasRegion[2];
    //返回
    public static TextureAtlas.AtlasRegion[] btn_back=new TextureAtlas.AtlasRegion[2];
    //下一个
    public static TextureAtlas.AtlasRegion[] btn_next=new TextureAtlas.AtlasRegion[2];
    //音效
    public static TextureAtlas.AtlasRegion[] btn_sound=new TextureAtlas.AtlasRegion[3];
    //掸子
    public static TextureAtlas.AtlasRegion[] btn_danzi=new TextureAtlas.AtlasRegion[2];
    //海绵
    public static TextureAtlas.AtlasRegion[] btn_haimian=new TextureAtlas.AtlasRegion[2];
    //毛巾
    public static TextureAtlas.AtlasRegion[] btn_maojin=new TextureAtlas.AtlasRegion[2];
    //喷雾
    public static TextureAtlas.AtlasRegion[] btn_penwu=new TextureAtlas.AtlasRegion[2];
    //喷水
    public static TextureAtlas.AtlasRegion[] btn_penshui=new TextureAtlas.AtlasRegion[2];
    //车A
    public static TextureAtlas.AtlasRegion[] btn_seta=new TextureAtlas.AtlasRegion[2];
    //车B
    public static TextureAtlas.AtlasRegion[] btn_setb=new TextureAtlas.AtlasRegion[2];
    //车C
    public static TextureAtlas.AtlasRegion[] btn_setc=new TextureAtlas.AtlasRegion[2];
    //车D
    public static TextureAtlas.AtlasRegion[] btn_setd=new TextureAtlas.AtlasRegion[2];
    //换轮
    public static TextureAtlas.AtlasRegion[] btn_huanlun=new TextureAtlas.AtlasRegion[2];
    //刷子
    public static TextureAtlas.AtlasRegion[] btn_shuazi=new TextureAtlas.AtlasRegion[2];
    //纹身
    public static TextureAtlas.AtlasRegion[] btn_wenshen=new TextureAtlas.AtlasRegion[2];
    //车辆印章
    public static TextureAtlas.AtlasRegion[] btn_yinzhang=new TextureAtlas.AtlasRegion[2];
    //关闭按钮
    public static TextureAtlas.AtlasRegion[] btn_close=new TextureAtlas.AtlasRegion[2];
    //相机按钮
    public static TextureAtlas.AtlasRegion[] btn_camera=new TextureAtlas.AtlasRegion[2];
    //邮件
    public static TextureAtlas.AtlasRegion[] btn_mail=new TextureAtlas.AtlasRegion[2];
    //主页
    public static TextureAtlas.AtlasRegion[] btn_home=new TextureAtlas.AtlasRegion[2];
    //重做
    public static TextureAtlas.AtlasRegion[] btn_retry=new TextureAtlas.AtlasRegion[2];
    //加速
    public static TextureAtlas.AtlasRegion[] btn_speedup=new TextureAtlas.AtlasRegion[2];
    //减速
    public static TextureAtlas.AtlasRegion[] btn_speeddown=new TextureAtlas.AtlasRegion[2];
    //擦巾
    public static TextureAtlas.AtlasRegion cajin;
    //色彩
    public static TextureAtlas.AtlasRegion color;
    //海绵
    public static TextureAtlas.AtlasRegion haimian;
    //抹布
    public static TextureAtlas.AtlasRegion mabu;
    //毛巾
    public static TextureAtlas.AtlasRegion maojin;
    //掸子
    public static TextureAtlas.AtlasRegion danzi;
    //喷灰色刷子
    public static TextureAtlas.AtlasRegion penhuishuazi;
    //喷漆刷子
    public static TextureAtlas.AtlasRegion penqishuazi;
    //喷水
    public static TextureAtlas.AtlasRegion penshui;
    //水枪
    public static TextureAtlas.AtlasRegion shuiqiang;
    //喷雾
    public static TextureAtlas.AtlasRegion penwu;
    //提示
    public static TextureAtlas.AtlasRegion tip;
    //刷子颜色
    public static TextureAtlas.AtlasRegion shuaziyanse;
    //标题
    public static TextureAtlas.AtlasRegion title;
    //汽车水滴
    public static TextureAtlas.AtlasRegion qicheshuidi;

    //车形
    public static TextureAtlas cheAtlas;
    //车形
    public static TextureAtlas.AtlasRegion[] che=new TextureAtlas.AtlasRegion[20];

    //选择车辆
    public static TextureAtlas xiangkuang;
    //选车底部的点
    public static TextureAtlas.AtlasRegion[] dian=new TextureAtlas.AtlasRegion[2];
    //选车底部的箭头
    public static TextureAtlas.AtlasRegion[] jiantoul=new TextureAtlas.AtlasRegion[2];
    /**
     * Two regions from the xiangkuang atlas under "jiantour", filled by index 0 and 1, or by the
     * names "jiantour0" and "jiantour1".
     */
    public static TextureAtlas.AtlasRegion[] jiantour=new TextureAtlas.AtlasRegion[2];
    //滚动条
    public static TextureAtlas.AtlasRegion[] selectcarbar=new TextureAtlas.AtlasRegion[2];
    //车辆缩略图
    public static TextureAtlas.AtlasRegion[] cheThumb=new TextureAtlas.AtlasRegion[20];
    /**
     * A single region looked up as "selectcar" in the xiangkuang atlas. findRegion gives null if
     * the pack file has no such name.
     */
    public static TextureAtlas.AtlasRegion selectcar;


    //小框
    public static TextureAtlas xiaokuang;
    //形状
    public static TextureAtlas.AtlasRegion[] lz=new TextureAtlas.AtlasRegion[20];
    //位置/小框
    public static TextureAtlas.AtlasRegion[] phKuang=new TextureAtlas.AtlasRegion[20];
    //位置/小框
    public static TextureAtlas.AtlasRegion[] zsKuang=new TextureAtlas.AtlasRegion[20];
    //颜色块的底子
    public static TextureAtlas.AtlasRegion yansedizi;
    //颜色块
    public static TextureAtlas.AtlasRegion yansekuai;

    //支架
    public static TextureAtlas zhijia;
    //海绵/抹布
    public static TextureAtlas.AtlasRegion haimianzhijia;
    //横杆
    public static TextureAtlas.AtlasRegion henggan;
    //喷头
    public static TextureAtlas.AtlasRegion pentou;
    //喷枪+大滚刷/喷雾剂
    public static TextureAtlas.AtlasRegion dagunshua;
    //遮罩/喷雾剂
    public static TextureAtlas.AtlasRegion zhezhao;
    //喷水管
    public static TextureAtlas.AtlasRegion[] penshuigan=new TextureAtlas.AtlasRegion[2];


    //其他资源
    public static TextureAtlas other;
    //通用背景
    public static TextureAtlas.AtlasRegion bgzhezhao;
    //仪表盘
    public static TextureAtlas.AtlasRegion dashboard;
    //点击时点的动画
    public static TextureAtlas.AtlasRegion point;
    /**
     * Filled from the region named "complet_bg" in the other atlas, so the lookup string, not this
     * field name, must match the pack file.
     */
    public static TextureAtlas.AtlasRegion complete_bg;
    public static TextureAtlas.AtlasRegion finish_line;
    public static TextureAtlas.AtlasRegion bgauto;
    public static TextureAtlas.AtlasRegion quan;
    public static TextureAtlas.AtlasRegion btn_comment;
    public static TextureAtlas.AtlasRegion btn_later;
    public static TextureAtlas.AtlasRegion comment_bg;

    /**
     * control
     */
    public static TextureAtlas control;
    //香蕉
    public static TextureAtlas.AtlasRegion[] banana=new TextureAtlas.AtlasRegion[2];
    //发动机
    public static TextureAtlas.AtlasRegion[] engine=new TextureAtlas.AtlasRegion[2];
    //加油
    public static TextureAtlas.AtlasRegion[] oil=new TextureAtlas.AtlasRegion[2];
    //垃圾桶
    public static TextureAtlas.AtlasRegion[] trash=new TextureAtlas.AtlasRegion[10];
    /**
     * Five regions from the control atlas under "cl", starting at index 0.
     */
    public static TextureAtlas.AtlasRegion[] cl=new TextureAtlas.AtlasRegion[5];
    /**
     * Read from the region "maojin" of the control atlas. This is a separate region from the
     * maojin field, which reads the anniu atlas.
     */
    public static TextureAtlas.AtlasRegion towel;
    public static TextureAtlas.AtlasRegion cleaner;
    public static TextureAtlas.AtlasRegion fdjbg;
    public static TextureAtlas.AtlasRegion fdj;
    public static TextureAtlas.AtlasRegion jiyou;
    public static TextureAtlas.AtlasRegion youbiao;
    public static TextureAtlas.AtlasRegion youxiangzhezhao;
    public static TextureAtlas.AtlasRegion youqiang;
    public static TextureAtlas.AtlasRegion youbiaozz;
    public static TextureAtlas.AtlasRegion youxiang;

    /**
     * dog
     */
    public static TextureAtlas draw_icon;
    /**
     * Thirty icons arranged as six names of five indexed frames each; the loop in getImg shows the
     * mapping.
     */
    public static TextureAtlas.AtlasRegion[] carIcon=new TextureAtlas.AtlasRegion[30];
    /**
     * Fifty regions named "tz-0" through "tz-49", looked up by plain name only.
     */
    public static TextureAtlas.AtlasRegion[] tuzhang=new TextureAtlas.AtlasRegion[50];
    public static TextureAtlas.AtlasRegion rope;
    public static TextureAtlas.AtlasRegion draw_borad;

    /**
     * Holds the atlas loaded from "dogui.txt".
     */
    public static TextureAtlas ui;
    public static TextureAtlas.AtlasRegion dog_bg;
    public static TextureAtlas.AtlasRegion dog_bottom;
    public static TextureAtlas.AtlasRegion dog_play;
    public static TextureAtlas.AtlasRegion dog_title;
    public static TextureAtlas.AtlasRegion dog_head_bg;
    public static TextureAtlas.AtlasRegion[] btn_item=new TextureAtlas.AtlasRegion[2];
    public static TextureAtlas.AtlasRegion dog_btn_back;
    public static TextureAtlas.AtlasRegion[] btn_album=new TextureAtlas.AtlasRegion[2];
    public static TextureAtlas.AtlasRegion[] btn_picture=new TextureAtlas.AtlasRegion[2];
    public static TextureAtlas.AtlasRegion dog_btn_camera;
    public static TextureAtlas.AtlasRegion dog_btn_color;
    public static TextureAtlas.AtlasRegion dog_btn_widget;
    /**
     * Six regions under "head", taken from indices 1 to 6 of the ui atlas.
     */
    public static TextureAtlas.AtlasRegion[] car_head=new TextureAtlas.AtlasRegion[6];
    /**
     * Twenty regions under "color" in the ui atlas. These are distinct from the single color
     * region, which comes from anniu.
     */
    public static TextureAtlas.AtlasRegion[] dog_color=new TextureAtlas.AtlasRegion[20];
    public static TextureAtlas.AtlasRegion[] dog_dot=new TextureAtlas.AtlasRegion[2];
    public static TextureAtlas.AtlasRegion dog_btn_del;
    public static TextureAtlas.AtlasRegion btn_wash;
    public static TextureAtlas.AtlasRegion btn_draw;
    public static TextureAtlas.AtlasRegion title_choose;
    public static TextureAtlas.AtlasRegion tool_board;
    public static TextureAtlas.AtlasRegion white_back;



    /**
     * sound
     */
    public static Music bgmusic;
    /**
     * Music assets are streamed by libGDX rather than fully decoded, which suits the long
     * background tracks.
     */
    public static Music shower;
    /**
     * Sound assets are decoded into memory, which suits short effects that can play many times.
     */
    public static Sound ranfa;
    public static Sound sound_cleaner;
    public static Sound sound_cl;
    public static Sound sound_engine;
    public static Sound sound_jiayou;
    public static Sound sound_paint;
    public static Sound sound_widget;
    public static Sound main_button;
    public static Sound sub_button;
    public static Sound camera;

        /**
         * Only queues work on the manager. No field becomes usable until the manager has finished
         * loading and getAll or getLoading has run.
         */
        public static void loadAll(){
        loadImg();
        loadMusic();

        // Registers the manager with Texture, so that libGDX can reload managed textures through
        // it after the graphics context is lost.
        Texture.setAssetManager(assetManager);
    }

    /**
     * Each path is Settings.atlapath plus a pack file name. The manager keys assets by path, so
     * each string here must match its get call exactly.
     */
    public static void loadImg(){

        // The loading atlas is queued along with the rest, but getLoading fetches it separately,
        // so it can be read before the other atlases are fetched.
        assetManager.load(Settings.atlapath+"loading.txt", TextureAtlas.class);
        assetManager.load(Settings.atlapath+"anniu.txt", TextureAtlas.class);
        assetManager.load(Settings.atlapath+"che.txt", TextureAtlas.class);
        assetManager.load(Settings.atlapath+"xiangkuang.txt", TextureAtlas.class);
        assetManager.load(Settings.atlapath+"xiaokuang.txt", TextureAtlas.class);
        assetManager.load(Settings.atlapath+"zhijia.txt", TextureAtlas.class);
        assetManager.load(Settings.atlapath+"other.txt", TextureAtlas.class);
        assetManager.load(Settings.atlapath+"control.txt", TextureAtlas.class);
        assetManager.load(Settings.atlapath+"draw_icon.txt", TextureAtlas.class);
        assetManager.load(Settings.atlapath+"dogui.txt", TextureAtlas.class);

    }

    /**
     * The class passed with each path decides whether the file becomes a streamed Music or an
     * in-memory Sound. getMusic must request the same class for the same path.
     */
    public static void loadMusic(){
        assetManager.load("sound/background.mp3", Music.class);
        assetManager.load("sound/shower.mp3", Music.class);
        assetManager.load("sound/ranfa.mp3", Sound.class);
        assetManager.load("sound/cleaner.wav", Sound.class);
        assetManager.load("sound/engine.wav", Sound.class);
        assetManager.load("sound/cl.wav", Sound.class);
        assetManager.load("sound/sound_paint.mp3", Sound.class);
        assetManager.load("sound/sound_widget.mp3", Sound.class);
        assetManager.load("sound/jiayou.wav", Sound.class);
        assetManager.load("sound/main_button.wav", Sound.class);
        assetManager.load("sound/sub_button.wav", Sound.class);
        assetManager.load("sound/camera.wav", Sound.class);
    }

    /**
     * Requires every queued asset to be finished, since AssetManager.get throws for an asset that
     * is not loaded. getImg runs first, then getMusic. The loading atlas is not fetched here.
     */
    public static void getAll(){
        getImg();
        getMusic();
    }

    /**
     * Needs only "loading.txt" to be loaded. With offset 1, anim[0] gets region "anim" index 1 and
     * anim[7] gets index 8; jindutiao gets indices 1 and 2.
     */
    public static void getLoading(){
        loading=assetManager.get(Settings.atlapath+"loading.txt", TextureAtlas.class);
        getMultRegion(loading,anim,"anim",8,1);
        getMultRegion(loading,jindutiao,"loading",2,1);
    }

    /**
     * Fetches each atlas from the manager, then copies its regions into the fields. The anniu
     * atlas is handled first, through getAnniu.
     */
    public static void getImg(){

        getAnniu();

        cheAtlas=assetManager.get(Settings.atlapath+"che.txt", TextureAtlas.class);

        // With offset 1, che[0] receives "car" index 1, or "car1" if that is missing, and che[19]
        // receives index 20.
        getMultRegion(cheAtlas,che,"car",20,1);

        xiangkuang=assetManager.get(Settings.atlapath+"xiangkuang.txt", TextureAtlas.class);
        // The four-argument overload starts at offset 0, so dian[0] and dian[1] come from indices
        // 0 and 1.
        getMultRegion(xiangkuang,dian,"dian",2);
        getMultRegion(xiangkuang,jiantoul,"jiantoul",2);
        getMultRegion(xiangkuang,jiantour,"jiantour",2);
        getMultRegion(xiangkuang,selectcarbar,"selectcarbar",2);
        // Reads regions named "che" from the xiangkuang atlas, indices 1 to 20. This is a
        // different atlas from cheAtlas, which names its regions "car".
        getMultRegion(xiangkuang,cheThumb,"che",20,1);
        selectcar=xiangkuang.findRegion("selectcar");

        xiaokuang=assetManager.get(Settings.atlapath+"xiaokuang.txt", TextureAtlas.class);

        // lz, phKuang and zsKuang all use offset 1, filling slots 0 to 19 from indices 1 to 20 of
        // "lz", "ph" and "wujian".
        getMultRegion(xiaokuang,lz,"lz",20,1);
        getMultRegion(xiaokuang,phKuang,"ph",20,1);
        getMultRegion(xiaokuang,zsKuang,"wujian",20,1);
        yansedizi=xiaokuang.findRegion("yansedizi");

        yansekuai=xiaokuang.findRegion("yansekuai");

        zhijia=assetManager.get(Settings.atlapath+"zhijia.txt", TextureAtlas.class);
        haimianzhijia=zhijia.findRegion("haimianzhijia");
        henggan=zhijia.findRegion("henggan");
        pentou=zhijia.findRegion("pentou");
        dagunshua=zhijia.findRegion("dagunshua");
        zhezhao=zhijia.findRegion("zhezhao");
        // Two regions of "penshuigan" from the zhijia atlas, indices 0 and 1.
        getMultRegion(zhijia,penshuigan,"penshuigan",2);

        other=assetManager.get(Settings.atlapath+"other.txt", TextureAtlas.class);
        dashboard=other.findRegion("dashboard");
        point=other.findRegion("point");
        complete_bg=other.findRegion("complet_bg");
        finish_line=other.findRegion("finish_line");
        bgauto=other.findRegion("bgauto");
        quan=other.findRegion("quan");
        btn_comment=other.findRegion("btn_comment");
        btn_later=other.findRegion("btn_later");
        comment_bg=other.findRegion("comment_bg");
        bgzhezhao=other.findRegion("bgzhezhao");

        control=assetManager.get(Settings.atlapath+"control.txt", TextureAtlas.class);

        // The control arrays all use offset 0. trash takes ten frames, indices 0 to 9, and cl
        // takes five.
        getMultRegion(control,banana,"banana",2);
        getMultRegion(control,engine,"engine",2);
        getMultRegion(control,oil,"oil",2);
        getMultRegion(control,trash,"trash",10);
        getMultRegion(control,cl,"cl",5);
        cleaner=control.findRegion("cleaner");
        fdj=control.findRegion("fdj");
        fdjbg=control.findRegion("fdjbg");
        jiyou=control.findRegion("jiyou");
        // The towel field reads the control atlas's "maojin" region, not the one in anniu.
        towel=control.findRegion("maojin");
        youbiao=control.findRegion("youbiao");
        youbiaozz=control.findRegion("youbiaozz");
        youqiang=control.findRegion("youqiang");
        youxiang=control.findRegion("youxiang");
        youxiangzhezhao=control.findRegion("youxiangzhezhao");

        draw_icon=assetManager.get(Settings.atlapath+"draw_icon.txt",TextureAtlas.class);

        // Uses only the plain name "tz-" plus the slot number, with no indexed lookup. A missing
        // name leaves that slot null.
        for (int i=0;i<tuzhang.length;i++){
            tuzhang[i]=draw_icon.findRegion("tz-"+i);
        }

        for (int i=0;i<carIcon.length;i++){
            // Splits the slot number into a name group and a frame index. For i = 7, i/5+1 = 2 and
            // i%5+1 = 3, giving "sl_dog_2" index 3. Slots 0 to 29 cover groups 1 to 6, each with
            // indices 1 to 5.
            carIcon[i]=draw_icon.findRegion("sl_dog_"+(i/5+1),(i%5+1));
        }

        ui=assetManager.get(Settings.atlapath+"dogui.txt", TextureAtlas.class);
        btn_draw=ui.findRegion("btn_draw");
        dog_bg=ui.findRegion("background");
        dog_bottom=ui.findRegion("bottom");
        dog_play=ui.findRegion("btn_play");
        dog_title=ui.findRegion("title");
        dog_head_bg=ui.findRegion("head_bg");
        dog_btn_back=ui.findRegion("btn_back");
        dog_btn_camera=ui.findRegion("btn_camera");
        dog_btn_color=ui.findRegion("btn_color");
        dog_btn_widget=ui.findRegion("btn_widget");
        dog_btn_del=ui.findRegion("btn_del");
        btn_wash=ui.findRegion("btn_wash");
        draw_borad=ui.findRegion("draw_borad");
        rope=ui.findRegion("rope");
        title_choose=ui.findRegion("title_select");
        tool_board=ui.findRegion("tool_board");
        white_back=ui.findRegion("white_back");

        getMultRegion(ui,btn_item,"btn_item",2);
        getMultRegion(ui,btn_album,"btn_album",2);
        getMultRegion(ui,btn_picture,"btn_picture",2);
        // Offset 1, so car_head[0] to car_head[5] come from "head" indices 1 to 6.
        getMultRegion(ui,car_head,"head",6,1);
        // Twenty "color" regions from offset 0. The array length matches the count, so no slot is
        // left unfilled by the loop.
        getMultRegion(ui,dog_color,"color",20);
        getMultRegion(ui,dog_dot,"dot",2);
    }

    /**
     * Fetches the button atlas and its two-state button arrays, plus the single tool and title
     * regions. It can run alone once "anniu.txt" is loaded.
     */
    public static void getAnniu(){
        anniu=assetManager.get(Settings.atlapath+"anniu.txt", TextureAtlas.class);
        getMultRegion(anniu,btn_play,"btn_play",2);
        getMultRegion(anniu,btn_rate,"btn_rate",2);
        getMultRegion(anniu,btn_back,"btn_back",2);
        getMultRegion(anniu,btn_next,"btn_next",2);
        // btn_sound takes three regions, indices 0 to 2, matching its array length of three.
        getMultRegion(anniu,btn_sound,"btn_sound",3);
        getMultRegion(anniu,btn_danzi,"btn_danzi",2);
        getMultRegion(anniu,btn_haimian,"btn_haimian",2);
        getMultRegion(anniu,btn_maojin,"btn_maojin",2);
        getMultRegion(anniu,btn_penwu,"btn_penwu",2);
        getMultRegion(anniu,btn_penshui,"btn_penshui",2);
        getMultRegion(anniu,btn_seta,"btn_seta",2);
        getMultRegion(anniu,btn_setb,"btn_setb",2);
        getMultRegion(anniu,btn_setc,"btn_setc",2);
        getMultRegion(anniu,btn_setd,"btn_setd",2);
        getMultRegion(anniu,btn_huanlun,"btn_huanlun",2);
        getMultRegion(anniu,btn_shuazi,"btn_shuazi",2);
        getMultRegion(anniu,btn_wenshen,"btn_wenshen",2);
        getMultRegion(anniu,btn_yinzhang,"btn_yinzhang",2);
        getMultRegion(anniu,btn_close,"btn_close",2);
        getMultRegion(anniu,btn_camera,"btn_camera",2);
        getMultRegion(anniu,btn_mail,"btn_mail",2);
        getMultRegion(anniu,btn_home,"btn_home",2);
        getMultRegion(anniu,btn_retry,"btn_retry",2);
        getMultRegion(anniu,btn_speedup,"btn_speedup",2);
        getMultRegion(anniu,btn_speeddown,"btn_speeddown",2);
        cajin=anniu.findRegion("cajin");
        color=anniu.findRegion("color");
        haimian=anniu.findRegion("haimian");
        mabu=anniu.findRegion("mabu");
        maojin=anniu.findRegion("maojin");
        danzi=anniu.findRegion("danzi");
        penhuishuazi=anniu.findRegion("penhuishuazi");
        penqishuazi=anniu.findRegion("penqishuazi");
        penshui=anniu.findRegion("penshui");
        shuiqiang=anniu.findRegion("shuiqiang");
        penwu=anniu.findRegion("penwu");
        tip=anniu.findRegion("tip");
        shuaziyanse=anniu.findRegion("shuaziyanse");
        title=anniu.findRegion("title");
        qicheshuidi=anniu.findRegion("qicheshuidi");
    }

    /**
     * Each path and class pair must match a load call in loadMusic. Otherwise get throws because
     * the asset is not in the manager.
     */
    public static void getMusic(){
        bgmusic=assetManager.get("sound/background.mp3", Music.class);
        shower=assetManager.get("sound/shower.mp3", Music.class);
        ranfa=assetManager.get("sound/ranfa.mp3", Sound.class);
        main_button=assetManager.get("sound/main_button.wav", Sound.class);
        sub_button=assetManager.get("sound/sub_button.wav", Sound.class);
        camera=assetManager.get("sound/camera.wav",Sound.class);
        sound_cleaner=assetManager.get("sound/cleaner.wav", Sound.class);
        sound_cl=assetManager.get("sound/cl.wav", Sound.class);

        sound_jiayou=assetManager.get("sound/jiayou.wav", Sound.class);
        sound_engine=assetManager.get("sound/engine.wav", Sound.class);

        sound_paint=assetManager.get("sound/sound_paint.mp3", Sound.class);
        sound_widget=assetManager.get("sound/sound_widget.mp3", Sound.class);
    }

    //获取多个小图片
    public static void getMultRegion(TextureAtlas atlas, TextureAtlas.AtlasRegion[] array, String name, int cnt) {
        // Delegates with offset 0, so region index i lands in array slot i.
        getMultRegion(atlas, array, name, cnt, 0);
    }

    /**
     * Fills array slots 0 to cnt-1 from regions numbered offset to offset+cnt-1. The array must
     * have at least cnt slots, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public static void getMultRegion(TextureAtlas atlas, TextureAtlas.AtlasRegion[] array, String name, int cnt, int offset) {
        for (int i = 0; i < cnt; i++) {
            // First looks for a region with this name whose index, as stored in the pack file,
            // equals i+offset.
            array[i] = atlas.findRegion(name, i + offset);
            if (array[i] == null) {
                // Falls back to a name with the number appended. For example, name "dian" and
                // i+offset = 1 gives "dian1". If both lookups miss, the slot stays null and no
                // error is raised.
                array[i] = atlas.findRegion(name + (i+offset));
            }
        }
    }

    /**
     * Disposing the manager unloads every asset it loaded, including the atlases and sounds listed
     * below. After this call, the static regions point at released textures, and a fresh manager
     * waits for the next start in the same process.
     */
    public static void dispose() {
        // Unloads everything the manager holds. The static fields below still refer to those
        // objects.
        assetManager.dispose();
        // The new manager starts empty, so a later loadAll queues into it from scratch.
        assetManager = new AssetManager();
        // The fields are dereferenced without null checks. This call therefore needs getLoading
        // and getAll to have run, or it throws NullPointerException at the first unset field.
        loading.dispose();
        anniu.dispose();
        cheAtlas.dispose();
        xiangkuang.dispose();
        xiaokuang.dispose();
        zhijia.dispose();
        other.dispose();
        control.dispose();
        draw_icon.dispose();
        ui.dispose();

        // Releases the audio handles that getMusic stored. The other Sound fields are not touched
        // here, apart from the manager disposal above.
        bgmusic.dispose();
        shower.dispose();
        ranfa.dispose();
        main_button.dispose();
        sub_button.dispose();

    }
}
