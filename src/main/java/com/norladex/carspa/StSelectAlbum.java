/*
 * Shows six album buttons in a three-by-two grid, each with car_head[i] drawn over it, and each
 * opening StSelectPhoto for album i. The top row slides in from the left and the bottom row from
 * the right, hidden until each delay runs out. The back button and the Back key both go to StHead.
 * The background is loaded from Settings.atlapath and disposed with the stage.
 */
package com.norladex.carspa;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class StSelectAlbum extends MyStage {
	GameScreen mGame;
	final int offset = 480;
	Texture bgTexture;
	/**
	 * Groups are kept per row so each row can get its own slide direction.
	 */
	ArrayList<Group> topGroup = new ArrayList<Group>();
	ArrayList<Group> downGroup = new ArrayList<Group>();
	float delay = 0.4f;

	public StSelectAlbum(GameScreen game) {
		super(800, 480, false);
		GameScreen.listener.gamePause(1);
		GameScreen.listener.showBanner();
		GameScreen.listener.gameResume();
		mGame = game;

		bgTexture = new Texture(Settings.atlapath + "bg/draw_bg.png");
		Image bgImage = new Image(bgTexture);
		addActor(bgImage);

		initBackButton();
		for (int i = 0; i < 6; i++) {
			final int index = i;
			Group g = new Group();
			MyImageButton mib = new MyImageButton(Assets.btn_album);
			g.addActor(mib);
			// The group is sized to the button so that its bounds match the clickable area.
			g.setSize(mib.getWidth(), mib.getHeight());

			Image icon = new Image(Assets.car_head[i]);

			g.addActor(icon);
			icon.setPosition(68, 32);
			// With touch disabled on the icon, taps on it fall through to the button underneath.
			icon.setTouchable(Touchable.disabled);

			addActor(g);

			// Example: i = 4 sits in column 1 and row 1, giving x = 25 + 260 = 285 and y = 230 -
			// 190 = 40.
			g.setPosition(25 + i % 3 * 260, 230 - (i / 3) * 190);

			mib.setAction(new Action() {

				@Override
				public boolean act(float delta) {
					mGame.setStage(new StSelectPhoto(mGame, index),
							10);
					return true;
				}
			});

			if (i < 3) {
				topGroup.add(g);
			} else {
				downGroup.add(g);
			}
		}
		// 上下两排入场动画
		for (int i = 0; i < topGroup.size(); i++) {
			// The group stays hidden so it is not drawn anywhere before its delayed sequence makes
			// it visible.
			topGroup.get(i).setVisible(false);
			topGroup.get(i).addAction(Actions.moveBy(-800, 0));
			// The moves are -800 now, then +860, then -60, a net zero, so each group comes back to
			// its grid position after overshooting by 60.
			topGroup.get(i).addAction(
					Actions.delay(delay, Actions.sequence(
							Actions.visible(true), Actions.moveBy(860, 0, 0.5f,
									Interpolation.sine), Actions.moveBy(-60, 0,
									0.2f, Interpolation.sine))));
		}

		for (int i = 0; i < downGroup.size(); i++) {
			downGroup.get(i).setVisible(false);
			// This mirrors the top row: +800, then -860, then +60.
			downGroup.get(i).addAction(Actions.moveBy(800, 0));
			downGroup.get(i).addAction(
					Actions.delay(delay, Actions.sequence(
							Actions.visible(true), Actions.moveBy(-860, 0,
									0.5f, Interpolation.sine), Actions.moveBy(
									60, 0, 0.2f, Interpolation.sine))));
		}

	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Keys.BACK) {
			mGame.setStage(new StHead(mGame), 11);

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
				mGame.setStage(new StHead(mGame), 11);

				return true;
			}
		});
	}

	@Override
	public void dispose() {
		super.dispose();
		// Removes the actors and actions still on the stage before the background texture is
		// released.
		super.clear();
		bgTexture.dispose();

	}

}
