package com.norladex.carspa;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Base of every screen: a stage of the given size, fitted or stretched to the screen.
 */
public class MyStage extends Stage {

	public MyStage(float width, float height, boolean keepAspectRatio) {
		super(keepAspectRatio ? new FitViewport(width, height) : new StretchViewport(width, height));
	}

	public void pause() {
	}

	public void resume() {
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Screens without their own keyDown (the titles) are left through the platform.
		if (keyCode == Keys.BACK) {
			GameScreen.listener.esc();
		}
		return super.keyDown(keyCode);
	}
}
