/*
 * Game entry point: create shows the GameScreen handed to the constructor, and dispose frees the
 * shared Assets after the base Game has disposed.
 */
package com.norladex.carspa;

import com.badlogic.gdx.Game;

public class WashCar extends Game {
	// 洗车前先加油
	public static boolean WASH_CAR_INTER = true;
	// 菜单按钮竖排, 从左右两边滑入
	public static boolean MENU_HORIZONTAL = true;
	// 自动洗车机上下移动, 否则左右移动
	public static boolean WASH_CAR_DOWN_UP = true;

	GameScreen gameScreen;

	public WashCar(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	@Override
	public void create() {
		setScreen(gameScreen);
	}

	@Override
	public void dispose() {
		super.dispose();
		Assets.dispose();
	}
}
