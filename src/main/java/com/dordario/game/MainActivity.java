/*
 * Hosts the libGDX car-wash game and serves the game's requests to the Android side through
 * IActivityRequestHandler. onCreate stacks a full-screen overlay layout above the game view and
 * hands that overlay to the SDK for ads. Banner show and hide and sharing are posted as message
 * codes to mHandler, whose handleMessage does the view and Intent work. Lifecycle calls are passed
 * on to the SDK, and a pause shows an interstitial ad at most once per 60 seconds.
 */
package com.dordario.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.perfectgames.mysdk.SDK;
import com.norladex.carspa.GameScreen;
import com.norladex.carspa.IActivityRequestHandler;
import com.norladex.carspa.WashCar;

import java.io.File;
import java.lang.ref.WeakReference;

public class MainActivity extends AndroidApplication implements IActivityRequestHandler {


	/**
	 * Codes read by MyHandler.handleMessage, so each one must stay distinct for the switch to pick
	 * a single case.
	 */
	static final int RATE=0;
	
	// 创建广告有关的常量
	static final int SHOW_AD = 1;
	static final int HIDE_AD = 2;

    static final int SHARE=3;


	// 与游戏界面有关的,主要是PAUSE
	public final int COUNT_2=0;
	public final int COUNT_3=0;
	
	static int pause_count;
	static int pass_count;
	static int fail_count;
	
	/**
	 * Time in milliseconds of the last interstitial shown from gamePause; starting at -1 makes the
	 * first pause's span far larger than 60 seconds.
	 */
	long lastTime=-1;


	SDK sdk;
	RelativeLayout layout;


	/**
	 * A Handler built with no arguments binds to the looper of the thread creating the activity,
	 * so messages sent from other threads are handled there.
	 */
	protected Handler mHandler = new MyHandler(this);

	// 持有弱引用，处理评分、分享和广告显示/隐藏消息
	static class MyHandler extends Handler {
		/**
		 * A weak reference lets a queued message avoid keeping a destroyed activity from being
		 * collected.
		 */
		private WeakReference<MainActivity> activity;

		MyHandler(MainActivity activity) {
			this.activity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			MainActivity activity = this.activity.get();
			switch (msg.what) {
				case RATE:
					Intent intent = new Intent();
					intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.norladex.carspa"));
					intent.setAction(Intent.ACTION_VIEW);
					activity.startActivity(intent);
					break;
				case SHARE:
					Intent shareIntent = new Intent(
							Intent.ACTION_SEND);
					shareIntent.setType("image/*");
					shareIntent.putExtra(Intent.EXTRA_SUBJECT,
							"Share");
					// The screenshot in the app's external files directory is exposed as a content
					// URI, and the authority must match the FileProvider declared for this
					// package.
					shareIntent.putExtra(Intent.EXTRA_STREAM,
							FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
									new File(activity.getExternalFilesDir(null), "screen_shot.png")));
					shareIntent.putExtra(Intent.EXTRA_TEXT, "Ok!!!");
					// FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read that content URI.
					shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
					activity.startActivity(Intent.createChooser(shareIntent, activity.getTitle()));
					break;
				case SHOW_AD:
					// Shows or hides the ad overlay that was given to sdk.init, not the game view.
					activity.layout.setVisibility(View.VISIBLE);
					break;
				case HIDE_AD:
					activity.layout.setVisibility(View.GONE);
					break;
			}
		}
	}

	
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // requestWindowFeature has to run before setContentView, which comes just below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags ( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
		RelativeLayout rlLayout = new RelativeLayout(this); 
		setContentView(rlLayout);
		// libgdx的view
        View gameView = initializeForView(new WashCar(new GameScreen(this)));
		// The game view is added first so that the ad layout, added later, draws on top of it.
		rlLayout.addView(gameView);
		//广告的layout，用来显示广告

		layout=new RelativeLayout(this);
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		// Fills the whole parent, so banner content placed by the SDK can sit anywhere over the
		// game.
		rlLayout.addView(layout,params);


		sdk = SDK.getInstance();
		sdk.init(this, layout);

    }

	@Override
	protected void onResume() {
		super.onResume();
		sdk.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sdk.onPause();
	}

	/**
	 * The empty body leaves out the default back action, so Back does not finish the activity.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void rate() {
	}

	@Override
	public boolean splashFinished() {
		return true;
	}

	@Override
	public boolean showMode() {
		return false;
	}

	@Override
	public String getCommentKey() {
		return "";
	}

	@Override
	public void commentNow() {
		sdk.showGameComment();
	}

	@Override
	public void commentLater() {
	}

	@Override
	public void gamePause(int i) {
		// Example: with lastTime 100000, a pause at 130000 gives a 30000 span and shows no ad; a
		// pause at 170000 gives 70000, sets lastTime to 170000 and shows the ad.
		long t = System.currentTimeMillis();
		if (pause_count >= 0) {
			long span = t - lastTime;
			if (span >= 60*1000) {
				lastTime = t;
				pause_count = 0;
				showFullAd();
			}
		} else {
			pause_count++;
		}
	}

	@Override
	public void gamePauseAfter() {
	}

	@Override
	public void gameResume() {
	}

	private boolean showFullAd() {
		return sdk.showInterAd();
	}


	@Override
	public boolean isAdOpen() {
		return sdk.isAdOpen();
	}

	@Override
	public void initAd() {
		sdk.initAd();
		sdk.setVideoCallback(()->{
			//视频广告
		});

	}

	@Override
	public boolean isChildMode() {
		return false;
	}

	@Override
	public void setChildMode(boolean b) {
	}
	
	@Override
	public void showPrivacy(int num) {
		// A negative num opens feedback; zero or more is passed to showPrivacy as is.
		if (num<0)
			sdk.showFeedback();
		else	//num>=0
			sdk.showPrivacy(num);
	}

	@Override
	public void showBanner() {
		// Only showing depends on isAdOpen; hiding is always sent.
		if (isAdOpen()) {			
			mHandler.sendEmptyMessage(SHOW_AD);
		}
	}

	@Override
	public void hideBanner() {
		mHandler.sendEmptyMessage(HIDE_AD);
	}

	@Override
	public void esc() {
		sdk.esc();
	}
	
	@Override
	public void showAlertDialog(final String message) {
		// The dialog is built on the UI thread because the caller may be on another thread.
		runOnUiThread(() -> {
			AlertDialog.Builder builder=new AlertDialog.Builder(MainActivity.this);
			builder.setMessage(message)
					.setCancelable(false)
					.setPositiveButton("确认",null);
			builder.show();
		});

	}

	@Override
	public void goToShare() {
		mHandler.sendEmptyMessage(SHARE);
	}
	

}
