/*
 * Holds one context and uses it for a connectivity check and for short toasts.
 */
package com.elnerel.myfutureme.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Small helpers the screens share: the network check and a short toast.
 */
public class FunctionHelper {

	private Context context;

	public FunctionHelper(Context context) {
		this.context = context;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, so the check is false; a network that is present but not
		// connected is also false.
		return info != null && info.isConnected();
	}

	public void shortToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
