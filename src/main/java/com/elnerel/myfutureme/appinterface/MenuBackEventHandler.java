/*
 * Callback for a back button event, carrying a position value.
 */
package com.elnerel.myfutureme.appinterface;

public interface MenuBackEventHandler {
  public void onBackButton(int position);
}
