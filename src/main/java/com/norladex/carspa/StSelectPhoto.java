/*
 * Shows the five pictures of album carGroupId as buttons hung along a rope at fixed spots. Each
 * button shows carIcon[carGroupId * 5 + i] and opens StDrawing with that same index. The back
 * button and the Back key both return to StSelectAlbum. The background is loaded from
 * Settings.atlapath and disposed along with the stage.
 */
package com.norladex.carspa;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class StSelectPhoto extends MyStage {
	GameScreen mGame;
	int carGroupId;
	Texture bgTexture;

	ArrayList<Group> downGroup = new ArrayList<Group>();
	/**
	 * Fixed x, y spots for the five buttons. The outer ones sit highest (167 and 172) and the
	 * middle one lowest (86), and the first starts at x = -18, partly past the left edge.
	 */
	final int[][] position = { { -18, 167 }, { 140, 104 }, { 306, 86 },
			{ 470, 102 }, { 631, 172 } };

	public StSelectPhoto(GameScreen game, int carGroupId) {
		super(800, 480, false);
		this.carGroupId = carGroupId;
		GameScreen.listener.gamePause(1);
		GameScreen.listener.showBanner();
		GameScreen.listener.gameResume();
		mGame = game;

		bgTexture = new Texture(Settings.atlapath + "bg/draw_bg.png");
		Image bgImage = new Image(bgTexture);
		addActor(bgImage);

		initBackButton();
		Image rope = new Image(Assets.rope);
		rope.setY(275);
		addActor(rope);

		Image title = new Image(Assets.title_choose);
		title.setPosition(244, 396);
		addActor(title);

		for (int i = 0; i < 5; i++) {
			Group g = new Group();
			MyImageButton mib = new MyImageButton(Assets.btn_picture);
			g.addActor(mib);
			g.setSize(mib.getWidth(), mib.getHeight());

			// Example: album 2 with i = 3 uses icon 13. carIcon must therefore hold carGroupId * 5
			// + 5 entries.
			Image icon = new Image(Assets.carIcon[this.carGroupId * 5 + i]);

			g.addActor(icon);
			icon.setPosition(30, 23);
			icon.setTouchable(Touchable.disabled);
			g.setPosition(position[i][0], position[i][1]);
			addActor(g);
			// This is the same index used for the icon, so StDrawing gets the picture the button
			// shows.
			final int index = this.carGroupId * 5 + i;
			mib.setAction(new Action() {

				@Override
				public boolean act(float delta) {
					mGame.setStage(new StDrawing(mGame, index),
							10);
					return true;
				}
			});
		}

	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Keys.BACK) {
			mGame.setStage(new StSelectAlbum(mGame), 10);
		}

		return false;
	}

	public void initBackButton() {
		MyImageButton mib = new MyImageButton(Assets.btn_back);
		mib.setPosition(20, 410);
		addActor(mib);

		mib.setAction(new Action() {

			@Override
			public boolean act(float delta) {
				mGame.setStage(new StSelectAlbum(mGame), 11);

				return true;
			}
		});
	}

	@Override
	public void dispose() {
		super.dispose();
		// Removes the actors and actions left on the stage before the background texture is
		// released.
		super.clear();

		bgTexture.dispose();

	}
}
