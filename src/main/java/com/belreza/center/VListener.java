/*
 * Declares what shared game code asks of its platform host: four purchase item IDs with coin
 * amounts, plus methods for ads, sharing, rating, level events, scores, locale, device data and
 * running work on the UI thread.
 */
package com.belreza.center;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Locale;

public interface VListener {
	String BUY12 = "com.newbee.snake.buy12";
	String BUY18 = "com.newbee.snake.buy18";
	String BUY30 = "com.newbee.snake.buy30";
	String BUY68 = "com.newbee.snake.buy68";
	/**
	 * Holds the same four IDs as BUY12 to BUY68, in that order.
	 */
	String[] IOS_IAP_ITEMS = {"com.newbee.snake.buy12", "com.newbee.snake.buy18", "com.newbee.snake.buy30",
			"com.newbee.snake.buy68"};
	/**
	 * Parallel to IOS_IAP_ITEMS by index, so both arrays must keep the same length and order;
	 * index 2, for example, pairs the buy30 item with 1300 coins.
	 */
	int[] BUY_COINS = {400, 800, 1300, 3000};
	
	 void share();
	 void log(String str);
	 void getAdDialog();
	 void Tost(String string);
	 void rate();
	 void wechatShare();
	 void esc();
	 void playVideoAd();
	 boolean isVideoAvaiable();
	 boolean isCanShow();
	 void getDiaolog(String string);
	 void purchase(String key,Actor actor);
	 /**
	  * The outcome comes back through the VPayListener callbacks, not through a return value.
	  */
	 void pay(double money,String info,VPayListener listener);
	 void showLeadBoard();
	 void universalMethod(Object ... objs);
	 void initAd();
	 boolean isChinese(); 
     String getCountry(); 
	 void gamePause(int levelMode,int sense);
	 void finishLevel(String string);
	 void failLevel(String string);
	 void startLevel(String string);
	 void showAds();
	 void hideAds();
	 String getDeviceId();
	 void runOnUiThread(Runnable runnable);
	 String getNickName(); 
	 String getCommentKey();
	 void getTopList();
	 Locale getLocale(); 
	 void commentLater() ;
	 void commentNow() ;
	 void sayGood() ; 
	 void  submitScore(int life,String ranktype) ;
	 void signUp(String string,String string2);
	 void openVar3dNet() ;
	 void updataScore(String zuiMenJie,int wave);
	 String getString(String string);
	 void openActivity(Class<?> cls, String string, Object obj);
	 void  openActivity(Class<?> cls, String[] names, Object[] objs);
	 void openAppShop(String appId);
	 void goToShare(String shareText, String shareTitle, String filePath,byte[] buffer,
	    		 Runnable okRunnable,Runnable faillRun);
	 
}
