/*
 * Drives the whole game as a libGDX Screen: each frame it clears to black, acts and draws the
 * current MyStage, and replaces it when setStage is called. A loading stage comes first; once it
 * reports loaded and the platform handler reports the splash finished, render moves to one of two
 * title stages, chosen by child mode, and starts looping background music. The replaced stage
 * waits in oldStage and is disposed at the end of the frame that switched. The listener and
 * musicOn are static, so stages and the static helpers for the music button and screenshots reach
 * them without a GameScreen reference.
 */
package com.norladex.carspa;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

/**
 * The one screen of the game: it shows the current stage and switches between stages.
 */
public class GameScreen implements Screen {
	/**
	 * Static, and set by the constructor, so stages such as MyStage and StBeauty can reach the
	 * platform handler; it is null until a GameScreen is built.
	 */
	public static IActivityRequestHandler listener;
	// 音乐和音效开关
	public static boolean musicOn = true;
	/**
	 * Null until show runs setStage; render, resize, pause, resume and dispose all use it without
	 * a null check.
	 */
	public MyStage stage;
	// The stage left by setStage, disposed after the frame that switched.
	MyStage oldStage;

	public GameScreen(IActivityRequestHandler listener) {
		GameScreen.listener = listener;
	}

	@Override
	public void show() {
		// Type 0 shows the loading stage with no transition.
		setStage(new StLoading(), 0);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();
		// The instanceof test makes this switch happen only once, because the stage it sets is a
		// title stage, not StLoading.
		if (stage instanceof StLoading && ((StLoading) stage).isLoaded() && listener.splashFinished()) {
			setStage(listener.isChildMode() ? new StHead2(this) : new StHead(this), 0);
			Assets.bgmusic.setLooping(true);
			if (musicOn) Assets.bgmusic.play();
		}
		// Disposed only after act and draw, because setStage is usually called from a button
		// action inside stage.act, while the old stage is still running.
		if (oldStage != null) {
			oldStage.dispose();
			oldStage = null;
		}
	}

	/**
	 * type: 10 forward, 11 back, 13 home, 14 next step; anything else shows the stage as it is.
	 */
	public void setStage(MyStage newStage, int type) {
		// If a second switch comes before render has cleared oldStage, the earlier leftover is
		// disposed at once, so only one old stage waits.
		if (oldStage != null) oldStage.dispose();
		oldStage = stage;
		stage = newStage;
		// The new stage does not get the resize call made to the previous one, so its viewport is
		// set to the current window size here, with the camera centred.
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		Gdx.input.setInputProcessor(stage);
		Group root = stage.getRoot();
		if (type == 10 || type == 11) {
			// The stage is 800 wide, so type 10 starts one stage width to the right and 11 one
			// width to the left; both slide to 0 in 0.3 s.
			root.setX(type == 10 ? 800 : -800);
			root.addAction(Actions.moveTo(0, 0, 0.3f));
		} else if (type == 13) {
			root.getColor().a = 0;
			root.addAction(Actions.fadeIn(0.3f));
		} else if (type == 14) {
			// 480 is the stage height, so the new stage drops in from above.
			root.setY(480);
			root.addAction(Actions.moveTo(0, 0, 0.3f));
		}
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
		stage.pause();
		if (Assets.bgmusic != null) Assets.bgmusic.pause();
	}

	@Override
	public void resume() {
		stage.resume();
		// Music comes back only if the player left it on.
		if (Assets.bgmusic != null && musicOn) Assets.bgmusic.play();
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	/**
	 * clearListeners removes the button's own toggle, so the picture is set only from musicOn;
	 * checked means muted.
	 */
	public static void initMusicButton(Group root) {
		final MyCheckButton sound = new MyCheckButton(Assets.btn_sound);
		sound.setChecked(!musicOn);
		sound.setPosition(800 - sound.getWidth() - 20, 410);
		sound.clearListeners();
		sound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				musicOn = !musicOn;
				sound.setChecked(!musicOn);
				if (musicOn) Assets.bgmusic.play();
				else Assets.bgmusic.pause();
			}
		});
		root.addActor(sound);
	}

	/**
	 * Writes the current frame as a PNG to the external file fileName; flash 1 adds a short white
	 * flash over root.
	 */
	public static void getScreenShot(String fileName, int flash, Runnable done, Group root) {
		Utilities.playSound(Assets.camera);
		// Back-buffer size is in real pixels, not the 800 by 480 stage units.
		int w = Gdx.graphics.getBackBufferWidth(), h = Gdx.graphics.getBackBufferHeight();
		// flipY true returns the rows top-down, the order PNG expects.
		byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, w, h, true);
		Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		// RGBA8888 matches the four bytes per pixel that getFrameBufferPixels returns, so the
		// bytes copy straight into the Pixmap.
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
		PixmapIO.writePNG(Gdx.files.external(fileName), pixmap);
		pixmap.dispose();
		if (flash == 1) {
			// Sized to the 800 by 480 stage and not touchable, so taps pass through during the 0.3
			// s fade, after which it removes itself.
			Image white = Utilities.getPointImage();
			white.setSize(800, 480);
			white.setTouchable(Touchable.disabled);
			root.addActor(white);
			white.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.removeActor()));
		}
		// done runs synchronously, after the file is written.
		if (done != null) done.run();
	}
}
