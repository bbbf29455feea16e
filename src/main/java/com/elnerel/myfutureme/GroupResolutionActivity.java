/*
 * Creates the user's own group for a chosen resolution. onCreate shows the header and description
 * passed in the intent and fills the spinner from the resolutions array. A click posts the user id
 * and the selected resolution through ServiceCall with CODE_INVITATION, and the reply comes back
 * in onResult. On success the group and the has-group flag are stored for the user,
 * GroupMessageSuccessActivity opens with the resolution, and this screen finishes. The resolution
 * field carries the choice from the click to the reply.
 */
package com.elnerel.myfutureme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elnerel.myfutureme.Model.InvitationResponseModel;
import com.elnerel.myfutureme.adapter.ReslolutionAdapter;
import com.elnerel.myfutureme.appinterface.HandleCallback;
import com.elnerel.myfutureme.appinterface.MenuBackEventHandler;
import com.elnerel.myfutureme.connection.ServiceCall;
import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.FunctionHelper;
import com.elnerel.myfutureme.utility.MenuActionClass;
import com.elnerel.myfutureme.utility.TopHeaderActionClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user picks a resolution for the year and creates the own group with it.
 */
public class GroupResolutionActivity extends Activity implements View.OnClickListener,
		MenuBackEventHandler, HandleCallback {

	TopHeaderActionClass topHeaderActionClass;
	MenuActionClass menuActionClass;
	FunctionHelper functionHelper;
	private DrawerLayout mDrawerdLayout;
	private View drawerLinearLayout;
	private Spinner resolutionSpinner;
	/**
	 * Set in onClick and read in onResult. It is a field because the reply arrives after onClick
	 * has returned.
	 */
	private String resolution;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_resolution_layout);
		functionHelper = new FunctionHelper(this);
		mDrawerdLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLinearLayout = findViewById(R.id.drawerLinearLayout);
		menuActionClass = new MenuActionClass(this, this);
		// Unlike the ufo screen, no stored achievements are handed to the header here.
		topHeaderActionClass = new TopHeaderActionClass(this, this, null);
		TextView headerText = (TextView) findViewById(R.id.headerText);
		TextView descText = (TextView) findViewById(R.id.descText);
		// The extras come from NoGroupFragment; a TextView given null shows empty text.
		headerText.setText(getIntent().getStringExtra("header"));
		descText.setText(getIntent().getStringExtra("desc"));
		headerText.setTypeface(CommonUtilities.getFontType(this));
		descText.setTypeface(CommonUtilities.getFontType(this));
		resolutionSpinner = (Spinner) findViewById(R.id.resolutionSpinner);
		// Spinner items are the plain strings of the resolutions array, which is what onClick
		// casts the selection to.
		resolutionSpinner.setAdapter(new ReslolutionAdapter(this, getResources().getStringArray(R.array.resolutions)));
		findViewById(R.id.createGroupButton).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Offline, only the toast appears and no request is made.
		if (functionHelper.isNetworkAvailable()) {
			resolution = (String) resolutionSpinner.getSelectedItem();
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("user_id", CommonUtilities.getUserId(this));
				jsonObject.put("resolution", resolution);
			} catch (JSONException e) {
				// A failed put is printed and the request is still sent with whatever keys were
				// added.
				e.printStackTrace();
			}
			// HOST is read at each call, so changing it redirects the request.
			new ServiceCall(this, jsonObject, Webservices.CODE_INVITATION).execute(Webservices.HOST + Webservices.INVITATION);
		} else {
			functionHelper.shortToast(getString(R.string.alert_nn));
		}
	}

	@Override
	public void onResult(String result, int responseCode) {
		try {
			// Gson returns null for an empty reply; that null, like malformed JSON, ends in the
			// catch below and shows the server error toast.
			InvitationResponseModel responseModel = new Gson().fromJson(result, InvitationResponseModel.class);
			if (responseModel.isStatus()) {
				// The new group is kept in the stored user, where the other screens read it.
				String userId = CommonUtilities.getUserId(this);
				CommonUtilities.updateGroupData(this, CommonUtilities.getGroupObject(responseModel.getGroupDetails()), userId);
				CommonUtilities.updateHasGroupValue(this, true, userId);
				Intent intent = new Intent(this, GroupMessageSuccessActivity.class);
				intent.putExtra("resolution", resolution);
				startActivity(intent);
				// Finishing means back from the success screen does not return here.
				finish();
			} else {
				functionHelper.shortToast(responseModel.getDescription());
			}
		} catch (Exception e) {
			functionHelper.shortToast(getString(R.string.server_eror));
		}
	}

	@Override
	public void onBackButton(int responseCode) {
		// Code 1 closes the drawer and code 2 opens it; any other code does nothing.
		if (responseCode == 1) {
			mDrawerdLayout.closeDrawer(drawerLinearLayout);
		}
		if (responseCode == 2) {
			mDrawerdLayout.openDrawer(drawerLinearLayout);
		}
	}
}
