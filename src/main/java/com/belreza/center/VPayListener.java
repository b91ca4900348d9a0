package com.belreza.center;

/**
 * Receives the outcome and order id of a VListener.pay call.
 */
public interface VPayListener {
	  //成功
	  void succeed();
	  //失败
	  void fail(int errorCode,String msg);
	  //未知
	  void unknow();
	  //获得订单号
	  public void orderId(String code);
	
}
