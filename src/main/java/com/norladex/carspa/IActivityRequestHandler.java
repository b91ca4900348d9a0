package com.norladex.carspa;

/**
 * What the game asks of the platform; MainActivity answers it on Android.
 */
public interface IActivityRequestHandler {
	void rate();

	boolean splashFinished();

	boolean showMode();

	String getCommentKey();

	void commentNow();

	void commentLater();

	void gamePause(int i);

	void gamePauseAfter();

	void gameResume();

	boolean isAdOpen();

	void initAd();

	boolean isChildMode();

	void setChildMode(boolean b);

	void showPrivacy(int num);

	void showBanner();

	void hideBanner();

	void esc();

	void showAlertDialog(String message);

	void goToShare();
}
