/*
 * Shows a short group-success screen and, four seconds after it is built, passes the "resolution"
 * extra it was started with on to ActionStar and closes itself. initialization styles the two text
 * views and posts mUpdateTimeTask on mHandler, and onDestroy withdraws that post. onBackButton
 * opens or closes the drawer by code, and onResult turns an invitation response into toasts and,
 * on full success, HomeActivity.
 */
package com.elnerel.myfutureme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elnerel.myfutureme.Model.InvitationResponseModel;
import com.elnerel.myfutureme.appinterface.HandleCallback;
import com.elnerel.myfutureme.appinterface.MenuBackEventHandler;
import com.elnerel.myfutureme.connection.ServiceCall;
import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.database.User;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.FunctionHelper;
import com.elnerel.myfutureme.utility.MenuActionClass;
import com.elnerel.myfutureme.utility.TopHeaderActionClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the group success message, then moves on to ActionStar.
 */
public class GroupMessageSuccessActivity extends Activity implements
		View.OnClickListener, MenuBackEventHandler,HandleCallback {
	TopHeaderActionClass topHeaderActionClass;
	MenuActionClass menuActionClass;
	FunctionHelper functionHelper;
	private User user;
	Context mContext,context;

	private DrawerLayout mDrawerdLayout;
	private View drawerLinearLayout;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.bg_rose_color));
		}
		setContentView(R.layout.group_success_messages_layout);
		initialization();
	}

	private void initialization() {
		// Both context fields refer to this activity; fonts use mContext while onResume's user and
		// header lookups use context.
		mContext = context = this;
		mDrawerdLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLinearLayout = findViewById(R.id.drawerLinearLayout);
		menuActionClass = new MenuActionClass(this, this);
		TextView login_intro_textView=(TextView)findViewById(R.id.login_intro_textView);
		TextView login_intro_textViewOne=(TextView)findViewById(R.id.login_intro_textViewOne);
		login_intro_textViewOne.setTypeface(CommonUtilities.getFontType(mContext));
		login_intro_textView.setTypeface(CommonUtilities.getFontType(mContext));
		// After 4 seconds mUpdateTimeTask opens ActionStar, unless the screen is destroyed first.
		mHandler.postDelayed(mUpdateTimeTask, 4000);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnProceed:
			break;
		}
	}

	@Override
	public void onBackButton(int responseCode) {
		// Code 1 closes and code 2 opens the drawer panel; other codes are ignored.
		if (responseCode == 1) {
			mDrawerdLayout.closeDrawer(drawerLinearLayout);
		}

		if (responseCode == 2) {
			mDrawerdLayout.openDrawer(drawerLinearLayout);
		}

	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Withdraws the pending post from mHandler's queue, so the runnable cannot start
		// ActionStar once this screen has been destroyed.
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	protected void onResume() {
		super.onResume();
		user = CommonUtilities.getUserDetail(context);
		// The header is rebuilt with the current achievements on each resume.
		topHeaderActionClass = new TopHeaderActionClass(this, this,
				CommonUtilities.getAchievements(context));
	}

	/**
	 * Runnable that opens ActionStar with the resolution and closes this screen
	 */
	private Handler mHandler = new Handler();
	Runnable mUpdateTimeTask = new Runnable() {
		@Override
		public void run() {
			Intent intent = new Intent(GroupMessageSuccessActivity.this, ActionStar.class);
			// Precondition: the launching intent must carry extras; a missing "resolution" key
			// forwards null.
			intent.putExtra("resolution", getIntent().getExtras().getString("resolution"));
			// With CLEAR_TOP, an ActionStar already in the task has the activities above it
			// cleared rather than a second copy stacking on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// Finishing removes this screen so back from ActionStar does not return to it.
			finish();
		}
	};


	private void callWebService(){
		if(functionHelper.isNetworkAvailable()){
			JSONObject jsonObject=new JSONObject();
			try {
				jsonObject.put("user_id",CommonUtilities.getUserId(context));
			} catch (JSONException e) {
			}
			new ServiceCall(this, jsonObject, Webservices.CODE_INVITATION).execute(Webservices.HOST+Webservices.INVITATION);
		}else{
			functionHelper.shortToast(getString(R.string.alert_nn));
		}
	}

	/**
	 * A null response shows the server-error toast; for CODE_INVITATION the JSON is mapped by
	 * Gson, a false status toasts the raw response, a true status toasts the description and, when
	 * group status is also true, opens HomeActivity and finishes, and any exception in that path
	 * falls back to the server-error toast.
	 */
	@Override
	public void onResult(String response, int serviceCode) {
		if (response != null) {
			switch (serviceCode) {

			case Webservices.CODE_INVITATION:
				try {
					Gson gson = new Gson();
					InvitationResponseModel responseModel = gson.fromJson(
							response, InvitationResponseModel.class);
					if (responseModel.isStatus()) {
						functionHelper.shortToast(responseModel.getDescription());
						if(responseModel.getGroupDetails().isGroupStatus()){
							functionHelper.shortToast(responseModel.getDescription());
							startActivity(new Intent(this,HomeActivity.class));
							finish();
						}

					} else {
						functionHelper.shortToast(response);
					}

				} catch (Exception e) {
					functionHelper.shortToast(getString(R.string.server_eror));
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		} else {
			functionHelper.shortToast(getString(R.string.server_eror));
		}

	}
}
