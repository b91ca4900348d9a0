/*
 * Callbacks that report product queries and transaction outcomes; each success kind has its own
 * method, and each failure arrives as an error string.
 */
package com.belreza.center;

import java.util.ArrayList;
import java.util.HashMap;

public interface VMkyListener {
	 
	void productsReceived(ArrayList<HashMap<String, Object>> productList) ;
	void productsRequestFailed(String err) ;
	void transactionCompleted(String trancation) ;
	void transactionDeferred(Object defered) ;
	void transactionRestored(Object restored) ;
	void transactionRestoreFailed(String err);
	void transactionFailed(String err) ;
	 
}
