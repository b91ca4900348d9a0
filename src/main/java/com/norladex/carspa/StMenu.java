/*
 * Builds the menu stage: a background, a back button to StHead, a music button, and four set
 * buttons that each open StSelectCar with a first car id of the button index times five. Each set
 * button is first given a centred x. When WashCar.MENU_HORIZONTAL is set, the buttons are stacked
 * by y; otherwise they are placed to the right of the 800-wide stage. In both modes, delayed move
 * actions then slide them in. The background texture is loaded in the constructor and released in
 * dispose.
 */
package com.norladex.carspa;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

//菜单   
public class StMenu extends MyStage {
	Texture bg;
	/**
	 * Index i maps to the car offset i * 5, so the offsets are 0, 5, 10 and 15.
	 */
	MyImageButton[] menu = new MyImageButton[4];
	GameScreen gameScreen;
	/**
	 * Seconds to wait before any slide-in action starts.
	 */
	float delay = 0.4f;

	public StMenu(GameScreen gameScreen) {
		super(800, 480, false);

		GameScreen.listener.gamePause(0);
		GameScreen.listener.showBanner();
		this.gameScreen = gameScreen;

		bg = Utilities.getBgTexture("bgmain.png");
		addActor(new Image(bg));

		initBackButton();
		GameScreen.initMusicButton(getRoot());

		menu[0] = new MyImageButton(Assets.btn_seta);
		menu[1] = new MyImageButton(Assets.btn_setb);
		menu[2] = new MyImageButton(Assets.btn_setc);
		menu[3] = new MyImageButton(Assets.btn_setd);

		for (int i = 0; i < menu.length; i++) {
			// The centred x survives only in the first branch, because setPosition in the other
			// branch overwrites it.
			Utilities.setCenterX(menu[i]);
			if (WashCar.MENU_HORIZONTAL) {
				// Example: i = 3 gives y = 350 - 270 = 80.
				menu[i].setY(350 - i * 90);
			} else {
				// Button 0 lands at x = 880, already past the stage width, so these buttons are
				// only seen once the delayed move below runs.
				menu[i].setPosition(880 + i * 160, 80);
			}
			// The loop index is copied to a final local so the anonymous Action can capture it.
			final int start = i;
			menu[i].setAction(new Action() {

				@Override
				public boolean act(float delta) {
					gameScreen.setStage(
							new StSelectCar(gameScreen, start * 5),
							10);
					return true;
				}
			});
			addActor(menu[i]);

		}
		// 入场动画
		for (int i = 0; i < menu.length; i++) {
			if (WashCar.MENU_HORIZONTAL) {
				// Even buttons are pushed to the left and odd buttons to the right.
				int dir = i % 2 == 0 ? -1 : 1;
				// This instant jump is undone by the sequence below. For dir = -1 the moves are
				// -800, then +860 (overshooting by 60), then -60, for a net change of zero.
				menu[i].addAction(Actions.moveBy(dir * 800, 0));
				menu[i].addAction(Actions.delay(delay, Actions.sequence(
						Actions.moveBy(-dir * 860, 0, 0.5f, Interpolation.sine),
						Actions.moveBy(dir * 60, 0, 0.2f, Interpolation.sine))));
			} else {
				// Each button starts 0.2 s after the previous one and moves -840 then +40, a net
				// -800, so button 0 ends at x = 80 and button 3 at x = 560.
				menu[i].addAction(Actions.delay(
						delay + i * 0.2f,
						Actions.sequence(Actions.moveBy(-840, 0, 0.5f,
								Interpolation.sine), Actions.moveBy(40, 0,
								0.2f, Interpolation.sine))));
			}
		}
	}

	public void initBackButton() {
		MyImageButton mib = new MyImageButton(Assets.btn_back);
		mib.setPosition(20, 410);
		addActor(mib);

		mib.setAction(new Action() {

			@Override
			public boolean act(float delta) {
				gameScreen.setStage(new StHead(gameScreen),
						11);

				return true;
			}
		});
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Does the same thing as the back button, and returns false whichever key is pressed.
		if (keyCode == Keys.BACK) {
			gameScreen.setStage(new StHead(gameScreen),
					11);

		}

		return false;
	}

	@Override
	public void dispose() {
		super.dispose();
		bg.dispose();
	}

}
