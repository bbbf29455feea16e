/*
 * Presents the UFO action screen: header, description and a next button over a UFO image that,
 * once the window has focus and views have real sizes, is sent along an endless four-leg zigzag
 * across its container. When the launching intent carries "animation" equal to 1, a cloud image is
 * also dropped once and then swapped for a bottom cloud; otherwise the bottom cloud is shown
 * directly. onCreate picks which cloud starts hidden, onWindowFocusChanged builds and starts the
 * motion, and the next button plays a sound and opens UfoCameraAction. Drawer requests arrive as
 * codes through onBackButton.
 */
package com.elnerel.myfutureme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elnerel.myfutureme.appinterface.MenuBackEventHandler;
import com.elnerel.myfutureme.database.User;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.FunctionHelper;
import com.elnerel.myfutureme.utility.MenuActionClass;
import com.elnerel.myfutureme.utility.TopHeaderActionClass;
import com.elnerel.myfutureme.utility.custome.AudioControl;

/**
 * This will be an activity for action on ufo icon
 *
 */
public class ActionUfo extends Activity implements View.OnClickListener,
		MenuBackEventHandler {
	TopHeaderActionClass topHeaderActionClass;
	MenuActionClass menuActionClass;
	FunctionHelper functionHelper;
	private TextView btnNext;
	private AudioControl audioControl;
	private ImageView imgAction, bottemCloudIamgeView, cloudImage;
	private LinearLayout llUpper, llTop, llFloat;
	private FrameLayout frmL;
	private EditText edInput;
	private DrawerLayout mDrawerdLayout;
	private View drawerLinearLayout;
	private User user;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private TranslateAnimation cloudAnim,arcAnim,arcAnim1,arcAnim2,arcAnim3,animation1,animations;
	/**
	 * Guards the cloud drop so it runs only once per activity, since onWindowFocusChanged, which
	 * calls cloudWithHangerLayout, can fire many times.
	 */
	private boolean isFrist = true;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.bg_black_clr));
		}
		setContentView(R.layout.action_function_layout);
		bottemCloudIamgeView = (ImageView) findViewById(R.id.bottemCloudIamgeView);
		cloudImage = (ImageView) findViewById(R.id.imgCld);
		// Only extras with "animation" equal to 1 keep the falling cloud visible and hide the
		// bottom one; no extras, or any other value, hides the falling cloud instead, and a
		// missing key reads as 0.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getInt("animation") == 1) {
			bottemCloudIamgeView.setVisibility(View.INVISIBLE);
		} else{
			cloudImage.setVisibility(View.INVISIBLE);}
		imgAction = (ImageView) findViewById(R.id.imgAction);
		imgAction.setImageResource(R.drawable.ufo_act);
		TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
		txtHeader.setText(getString(R.string.ufo_act_header));
		TextView txtDesc = (TextView) findViewById(R.id.txtDesc);
		txtDesc.setText(getString(R.string.ufo_act_des));
		audioControl = new AudioControl(getApplicationContext(),
				R.raw.robonoise_03_48k);
		initialization();
	}

	private void initialization() {
		context=this;
		mDrawerdLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLinearLayout = findViewById(R.id.drawerLinearLayout);
		menuActionClass = new MenuActionClass(this, this);
		this.llFloat = (LinearLayout) findViewById(R.id.llFloat);
		this.llTop = (LinearLayout) findViewById(R.id.llTop);
		btnNext = (TextView) findViewById(R.id.btnNext);
		btnNext.setText(getString(R.string.btn_ufo));
		edInput = (EditText) findViewById(R.id.edInput);
		edInput.setVisibility(View.INVISIBLE);
		btnNext.setTypeface(CommonUtilities.getFontType(context));
		btnNext.setOnClickListener(this);
		((TextView) findViewById(R.id.txtHeader)).setTypeface(CommonUtilities.getFontType(context));
		((TextView) findViewById(R.id.txtDesc)).setTypeface(CommonUtilities.getFontType(context));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus gain and loss, so all four legs are rebuilt and restarted each time;
		// sizes are read here because layout has happened, whereas in onCreate widths and heights
		// are still 0.
		super.onWindowFocusChanged(hasFocus);

		// The usable width of llFloat, e.g. 720 wide with 20 right padding gives 700.
		float containerRightEdge = llFloat.getWidth() - llFloat.getPaddingRight();
		// Largest x offset that keeps the image inside the padded edge: 700 usable minus a
		// 100-wide image gives 600, so the legs turn at 300 and 600.
		float imgUltimateX = containerRightEdge - imgAction.getWidth();
		// Depth of each dip, a quarter of the height under llTop by integer division: 500 minus
		// 100 gives 100.
		int arcStepY = ((llFloat.getHeight() - llTop.getHeight()) / 4);

		// Four chained animations move the ufo along an arc and back, looping forever
		arcAnim = new TranslateAnimation(0, 0, 0, imgUltimateX / 2,
				0, 0, 0, arcStepY);
		// The 0 type arguments select Animation.ABSOLUTE, so all values are pixel offsets from the
		// view's laid-out place; this first leg runs down-right from (0,0) to (300,100) in the
		// example.
		arcAnim.setDuration(1000);
		arcAnim.setFillAfter(true);
		arcAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Chaining lives only in these end listeners: each installs the next leg on
				// imgAction and starts it, giving arcAnim, arcAnim1, arcAnim2, arcAnim3, then
				// arcAnim again.
				imgAction.setAnimation(arcAnim1);
				arcAnim1.start();
			}
		});

		// Second leg climbs back to y 0 while going from half to full width, (300,100) to (600,0).
		arcAnim1 = new TranslateAnimation( 0, imgUltimateX / 2, 0,imgUltimateX,
				0, arcStepY, 0,0);
		arcAnim1.setDuration(1000);
		arcAnim1.setFillAfter(true);
		arcAnim1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				imgAction.setAnimation(arcAnim2);
				arcAnim2.start();
			}
		});
		imgAction.setAnimation(arcAnim);

		// Third leg drops down-left from the far end to the middle dip, (600,0) to (300,100).
		arcAnim2 = new TranslateAnimation( 0, imgUltimateX,0,imgUltimateX/2,
				0, 0, 0, arcStepY);
		arcAnim2.setDuration(1000);
		arcAnim2.setFillAfter(true);
		arcAnim2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				imgAction.setAnimation(arcAnim3);
				arcAnim3.start();
			}
		});

		// Fourth leg rises from the middle dip back to (0,0), and its listener restarts arcAnim to
		// close the loop.
		arcAnim3 = new TranslateAnimation( 0, imgUltimateX/2, 0,0,
				0, arcStepY, 0,0);
		arcAnim3.setDuration(1000);
		arcAnim3.setFillAfter(true);
		arcAnim3.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				imgAction.setAnimation(arcAnim);
				arcAnim.start();
			}
		});

		imgAction.setAnimation(arcAnim);
		cloudWithHangerLayout();
	}

	/**
	 * This will be method of cloud with hanger animation
	 */
	private void cloudWithHangerLayout() {
		frmL = (FrameLayout) findViewById(R.id.frmL);
		llUpper = (LinearLayout) findViewById(R.id.llUpper);
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getInt("animation") == 1) {
			if (isFrist) {
				isFrist = false;
				bottemCloudIamgeView.setVisibility(View.INVISIBLE);
				int upperGap = 0;
				// Vertical room below the frame, e.g. llUpper 800 high and frmL 200 high give 600.
				upperGap = llUpper.getHeight() - frmL.getHeight();
				// Absolute coordinates hold x at llUpper's left and move y from llUpper's top to
				// upperGap minus the twenty and ten dimensions; with 600 and dimensions of 40 and
				// 20 pixels the cloud stops at 540.
				cloudAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
						llUpper.getLeft(), TranslateAnimation.ABSOLUTE,
						llUpper.getLeft(), TranslateAnimation.ABSOLUTE,
						llUpper.getTop(), TranslateAnimation.ABSOLUTE, upperGap
								- (getResources().getDimensionPixelSize(
										R.dimen.twenty) + 
										getResources().getDimensionPixelSize(
												R.dimen.ten)));
				cloudAnim.setDuration(1500);
				cloudAnim.setFillAfter(true);
				cloudAnim.setAnimationListener(new Animation.AnimationListener() {
					// Fill-after would keep the moving cloud drawn at its end spot, so it is made
					// transparent and hidden, leaving only the bottom cloud.
					public void onAnimationEnd(Animation animation) {
						cloudImage.setAlpha(0.0f);
						cloudImage.setVisibility(View.INVISIBLE);
						bottemCloudIamgeView.setVisibility(View.VISIBLE);
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationStart(Animation animation) {
						cloudImage.setVisibility(View.VISIBLE);
					}
				});
				cloudImage.startAnimation(cloudAnim);
			}
		} else {
			cloudImage.setVisibility(View.GONE);
			bottemCloudIamgeView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNext:
			// The activity is not finished here, so back from the camera screen returns to it.
			audioControl.start();
			startActivity(new Intent(this, UfoCameraAction.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackButton(int responseCode) {
		// Code 1 closes and code 2 opens the drawer panel; any other code does nothing.
		if (responseCode == 1) {
			mDrawerdLayout.closeDrawer(drawerLinearLayout);
		}

		if (responseCode == 2) {
			mDrawerdLayout.openDrawer(drawerLinearLayout);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		user = CommonUtilities.getUserDetail(context);
		topHeaderActionClass = new TopHeaderActionClass(this, this,
				CommonUtilities.getAchievements(context));
		topHeaderActionClass.setSelectedGroup(3);
	}

}
