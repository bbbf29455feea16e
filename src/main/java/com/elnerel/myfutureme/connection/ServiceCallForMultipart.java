/*
 * Uploads a multipart form for an Activity on a background thread, with a non-cancelable progress
 * dialog shown from before the request until the result returns. The body goes through
 * ServiceHelper's multipart call, so onResult may receive the server's error body on an HTTP error
 * status, not only null, along with the stored request code.
 */
package com.elnerel.myfutureme.connection;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.appinterface.HandleCallback;

import org.springframework.util.MultiValueMap;

/**
 * AsyncTask
 * For call Service-API in background threading.
 */
public class ServiceCallForMultipart extends AsyncTask<String, Void, String> {

	private int code;
	private ProgressDialog dialog;
	private Activity activity;
	private MultiValueMap<String, Object> multipartEntity;
	private HandleCallback callback;

	/**
	 * Constructor
	 * 
	 * @param activity
	 * @param multipartEntity
	 * @param code
	 */
	public ServiceCallForMultipart(Activity activity, MultiValueMap<String, Object> multipartEntity, int code) {
		this.activity = activity;
		// Fails with ClassCastException unless the activity implements HandleCallback.
		this.callback = (HandleCallback) activity;
		this.multipartEntity = multipartEntity;
		this.code = code;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(activity, activity.getResources()
				.getString(R.string.alert_load), activity.getResources()
				.getString(R.string.alert_pw), true, false);
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		String result = null;
		try {
			ServiceHelper serviceHelper = new ServiceHelper();
			// params[0] is the full URL; calling execute with no arguments throws, and the catch
			// turns that into a null result.
			result = serviceHelper.call(params[0], multipartEntity);
		} catch (Exception err) {
			result = null;
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		dialog.dismiss();
		callback.onResult(result, code);
	}

}
