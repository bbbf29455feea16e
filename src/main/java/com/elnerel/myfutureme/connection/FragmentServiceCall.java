/*
 * Posts a JSON body on a background thread on behalf of a fragment. onPreExecute shows a progress
 * dialog that cannot be cancelled, and doInBackground sends the stored JSON to the URL given as
 * the first execute argument. onPostExecute closes the dialog and returns the body, or null on any
 * failure, with the request code to the fragment.
 */
package com.elnerel.myfutureme.connection;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.appinterface.HandleCallback;

import org.json.JSONObject;

/**
 * AsyncTask
 * For call Service-API in background threading.
 */
public class FragmentServiceCall extends AsyncTask<String, Void, String> {

	private int code;
	private ProgressDialog dialog;
	private Fragment fragment;
	private JSONObject jsonObject;
	private HandleCallback callback;

	/**
	 * Constructor
	 * 
	 * @param fragment
	 * @param jsonObject
	 * @param code
	 */
	public FragmentServiceCall(Fragment fragment, JSONObject jsonObject,
			int code) {
		this.fragment = fragment;
		// Throws ClassCastException here if the fragment does not implement HandleCallback.
		this.callback = (HandleCallback) fragment;
		this.jsonObject = jsonObject;
		this.code = code;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(fragment.getActivity(), fragment
				.getResources().getString(R.string.alert_load), fragment
				.getResources().getString(R.string.alert_pw), true, false);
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
