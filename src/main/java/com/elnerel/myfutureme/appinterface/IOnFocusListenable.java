/*
 * Lets an implementer receive window focus changes, given as a boolean.
 */
package com.elnerel.myfutureme.appinterface;

public interface IOnFocusListenable {
	 public void onWindowFocusChanged(boolean hasFocus);
	}
