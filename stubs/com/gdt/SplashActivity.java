/*
 * Stand-in for the ad SDK's splash activity (com.gdt), which is not to be had here: it shows no
 * splash ad and at once opens the activity that SDK.TARGET_ACTIVITY names.
 */
package com.gdt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.perfectgames.mysdk.SDK;

public class SplashActivity extends Activity {
	public static int SPLASH_TYPE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent().setClassName(this, SDK.TARGET_ACTIVITY));
		finish();
	}
}
