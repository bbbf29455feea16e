package com.elnerel.myfutureme.appinterface;

/**
 * Interface
 * For communicate with other class.
 */
public interface HandleCallback {
	/**
	 * resultFor carries the request code given to the task, so one handler can tell which call
	 * finished; result is null on failure.
	 */
	void onResult(String result, int resultFor);
	

}
