/*
 * Runs the same background JSON POST for an Activity. A non-cancelable progress dialog appears
 * before the request, and ServiceHelper posts the stored JSON to the URL passed as execute's first
 * argument. The dialog closes before the body (null if anything failed) and the stored request
 * code reach the activity's onResult.
 */
package com.elnerel.myfutureme.connection;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.appinterface.HandleCallback;

import org.json.JSONObject;

/**
 * AsyncTask
 * For call Service-API in background threading.
 */
public class ServiceCall extends AsyncTask<String, Void, String> {

	private int code;
	private ProgressDialog dialog;
	private Activity activity;
	private JSONObject jsonObject;
	private HandleCallback callback;

	/**
	 * Constructor
	 * 
	 * @param activity
	 * @param jsonObject
	 * @param code
	 */
	public ServiceCall(Activity activity, JSONObject jsonObject, int code) {
		this.activity = activity;
		// The activity must implement HandleCallback, or this cast throws ClassCastException in
		// the constructor.
		this.callback = (HandleCallback) activity;
		this.jsonObject = jsonObject;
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
			result = serviceHelper.responseFromPost(params[0], jsonObject);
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
