package com.norladex.carspa;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Vector2;
import com.dordario.game.MainActivity;
import com.gdt.SplashActivity;
import com.perfectgames.mysdk.SDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.locks.LockSupport;

/**
 * Starts the app from its launcher under Robolectric and drives the game's frames itself, since
 * Robolectric has no OpenGL: GL20 is a stand-in whose int calls answer 1 (so shaders compile), and
 * the shadow below lets AndroidGraphics accept it. Taps and drags go through the current stage as
 * a player's would, in stage coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.badlogic.gdx.backends.android", shadows = GameTest.ShadowAndroidGraphics.class)
public abstract class GameTest {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected WashCar game;
	protected GameScreen screen;
	Class<?> shown;

	/** Test-side stand-in: Robolectric cannot answer AndroidGraphics' OpenGL ES 2.0 check. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	@Before
	public void launch() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		Intent next = shadowOf(splash).getNextStartedActivity();
		controller = Robolectric.buildActivity(MainActivity.class, next).setup();
		activity = controller.get();
		System.out.println("activity: SplashActivity -> " + next.getComponent().getShortClassName()
				+ ", application: " + activity.getApplication().getClass().getSimpleName()
				+ ", SDK initialised with its ad layer: " + (SDK.getInstance().activity == activity));
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					if (args != null) for (Object a : args) if (a instanceof IntBuffer) ((IntBuffer) a).put(0, 1);
					Class<?> type = method.getReturnType();
					return type == int.class ? (Object) 1 : type == String.class ? "" : type == boolean.class ? false : null;
				});
		ReflectionHelpers.setField(Gdx.graphics, "width", 800);
		ReflectionHelpers.setField(Gdx.graphics, "height", 480);
		ReflectionHelpers.setField(Gdx.graphics, "deltaTime", 1 / 30f);
		game = (WashCar) activity.getApplicationListener();
		game.create();
		game.resize(800, 480);
		screen = (GameScreen) game.getScreen();
		waitLoaded();
	}

	/** Runs frames until the loading screen has gone, giving the loader thread time. */
	protected void waitLoaded() {
		for (int i = 0; i < 3000 && screen.stage instanceof StLoading; i++) {
			frames(1);
			LockSupport.parkNanos(2000000);
		}
	}

	/** Runs n frames of 1/30 s. */
	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.render();
			if (screen.stage.getClass() != shown)
				System.out.println("screen: " + (shown = screen.stage.getClass()).getSimpleName());
		}
	}

	/** Shows stage at once, as setStage does, and lets it settle. */
	protected <T extends MyStage> T open(T stage) {
		screen.setStage(stage, 0);
		frames(30);
		return stage;
	}

	protected void tap(float x, float y) {
		drag(x, y, x, y);
	}

	/** Presses at (x, y), moves in ten steps to (tx, ty) and lets go there, then runs a frame. */
	protected void drag(float x, float y, float tx, float ty) {
		MyStage s = screen.stage;
		s.touchDown((int) x, (int) (480 - y), 0, 0);
		for (int i = 1; i <= 10; i++)
			s.touchDragged((int) (x + (tx - x) * i / 10), (int) (480 - y - (ty - y) * i / 10), 0);
		s.touchUp((int) tx, (int) (480 - ty), 0, 0);
		frames(1);
	}

	/** Taps the middle of an actor. */
	protected void tap(Actor a) {
		Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		tap(v.x, v.y);
	}
}
