/*
 * Lets the player pick one of five cars, starting at carId. Shown are a large current-car image,
 * five thumbnail buttons, a next button and a back button to StMenu. The field carid holds the car
 * on show, and every handler reads or changes it. Tapping the big car, tapping the thumbnail of
 * the car already shown, or pressing next all call nextStage with carid + 1. nextStage opens
 * StFuelFilled or StManual, depending on WashCar.WASH_CAR_INTER.
 */
package com.norladex.carspa;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

// 选择汽车
public class StSelectCar extends MyStage {
	Image currentCar;
	GameScreen gameScreen;

	// 车型按钮
	ArrayList<LabelImage> cars = new ArrayList<LabelImage>();
	Texture bg;
	float delay = 0.4f;
	/**
	 * Starts at the set's first car. Thumbnail taps set it to carId + index, so with carId 5 a tap
	 * on button 2 makes it 7.
	 */
	int carid; // 当前车号

	public StSelectCar(GameScreen gameScreen, int carId) {
		super(800, 480, false);
		GameScreen.listener.gamePause(0);
		GameScreen.listener.showBanner();

		this.gameScreen = gameScreen;
		this.carid = carId;

		bg = Utilities.getBgTexture("bgmain.png");
		addActor(new Image(bg));

		Image selectCarbg = new Image(Assets.selectcar);
		Utilities.setCenterX(selectCarbg);
		selectCarbg.setY(80);
		addActor(selectCarbg);

		Image carbar = new Image(Assets.selectcarbar[0]);
		carbar.setPosition(selectCarbg.getX() + 120, selectCarbg.getY() + 60);

		// 当前车
		currentCar = new Image(Assets.che[carid]);
		// Tapping the large car plays a sound and advances with the car on show.
		currentCar.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Utilities.playSound(Assets.sub_button);
				nextStage(carid + 1);
			}
		});

		currentCar.setPosition(selectCarbg.getX() + 130,
				selectCarbg.getY() + 105);
		// The origin is centred so that the 1.2 scale grows the image around its middle.
		Utilities.setCenterOrigin(currentCar);
		currentCar.setScale(1.2f);

		addActor(currentCar);

		// 车组
		for (int i = 0; i < 5; i++) {
			final int index = i;
			final TextureAtlas.AtlasRegion unCheck = Assets.selectcarbar[0];
			final TextureAtlas.AtlasRegion checked = Assets.selectcarbar[1];
			final TextureAtlas.AtlasRegion disable = Assets.selectcarbar[1];

			final LabelImage carbutton = new LabelImage(unCheck, checked,
					disable);
			carbutton.setAction(new Action() {

				@Override
				public boolean act(float delta) {
					// A second tap on the button of the car on show advances; a tap on any other
					// button switches the car.
					if (carid == carId + index) {
						nextStage(carid + 1);
					} else {
						// Each pass sets the same car and image. Together the passes disable the
						// tapped button and enable every other one, so that only the tapped button
						// stays disabled.
						for (int i = 0; i < cars.size(); i++) {
							// 更换当前车图
							carid = carId + index;
							currentCar
									.setDrawable(new TextureRegionDrawable(
											Assets.che[carid]));

							carbutton.setDisable(true);
							if (index != i) {
								cars.get(i).setDisable(false);
							}
						}
					}
					return true;
				}
			});
			// Thumbnails use carId through carId + 4, so cheThumb and che must hold at least carId
			// + 5 entries.
			Image carThumb = new Image(Assets.cheThumb[carId + i]);
			carbutton.addActor(carThumb);
			Utilities.setCenterXY(carThumb);

			// This lays the thumbnails out at x = 30, 170, 310, 450 and 590.
			carbutton.setPosition(30 + i * 140, 75);
			addActor(carbutton);
			cars.add(carbutton);
		}
		// Button 0 starts disabled because the car shown at first is che[carId].
		cars.get(0).setDisable(true);
		MyImageButton mib = new MyImageButton(Assets.btn_next);
		mib.setPosition(730, 410);
		addActor(mib);

		mib.setAction(new Action() {

			@Override
			public boolean act(float delta) {
				nextStage(carid + 1);
				return true;
			}
		});

		// 小汽车缓冲动画
		for (int i = 0; i < cars.size(); i++) {
			// Each button jumps 800 to the right, then after delay + i * 0.1 s slides back over
			// 0.5 s. Button 4 waits 0.8 s.
			cars.get(i)
					.addAction(
							Actions.sequence(
									Actions.moveBy(800, 0),
									Actions.delay(
											delay + i * 0.1f,
											Actions.moveBy(-800, 0, 0.5f,
													Interpolation.sineIn))));
		}

		initBackButton();

		GameScreen.listener.gameResume();
	}

	public void initBackButton() {
		MyImageButton mib = new MyImageButton(Assets.btn_back);
		mib.setPosition(20, 410);
		addActor(mib);
		mib.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				// The back button returns to StMenu, while the Back key below goes to StHead.
				gameScreen.setStage(new StMenu(gameScreen),
						11);
				return true;
			}
		});
	}

	/**
	 * The parameter shadows the field; every caller passes the field plus one, so showing car 7
	 * passes 8.
	 */
	public void nextStage(int carid) {
		if (WashCar.WASH_CAR_INTER)
			gameScreen.setStage(new StFuelFilled(gameScreen, carid),
					14);
		else {
			gameScreen.setStage(new StManual(gameScreen, carid),
					14);
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Keys.BACK) {
			gameScreen.setStage(new StHead(gameScreen),
					13);
		}

		return false;
	}

	@Override
	public void dispose() {
		super.dispose();
		bg.dispose();
	}

}
