/*
 * Stand-in for the ad SDK (com.perfectgames.mysdk), which is not to be had here. It keeps what
 * MyApplication and MainActivity hand it and answers their calls plainly: no ads are fetched or
 * shown; privacy, feedback, comment and exit each show a plain dialog saying what was asked.
 */
package com.perfectgames.mysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.view.ViewGroup;

public class SDK {
	/** Full class name of the activity the splash opens. */
	public static String TARGET_ACTIVITY;
	private static SDK instance;

	public Application application;
	public String[] gdtIds, csjIds;
	public Activity activity;
	public ViewGroup adLayout;
	public boolean resumed, adOpen;
	public int interShown;
	public Runnable videoCallback;

	public SDK(Application application) {
		this.application = application;
		instance = this;
	}

	public static SDK getInstance() {
		return instance;
	}

	public void setAdConfig(String[] gdtIds, String[] csjIds) {
		this.gdtIds = gdtIds;
		this.csjIds = csjIds;
	}

	public void init(Activity activity, ViewGroup adLayout) {
		this.activity = activity;
		this.adLayout = adLayout;
	}

	public void onResume() {
		resumed = true;
	}

	public void onPause() {
		resumed = false;
	}

	public void initAd() {
		adOpen = true;
	}

	public boolean isAdOpen() {
		return adOpen;
	}

	/** Counts the interstitials asked for; none is shown. */
	public boolean showInterAd() {
		interShown++;
		return true;
	}

	public void setVideoCallback(Runnable videoCallback) {
		this.videoCallback = videoCallback;
	}

	public void showPrivacy(int n) {
		show(n == 0 ? "User agreement" : "Privacy policy", false);
	}

	public void showFeedback() {
		show("Feedback", false);
	}

	public void showGameComment() {
		show("Comment", false);
	}

	public void esc() {
		show("Exit the game?", true);
	}

	void show(final String message, final boolean exit) {
		activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(android.R.string.ok, exit ? (d, w) -> activity.finish() : null)
				.show());
	}
}
