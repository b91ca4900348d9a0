/*
 * At app start, creates the SDK into the static mSdk and gives it two five-entry ID arrays, one
 * per ad provider, in the order app, splash, banner, interstitial, reward. It then sets the splash
 * type and names the activity to open.
 */
package com.dordario.game;

import android.app.Application;

import com.gdt.SplashActivity;
import com.perfectgames.mysdk.SDK;

public class MyApplication extends Application {
    public static SDK mSdk;

    public void onCreate() {
        super.onCreate();
        mSdk=new SDK(this);
        final String GDT_APP_ID ="";
        final String GDT_SPLASH_ID="";
        final String GDT_BANNER_ID="";
        final String GDT_INTER_ID="";
        final String GDT_REWARD_ID="";
        final String CSJ_APP_ID ="";
        final String CSJ_SPLASH_ID="";
        final String CSJ_BANNER_ID="";
        final String CSJ_INTER_ID="";
        final String CSJ_REWARD_ID="";
        // Both arrays must keep this same order of entries.
        mSdk.setAdConfig(
                new String[]{GDT_APP_ID, GDT_SPLASH_ID,GDT_BANNER_ID, GDT_INTER_ID, GDT_REWARD_ID},
                new String[]{CSJ_APP_ID,CSJ_SPLASH_ID, CSJ_BANNER_ID, CSJ_INTER_ID, CSJ_REWARD_ID});
        SplashActivity.SPLASH_TYPE=1;
        // This class name must match MainActivity's real package and name.
        SDK.TARGET_ACTIVITY="com.dordario.game.MainActivity";
    }
}
