/*
 * Checks the activity's side of the game: banner visibility against the SDK's adOpen flag, the
 * one-minute gap between interstitials, the title's three text buttons, and the comment, exit,
 * alert, screenshot and share flows. Results are read from Robolectric's latest alert dialog and
 * from started intents.
 */
package com.norladex.carspa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.perfectgames.mysdk.SDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;

public class PlatformTest extends GameTest {
	SDK sdk;

	@Override
	public void launch() {
		super.launch();
		sdk = SDK.getInstance();
	}

	void idle() {
		// Runs what is waiting on the main looper, so the banner's visibility has changed before
		// it is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	String said() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void bannerShowsOnlyWhileAdsAreOpen() {
		activity.hideBanner();
		idle();
		assertEquals(View.GONE, sdk.adLayout.getVisibility());
		// With adOpen false, showBanner leaves the banner hidden.
		sdk.adOpen = false;
		activity.showBanner();
		idle();
		assertEquals(View.GONE, sdk.adLayout.getVisibility());
		sdk.adOpen = true;
		activity.showBanner();
		idle();
		assertEquals(View.VISIBLE, sdk.adLayout.getVisibility());
		activity.hideBanner();
		idle();
		assertEquals(View.GONE, sdk.adLayout.getVisibility());
	}

	@Test
	public void interstitialAtMostOncePerMinute() {
		assertEquals(1, sdk.interShown); // the title's pause
		open(new StMenu(screen));
		assertEquals(1, sdk.interShown);
		// 59 s since the last one is too soon; at 60 s one is shown, and that resets the clock, so
		// the next call at once shows none.
		ReflectionHelpers.setField(activity, "lastTime", System.currentTimeMillis() - 59000);
		activity.gamePause(0);
		assertEquals(1, sdk.interShown);
		ReflectionHelpers.setField(activity, "lastTime", System.currentTimeMillis() - 60000);
		activity.gamePause(0);
		activity.gamePause(0);
		assertEquals(2, sdk.interShown);
	}

	@Test
	public void titleButtonsOpenUserAgreementPrivacyAndFeedback() {
		String[] says = {"User agreement", "Privacy policy", "Feedback"};
		int i = 0;
		// The title's TImages are tapped in stage order and must open these three dialogs in turn.
		for (Actor a : screen.stage.getActors().toArray())
			if (a instanceof TImage) {
				tap(a);
				assertEquals(says[i++], said());
			}
		assertEquals(3, i);
	}

	@Test
	public void commentExitAlertAndShare() throws Exception {
		activity.commentNow();
		assertEquals("Comment", said());
		activity.showAlertDialog("Saved");
		assertEquals("Saved", said());
		// The alert cannot be dismissed without a button.
		assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
		screen.stage.keyDown(Input.Keys.BACK);
		assertEquals("Exit the game?", said());
		// Confirming the exit dialog finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		File shot = Gdx.files.external("screen_shot.png").file();
		shot.delete();
		GameScreen.getScreenShot("screen_shot.png", 1, null, screen.stage.getRoot());
		assertTrue(shot.exists());
		activity.goToShare();
		idle();
		// Sharing wraps an ACTION_SEND with a content URI and read permission in a chooser; the
		// bytes behind the URI must equal the saved screenshot.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
			assertArrayEquals(Gdx.files.external("screen_shot.png").readBytes(), in.readAllBytes());
		}
	}
}
