/*
 * Runs the home dashboard. Each resume rebuilds the top header from stored achievements and posts
 * the user id to the group web service. onResult parses the reply with Gson and picks the fragment
 * for the dashboard container: a chat or question fragment when the group centre is filled,
 * otherwise a no-group fragment. Bottom-tab clicks and back events share the static fragmentBack
 * marker, so leaving the accept/decline or friend screens fetches groups again. Helper methods
 * switch visibility between the dashboard container, the inflated hanger stub and the cloud stub.
 */
package com.elnerel.myfutureme;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elnerel.myfutureme.Model.GroupMembers;
import com.elnerel.myfutureme.Model.HomeGroupInformation;
import com.elnerel.myfutureme.Model.NotificationDetails;
import com.elnerel.myfutureme.appinterface.HandleCallback;
import com.elnerel.myfutureme.appinterface.HomeEventHandler;
import com.elnerel.myfutureme.appinterface.LoadImageInterface;
import com.elnerel.myfutureme.appinterface.MenuBackEventHandler;
import com.elnerel.myfutureme.connection.ServiceCall;
import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.database.User;
import com.elnerel.myfutureme.fragments.AcceptDeclineFragment;
import com.elnerel.myfutureme.fragments.ChatFragment;
import com.elnerel.myfutureme.fragments.OwnGroupQuestionFragment;
import com.elnerel.myfutureme.fragments.HomeMembrFragment;
import com.elnerel.myfutureme.fragments.NoGroupFragment;
import com.elnerel.myfutureme.utility.BottemTabsClass;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.FunctionHelper;
import com.elnerel.myfutureme.utility.MenuActionClass;
import com.elnerel.myfutureme.utility.TopHeaderActionClass;
import com.elnerel.myfutureme.utility.custome.MaskableFrameLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends FragmentActivity implements
		MenuBackEventHandler, HandleCallback, HomeEventHandler,
		LoadImageInterface {
	Context mContext, context;
	private DrawerLayout mDrawerdLayout;
	private View drawerLinearLayout;
	public TextView homeHangerTextView;
	private FrameLayout frameLayout;
	private LinearLayout llPupet;
	private FrameLayout pupetAnimationLayout;
	/**
	 * -1 means no pending screen. It holds the clicked tab position, or 5 after getFreindFragment,
	 * and onBackButton reads it to decide whether to reload. Being static, it is shared by every
	 * instance of the activity.
	 */
	public static int fragmentBack = -1;
	private ListView mDrawerList;
	View inflated, cloudStubinflated;
	public ViewStub stub, cloudStub;
	/**
	 * Filled from the last successful group response and reused by getFreindFragment; until then
	 * they are null or 0.
	 */
	private ArrayList<GroupMembers> groupMemberses;
	private int group_id;
	private String resolution, user_id;
	public static float YpositionForOtherView;
	public ImageView cloudImage;
	MenuActionClass menuActionClass;
	FunctionHelper functionHelper;
	private FrameLayout content_frame;
	private AnimationDrawable animation;
	BottemTabsClass bottemTabsClass;
	private int bottemPostion;
	private User user;
	public TopHeaderActionClass topHeaderActionClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStatusBarColor exists only from API 21. The window must also draw its own system bar
		// background and drop translucency for the colour to show.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(this.getResources().getColor(
					R.color.bg_black_clr));
		}
		setContentView(R.layout.main_activity);
		// Must follow setContentView, because initialization looks up views in main_activity.
		initialization();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The user is reloaded on every resume so callWebService sends the current id. The header
		// is first built from cached achievements, and onResult replaces it when the server
		// replies.
		user = CommonUtilities.getUserDetail(context);
		topHeaderActionClass = new TopHeaderActionClass(this,
				HomeActivity.this, CommonUtilities.getAchievements(context));
		topHeaderActionClass.setSelectedGroup(0);
		// Clears any back state left from before the pause, so an old tab value cannot trigger a
		// second reload.
		fragmentBack = -1;
		callWebService();

	}



	private void initialization() {

		mContext = context = this;
		mDrawerdLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLinearLayout = findViewById(R.id.drawerLinearLayout);
		bottemTabsClass = new BottemTabsClass(HomeActivity.this, this);
		menuActionClass = new MenuActionClass(this, this);
		functionHelper = new FunctionHelper(this);
		llPupet = (LinearLayout) findViewById(R.id.llPupet);
		llPupet.setVisibility(View.INVISIBLE);

		// A stub can be inflated only once, so both stubs are inflated here. Afterwards ViewStub
		// forwards setVisibility to the inflated view, which is how the visibility helpers below
		// show and hide these layouts.
		stub = (ViewStub) findViewById(R.id.stub);
		stub.setVisibility(View.GONE);
		inflated = stub.inflate();

		cloudStub = (ViewStub) findViewById(R.id.cloudStub);
		cloudStub.setVisibility(View.GONE);
		cloudStubinflated = cloudStub.inflate();
		cloudImage = (ImageView) cloudStubinflated
				.findViewById(R.id.cloudImage);
		cloudStubinflated.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
					}
				});

		frameLayout = (FrameLayout) findViewById(R.id.deshBordContainer);
		pupetAnimationLayout = (FrameLayout) findViewById(R.id.pupetAnimationLayout);
		// This text view lives in the inflated stub layout, not the activity root, so it exists
		// only after the inflate above.
		homeHangerTextView = (TextView) inflated
				.findViewById(R.id.homeHangerTextView);


		// set text type
		homeHangerTextView.setTypeface(CommonUtilities.getFontType(this));


		// Locking stops swipe gestures only; onBackButton still opens and closes the drawer in
		// code.
		mDrawerdLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}




	@Override
	public void onBottemTabsClick(int clickedPosition) {
		// The position is stored before navigating so onBackButton can tell it must reload.
		// Example: tab 3 sets fragmentBack to 3 and shows accept/decline with check 3. A later
		// back press resets it to -1 and calls the service. Any other tab reloads straight away
		// and lets the response pick the screen.
		fragmentBack = clickedPosition;
		if (clickedPosition == 1 || clickedPosition == 3) {
			acceptDeclineFragment(clickedPosition);
		} else {
			callWebService();

		}

	}

	public void homeFragment(String Resolution, int group_id) {
		// Shows the dashboard container again in case the hanger or cloud layout was visible.
		hideViewStub();
		// The 1 is passed straight to OwnGroupQuestionFragment as its check. Replacing by container
		// id means the previous dashboard fragment is removed.
		OwnGroupQuestionFragment home = new OwnGroupQuestionFragment(group_id, 1, Resolution);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.deshBordContainer, home, "home");
		ft.commit();

	}



	/**
	 * check is the tab position (1 or 3) and is passed unchanged to the fragment. The header
	 * switches to its cancel button.
	 */
	public void acceptDeclineFragment(int check) {
		hideViewStub();
		topHeaderActionClass.setForVisibleCancelBtn();
		llPupet.setVisibility(View.INVISIBLE);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		AcceptDeclineFragment acceptDecline = new AcceptDeclineFragment(check);
		ft.replace(R.id.deshBordContainer, acceptDecline, "acceptDecline");
		ft.commit();
	}

	public void noGroupFragment() {
		hideViewStub();
		llPupet.setVisibility(View.INVISIBLE);
		NoGroupFragment noGrp = new NoGroupFragment();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.deshBordContainer, noGrp, "noGroupFragment");
		ft.commit();
	}

	public void groupMemberFragment(int groupId,ArrayList<GroupMembers> groupMemberses2, String resolution2,boolean ishelptrue, boolean isfinished) {
		hideViewStub();
		llPupet.setVisibility(View.INVISIBLE);

		// onResult passes the server help flag here. If true, the chat fragment gets its settings
		// as arguments (check 1, groupType 2). Otherwise the question fragment is shown for the
		// same group.
		if (ishelptrue) {
			ChatFragment chatFragment = new ChatFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("group_id", groupId);
			bundle.putInt("check", 1);
			bundle.putString("resolution", resolution2);
			bundle.putInt("groupType", 2);
			chatFragment.setArguments(bundle);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.deshBordContainer, chatFragment,"chatFragment");
			ft.commit();
		} else {
			homeFragment(resolution2, groupId);
		}

	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}




	



	public void setImageInChatFragment(String groupImage, int groupType) {
		ImageView imageView1 = (ImageView) llPupet.findViewById(R.id.imgPic);
		ImageView imgRays = (ImageView) llPupet.findViewById(R.id.imgRays);
		MaskableFrameLayout maskableFrameLayout = (MaskableFrameLayout) llPupet
				.findViewById(R.id.maskingFrm);
		// Copies the mask frame's current measured size. If called before layout, both sizes are 0
		// and the image gets no area.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				maskableFrameLayout.getWidth(), maskableFrameLayout.getHeight());
		imageView1.setLayoutParams(layoutParams);
		imageLoader.displayImage(groupImage, imageView1, options,animationListener);
		topHeaderActionClass.setOwnerImage(groupImage, groupType);
		// Group type 2 hides the puppet panel. Any other type shows it with pulsing rays.
		if(groupType==2) {
			llPupet.setVisibility(View.INVISIBLE);
		} else {

			// Scales about the view centre from 100% to 90% over 500 ms, then reverses forever, so
			// one full pulse takes one second.
			ScaleAnimation anim = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);

			anim.setFillAfter(true);
			anim.setDuration(500);
			anim.setRepeatCount(Animation.INFINITE);
			anim.setRepeatMode(Animation.REVERSE);
			imgRays.setAnimation(anim);
			llPupet.setVisibility(View.VISIBLE);
		}

	}

	private void callWebService() {
		hideViewStub();
		JSONObject jsonObject = null;
		try {
			// With no stored user, the request still goes out with an empty user_id.
			if (user == null) {
				 user_id ="";
			} else {
				 user_id = String.valueOf(user.getUser_id());
			}
			jsonObject = new JSONObject();
			jsonObject.put("user_id", user_id);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Without a network there is no request, only a toast, so the dashboard keeps whatever it
		// showed before. The result code passed here is the one onResult switches on.
		if (functionHelper.isNetworkAvailable()) {
			new ServiceCall(HomeActivity.this, jsonObject,
					Webservices.CODE_MY_GRPUP).execute(Webservices.HOST
					+ Webservices.MY_GROUP);
		} else {
			functionHelper.shortToast(getString(R.string.alert_nn));
		}
	}

	@Override
	public void onResult(String responcestring, int code) {
		// A null response, a false status (shown with the server description) and any exception
		// while handling the reply each end in a toast and leave the current screen unchanged.
		if (responcestring != null) {
			switch (code) {
				case Webservices.CODE_MY_GRPUP:
					try {
						Gson gson = new Gson();
						HomeGroupInformation homeGroupInformation = gson.fromJson(
								responcestring, HomeGroupInformation.class);
						if (homeGroupInformation.isStatus()) {
							CommonUtilities.putHelpCheck(HomeActivity.this,homeGroupInformation.isHelp());
							CommonUtilities.updateData(mContext,CommonUtilities.getAchievementObject(homeGroupInformation.getAchievements()),user_id);
							CommonUtilities.updateGroupData(mContext,CommonUtilities.getGroupObject(homeGroupInformation.getGroupDetails()),user_id);
							setNotificationDetail(homeGroupInformation.getNotificationDetails(), 2);
							// Group details are read before the filled-centre branch. A response
							// with no group details therefore throws, and the user sees the server
							// error toast instead of the no-group screen.
							groupMemberses = homeGroupInformation.getGroupDetails().getGroupMembers();
							group_id = homeGroupInformation.getGroupDetails().getGroupId();
							resolution = homeGroupInformation.getGroupDetails().getResolution();
							homeHangerTextView.setText(resolution);
							// Rebuilds the header from the fresh achievements, replacing the one
							// built in onResume from cached data.
							topHeaderActionClass = new TopHeaderActionClass(this,
									HomeActivity.this,
									homeGroupInformation.getAchievements());
							if (homeGroupInformation.isFilledCenter()) {

								topHeaderActionClass.setOwnerImage("",2);
								// The user is read again from storage here, after updateData has
								// just written the new data.
								user = CommonUtilities.getUserDetail(context);
								groupMemberFragment(homeGroupInformation.getGroupDetails().getGroupId(),homeGroupInformation
										.getGroupDetails().getGroupMembers(),homeGroupInformation.getGroupDetails()
										.getResolution(),homeGroupInformation.isHelp(),
										homeGroupInformation.isHelpNotification());

							} else {
								topHeaderActionClass.setCancelInVisible();
								topHeaderActionClass.setForINVisibleAchievement();
								setNotificationDetail(homeGroupInformation.getNotificationDetails(), 2);
								noGroupFragment();
							}
						} else {
							functionHelper.shortToast(homeGroupInformation.getDescription());
						}
					} catch (Exception ex) {
						functionHelper.shortToast(getString(R.string.server_eror));
						ex.printStackTrace();
					}
					break;
				default:
					break;
			}
		} else {
			functionHelper.shortToast(getString(R.string.server_eror));
		}
	}

	public void setNotificationDetail(NotificationDetails notificationDetails,
									  int groupType) {
		// Each call builds a new tab bar helper, replacing the previous one, then applies the
		// notification counts and selects groupType.
		bottemTabsClass = new BottemTabsClass(HomeActivity.this, this);
		bottemTabsClass.setNotificationDetails(notificationDetails);
		bottemTabsClass.setSelectedGroup(groupType);

	}

	public void setInivisble(int arrowPosition) {
		bottemTabsClass.setArrowinVisible(arrowPosition);
	}

	/**
	 * The three colour frames last 100 + 500 + 300 = 900 ms and loop, because one-shot is off.
	 */
	public void setBackground() {

		animation = new AnimationDrawable();
		animation.addFrame(getDrawableValue(R.color.bg_rose_color), 100);
		animation.addFrame(getDrawableValue(R.color.green_gb), 500);
		animation.addFrame(getDrawableValue(R.color.bg_black_clr), 300);
		animation.setOneShot(false);
		this.content_frame = (FrameLayout) findViewById(R.id.content_frame);
		// setBackground was added in API 16, so older devices use the older setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < 16) {
			content_frame.setBackgroundDrawable(animation);
		} else {
			content_frame.setBackground(animation);
		}
		animation.start();
	}

	public Drawable getDrawableValue(int id) {
		// From API 21 the two-argument getDrawable is used with no theme. Earlier versions only
		// have the one-argument form.
		return (Build.VERSION.SDK_INT >= 21) ? this
				.getApplicationContext()
				.getResources()
				.getDrawable(
						id,
						null)
				: this.getApplicationContext()
				.getResources()
				.getDrawable(
						id);
	}

	/**
	 * Needs setBackground to have run first, since animation and content_frame are set only there.
	 * It stops the cycle and leaves a transparent background.
	 */
	public void stopAnimatrion() {
		int currentapiVersion = Build.VERSION.SDK_INT;
		animation.clearColorFilter();
		animation.stop();
		if (currentapiVersion < 16) {
			this.content_frame
					.setBackgroundDrawable(getDrawableValue(android.R.color.transparent));
		} else {
			this.content_frame
					.setBackground(getDrawableValue(android.R.color.transparent));
		}

	}
	/**
	 * Dashboard mode: only the fragment container is visible.
	 */
	public void hideViewStub() {
		cloudStub.setVisibility(View.GONE);
		pupetAnimationLayout.setVisibility(View.GONE);
		frameLayout.setVisibility(View.VISIBLE);
		stub.setVisibility(View.GONE);
	}
	/**
	 * Cloud mode: the container stays in layout but is hidden, while the puppet area and cloud
	 * show.
	 */
	public void VisibleCloudViewStub() {
		frameLayout.setVisibility(View.INVISIBLE);
		pupetAnimationLayout.setVisibility(View.VISIBLE);
		cloudStub.setVisibility(View.VISIBLE);
		stub.setVisibility(View.GONE);
	}
	/**
	 * Hanger mode shows the resolution text and removes every view from the dashboard container,
	 * not just hiding it.
	 */
	public void visibleStub(String resolution) {
		cloudStub.setVisibility(View.GONE);
		homeHangerTextView.setText(resolution);
		frameLayout.setVisibility(View.INVISIBLE);
		frameLayout.removeAllViews();
		pupetAnimationLayout.setVisibility(View.VISIBLE);
		stub.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Marks state 5 so a back press restores the puppet and reloads. Selecting -1 clears the tab
	 * highlight. The member fragment goes into the puppet area and uses group data cached by the
	 * last onResult.
	 */
	public void getFreindFragment() {
		visibleStub(resolution);
		fragmentBack = 5;
		topHeaderActionClass.setVisibleCancle();
		bottemTabsClass.setSelectedGroup(-1);
		HomeMembrFragment groupMemberFragment = new HomeMembrFragment(
				groupMemberses, group_id, 1, resolution, false, bottemPostion);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.pupetAnimationLayout, groupMemberFragment,
				"groupMemberFragment");
		ft.commit();
	}

	@Override
	public void onBackButton(int check) {
		// check 1 closes the drawer and check 2 opens it. This is separate from the reload logic
		// below.
		if (check == 1) {
			mDrawerdLayout.closeDrawer(drawerLinearLayout);
		}
		if (check == 2) {
			mDrawerdLayout.openDrawer(drawerLinearLayout);
		}

		// This branch resets fragmentBack to -1 before the state-5 test runs, so at most one
		// reload happens per back press.
		if (fragmentBack == 1 || fragmentBack == 3) {
			fragmentBack = -1;
			callWebService();
		}

		if (fragmentBack == 5) {
			topHeaderActionClass.setVisiblePupet();
			bottemTabsClass.setSelectedGroup(2);
			fragmentBack = -1;
			callWebService();

		}

	}



}
