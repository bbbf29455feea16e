/*
 * Callback for a bottom tab click, passing the tab's position.
 */
package com.elnerel.myfutureme.appinterface;

public interface HomeEventHandler {
	
	
	public void onBottemTabsClick(int position);
	
	
}
