/*
 * Checks start-up from the launcher: the SDK's ad layer lies over the game view and tracks resume
 * and pause, back keys leave the activity running, the loading stage shows progress before the
 * title, and a second launch in one process loads again.
 */
package com.norladex.carspa;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.view.KeyEvent;

import com.dordario.game.MyApplication;
import com.perfectgames.mysdk.SDK;

import org.junit.Test;

public class LaunchTest extends GameTest {

	@Test
	public void splashOpensMainActivityWithTheAdLayerOverTheGame() {
		SDK sdk = SDK.getInstance();
		assertTrue(activity.getApplication() instanceof MyApplication);
		assertSame(MyApplication.mSdk, sdk);
		ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Two children, with the ad layer second so it is drawn over the other.
		assertEquals(2, content.getChildCount());
		assertSame(sdk.adLayout, content.getChildAt(1));
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, sdk.adLayout.getLayoutParams().width);
		assertSame(activity, sdk.activity);
		assertTrue(sdk.resumed);
		controller.pause();
		assertFalse(sdk.resumed);
		activity.onBackPressed();
		// Neither the back callback nor a back key event finishes the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void loadingShowsProgressThenTheTitle() {
		assertTrue(screen.stage instanceof StHead);
		// Emptying the manager makes the new StLoading load everything again, so its progress
		// shows.
		Assets.assetManager.clear();
		StLoading loading = new StLoading();
		screen.setStage(loading, 0);
		for (int i = 0; i < 3000 && !loading.showProgress; i++) frames(1);
		assertTrue(loading.showProgress && loading.animation.getStage() != null && !loading.isLoaded());
		waitLoaded();
		assertTrue(screen.stage instanceof StHead);
		assertNotNull(Assets.carIcon[29]);
		assertTrue(Assets.bgmusic.isLooping());
	}

	@Test
	public void aSecondStartInTheSameProcessLoadsAgain() {
		game.dispose();
		launch();
		assertTrue(screen.stage instanceof StHead);
	}
}
