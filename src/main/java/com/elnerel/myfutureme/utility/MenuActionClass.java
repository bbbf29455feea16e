/*
 * Wires the side-drawer menu in the host activity: it finds the drawer, the back controls and four
 * menu items, gives the items the headline font and handles their taps. Each tap first calls
 * onBackButton(1) on the MenuBackEventHandler. Menu items then start their target activity, while
 * the back controls play a switch sound. The stored user is read once at construction; with no
 * user, the reward item and its divider line are hidden and View Movie opens the non-logged-in
 * screen.
 */
package com.elnerel.myfutureme.utility;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnerel.myfutureme.GroupMessageSuccessActivity;
import com.elnerel.myfutureme.HomeActivity;
import com.elnerel.myfutureme.MenuActionActivity;
import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.RewardActivity;
import com.elnerel.myfutureme.ViewMovieActivity;
import com.elnerel.myfutureme.ViewMovieLogInActivity;
import com.elnerel.myfutureme.appinterface.MenuBackEventHandler;
import com.elnerel.myfutureme.database.User;
import com.elnerel.myfutureme.utility.custome.AudioControl;

public class MenuActionClass implements View.OnClickListener, DrawerLayout.DrawerListener
{
	private DrawerLayout mDrawerdLayout;
	   TextView ViewMovieTextView,promotionInforTextView,smoothInfoTextView,rewardTextView;
	   public Activity activity ;
	   MenuBackEventHandler menuBackEventHandler;
	   Activity getActivity;
	   ImageButton backButtonImage;
	   private LinearLayout backButtonLayout;
	   FunctionHelper functionHelper;
	   /**
	    * A snapshot taken at construction time; a later login or logout is not seen until a new
	    * instance is built.
	    */
	   User user;
	   private AudioControl audioControl;
	   
	    public MenuActionClass(MenuBackEventHandler menuBackEventHandler1,Activity activity_)
	    {
	    	this.activity=activity_;
	    	getActivity=activity_;
	    	this.menuBackEventHandler = menuBackEventHandler1;
	    	initial();
	    }
	    
	    /**
	     * Needs the activity's layout already set, because each findViewById result is used at
	     * once and a missing view fails on its first call.
	     */
	    void initial(){
	    	audioControl=new AudioControl(activity.getApplicationContext(), R.raw.powerup_switch_07_48k);
	    	mDrawerdLayout=(DrawerLayout) activity.findViewById(R.id.drawer_layout);
	    	backButtonLayout=(LinearLayout) activity.findViewById(R.id.backButtonLayout);
	    	backButtonLayout.setOnClickListener(this);
	    	// Registers this object as the drawer listener; its four callbacks below do nothing.
	    	mDrawerdLayout.setDrawerListener(this);
	    	
	    	user=CommonUtilities.getUserDetail(activity);
	    	promotionInforTextView=(TextView) activity.findViewById(R.id.promotionInforTextView);
	    	promotionInforTextView.setTypeface(CommonUtilities.getFontType(activity));
	    	
	    	smoothInfoTextView=(TextView) activity.findViewById(R.id.smoothInfoTextView);
	    	smoothInfoTextView.setTypeface(CommonUtilities.getFontType(activity));
	    	
	    	ViewMovieTextView=(TextView) activity.findViewById(R.id.ViewMovieTextView);
	    	ViewMovieTextView.setTypeface(CommonUtilities.getFontType(activity));
	    	
	    	rewardTextView=(TextView) activity.findViewById(R.id.rewardTextView);
	    	rewardTextView.setTypeface(CommonUtilities.getFontType(activity));
	    	
	    	backButtonImage=(ImageButton) activity.findViewById(R.id.backButtonImage);
	    	
	    	smoothInfoTextView.setOnClickListener(this);
	    	ViewMovieTextView.setOnClickListener(this);
	    	rewardTextView.setOnClickListener(this);
	    	promotionInforTextView.setOnClickListener(this);
	    	backButtonImage.setOnClickListener(this);
	    	functionHelper = new FunctionHelper(activity);
	    	
	    	if(user==null){

	    		rewardTextView.setVisibility(View.GONE);
	    		ImageView socrViewLineImageView=(ImageView)activity.findViewById(R.id.socrViewLineImageView);
	    		socrViewLineImageView.setVisibility(View.GONE);
	    	}
	    	
	    	
	    	
	    }

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// When the handler is GroupMessageSuccessActivity, back opens HomeActivity with
			// FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above an existing HomeActivity
			// in the task, and finishes the current one; the handler is still called afterwards.
			case R.id.backButtonLayout:
				 audioControl.start();
				 if (menuBackEventHandler instanceof GroupMessageSuccessActivity) {
					 Intent intent = new Intent(activity, HomeActivity.class);
						// Closing all the Activities
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						
						activity.startActivity(intent);
					 activity.finish();
				 }
				 menuBackEventHandler.onBackButton(1);
				break;
			// Same handling as the back layout, for taps on the image button itself.
			case R.id.backButtonImage:
				 audioControl.start();
				 if (menuBackEventHandler instanceof GroupMessageSuccessActivity) {
					
					 Intent intent = new Intent(activity, HomeActivity.class);
						// Closing all the Activities
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						
						activity.startActivity(intent);
					 activity.finish();
					 
				 }
				 menuBackEventHandler.onBackButton(1);
				 
				break;
			// The promotion and smooth items open the same activity and differ only in the
			// menu_key extra.
			case R.id.promotionInforTextView:
				menuBackEventHandler.onBackButton(1);
				Intent promotion=new Intent(activity,MenuActionActivity.class);
				promotion.putExtra("menu_key", "promotion");
				
				activity.startActivity(promotion);
				
				break;
				
			case R.id.smoothInfoTextView:
				menuBackEventHandler.onBackButton(1);
				Intent smooth=new Intent(activity,MenuActionActivity.class);
				smooth.putExtra("menu_key","smooth" );
				activity.startActivity(smooth);
				
				break;

			// Logged-in and logged-out users get different movie screens, chosen by whether a user
			// was found at construction.
			case R.id.ViewMovieTextView:
			{
				menuBackEventHandler.onBackButton(1);
				if(user==null){
					Intent viewMovie=new Intent(activity,ViewMovieActivity.class);
				
					activity.startActivity(viewMovie);
				}
				else{
					Intent viewMovie=new Intent(activity,ViewMovieLogInActivity.class);
					
					activity.startActivity(viewMovie);
				}
				break;
			}
			// Reachable only when a user is stored, since initial() hides this item otherwise.
			case R.id.rewardTextView:
				
				menuBackEventHandler.onBackButton(1);
				Intent reward=new Intent(activity,RewardActivity.class);
				activity.startActivity(reward);
				
				break;
				

			default:
				break;
			}
			
		}

		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {
			
		}

		@Override
		public void onDrawerOpened(View drawerView) {
			
		}

		@Override
		public void onDrawerClosed(View drawerView) {
			
		}

		@Override
		public void onDrawerStateChanged(int newState) {
			
		}
	
}
