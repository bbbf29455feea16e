/*
 * Runs the shared top header of several screens. It binds the moon, star, ufo, menu, alert and
 * cancel image buttons from the host activity's layout and routes their clicks: the moon, star and
 * ufo buttons open ActionMoon, ActionStar or ActionUfo, while menu, cancel and alert report back
 * through the MenuBackEventHandler. Visibility is first set at construction from the handler's
 * concrete type and the achievement flags. The public setters then let screens swap the cancel and
 * alert buttons or re-show the action buttons. Every path that shows action buttons re-applies the
 * achievement checks afterwards, so a flag equal to 1 keeps its button hidden.
 */
package com.elnerel.myfutureme.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import com.elnerel.myfutureme.ActionMoon;
import com.elnerel.myfutureme.ActionStar;
import com.elnerel.myfutureme.ActionUfo;
import com.elnerel.myfutureme.GroupMessageSuccessActivity;
import com.elnerel.myfutureme.GroupResolutionActivity;
import com.elnerel.myfutureme.HomeActivity;
import com.elnerel.myfutureme.LoginActivity;
import com.elnerel.myfutureme.MenuActionActivity;
import com.elnerel.myfutureme.Model.Achievements;
import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.RewardActivity;
import com.elnerel.myfutureme.appinterface.LoadImageInterface;
import com.elnerel.myfutureme.appinterface.MenuBackEventHandler;
import com.elnerel.myfutureme.utility.custome.AudioControl;

public class TopHeaderActionClass implements View.OnClickListener,LoadImageInterface {
	FunctionHelper functionHelper;
	public Activity activity;
	private ImageButton moonButton;
	private ImageButton menuActionButton;
	private ImageButton startButton;
	private ImageButton ufoButton;
	private ImageButton alertButton;
	private ImageButton cancleButton;
	MenuBackEventHandler menuBackEventHandler;
	Activity getActivity;
	/**
	 * May be null; each achievement check tests for null before reading a flag.
	 */
	Achievements achievements;
	/**
	 * One sound player per header sound, created once in initial and reused on every click.
	 */
	private AudioControl audioControl1;
	private AudioControl audioControl2;
	private AudioControl audioControl3;
	private AudioControl audioControl4;
	private AudioControl audioControl5;
	
	/**
	 * The host activity must already have its content view set, because initial looks up all six
	 * buttons by id right away.
	 */
	public TopHeaderActionClass(MenuBackEventHandler menuBackEventHandler,Activity activity,Achievements achievements){
		this.activity=activity; 
		this.getActivity=activity; 
		this.menuBackEventHandler=menuBackEventHandler;
		this.achievements=achievements;
		initial();
	}
	
	void initial(){
		audioControl1=new AudioControl(activity, R.raw.telemetry13_48k);
		audioControl2=new AudioControl(activity, R.raw.robonoise_02_48k);
		audioControl3=new AudioControl(activity, R.raw.robonoise_04_48k);
		audioControl4=new AudioControl(activity, R.raw.robonoise_01_48k);
		audioControl5=new AudioControl(activity, R.raw.powerup_switch_07_48k);
		
		functionHelper=new FunctionHelper(activity);
		
		moonButton=(ImageButton)activity.findViewById(R.id.moonButton);
		moonButton.setOnClickListener(this);
		menuActionButton=(ImageButton)activity.findViewById(R.id.menuActionButton);
		menuActionButton.setOnClickListener(this);
		startButton=(ImageButton)activity.findViewById(R.id.startButton);
		startButton.setOnClickListener(this);
		ufoButton=(ImageButton)activity.findViewById(R.id.ufoButton);
		ufoButton.setOnClickListener(this);
		alertButton=(ImageButton)activity.findViewById(R.id.alertButton);
		alertButton.setOnClickListener(this);
		// The alert button starts hidden; only setOwnerImage with value 2 or setVisiblePupet
		// reveal it.
		alertButton.setVisibility(View.INVISIBLE);
		cancleButton=(ImageButton)activity.findViewById(R.id.cancleButton);
		cancleButton.setOnClickListener(this);
		
		
		// Login, group message success, menu action and group resolution screens show no action
		// buttons; every other handler shows all three.
		if(menuBackEventHandler instanceof LoginActivity
				|| menuBackEventHandler instanceof GroupMessageSuccessActivity
				|| menuBackEventHandler instanceof MenuActionActivity
				|| menuBackEventHandler instanceof GroupResolutionActivity)
		{
			ufoButton.setVisibility(View.INVISIBLE);
			startButton.setVisibility(View.INVISIBLE);
			moonButton.setVisibility(View.INVISIBLE);
		}
		
		else{
			ufoButton.setVisibility(View.VISIBLE);
			startButton.setVisibility(View.VISIBLE);
			moonButton.setVisibility(View.VISIBLE);
			
		}
		
		if(menuBackEventHandler instanceof LoginActivity){
			// GONE rather than INVISIBLE, so the login header reserves no space for the cancel
			// button.
			cancleButton.setVisibility(View.GONE);
		}
		
		// Runs after the branch above so an earned flag overrides it: achievement 3 equal to 1
		// hides the moon even on a screen that just made it visible.
		if(achievements!=null && achievements.getAchivement_3()==1){
			moonButton.setVisibility(View.INVISIBLE);
		}
		
		if(achievements!=null && achievements.getAchivement_4()==1){
			startButton.setVisibility(View.INVISIBLE);
		}
		
		if(achievements!=null && achievements.getAchivement_5()==1){
			ufoButton.setVisibility(View.INVISIBLE);
		}
		
	}

	@Override
	public void onClick(View v) {
		
		
		switch (v.getId()) {
		case R.id.menuActionButton:
			audioControl5.start();
			// Set before the callback, so anything reading fragmentBack while code 2 is handled
			// already sees -1.
			HomeActivity.fragmentBack=-1;
			menuBackEventHandler.onBackButton(2);
			break;
			
		case R.id.moonButton:
			// Clicking moon while already on ActionMoon does nothing, not even the sound.
			if(!(activity instanceof ActionMoon)){
				audioControl4.start();
				
				setSelectedGroup(1);
				
				Intent actionIntent = new Intent(activity, ActionMoon.class);
				// The extra is 1 only when starting from HomeActivity or RewardActivity; from any
				// other screen it is 0.
				if(activity instanceof HomeActivity || activity instanceof RewardActivity){
					actionIntent.putExtra("animation", 1);
				}
				else {
					actionIntent.putExtra("animation", 0);
				}
				activity.startActivity(actionIntent);
				// Moving between two action screens finishes the current one, so ActionStar to
				// ActionMoon leaves one action screen on the stack, not two; Home or Reward stay
				// underneath.
				if(activity instanceof ActionStar || activity instanceof ActionUfo){
					activity.finish();
				}
				// Zero for both animations suppresses the default window transition.
				activity.overridePendingTransition(0, 0);
			}
			break;

		case R.id.startButton:
			// Same flow as moon, for ActionStar and selection 2.
			if(!(activity instanceof ActionStar)){
				audioControl3.start();
	
				setSelectedGroup(2);
				Intent starIntent = new Intent(activity, ActionStar.class);
				
				if(activity instanceof HomeActivity || activity instanceof RewardActivity){
					starIntent.putExtra("animation", 1);
				}
				else {
					starIntent.putExtra("animation", 0);
				}
				activity.startActivity(starIntent);
				if(activity instanceof ActionUfo || activity instanceof ActionMoon){
					activity.finish();
				}
				activity.overridePendingTransition(0, 0);
			}
			break;
			
			
		case R.id.ufoButton:
			if(!(activity instanceof ActionUfo)){
				audioControl2.start();
				setSelectedGroup(3);
				Intent ufoIntent = new Intent(activity, ActionUfo.class);
				
				if(activity instanceof HomeActivity || activity instanceof RewardActivity){
					ufoIntent.putExtra("animation", 1);
				}
				else {
					ufoIntent.putExtra("animation",0);
				}
				
				activity.startActivity(ufoIntent);
				if(activity instanceof ActionMoon || activity instanceof ActionStar){
					activity.finish();
				}
				activity.overridePendingTransition(0, 0);
			}
			break;
			
		case R.id.cancleButton:
			// The keyboard is hidden only when some view holds focus, since that view's window
			// token is needed.
			View view = activity.getCurrentFocus();
			if (view != null) {  
			    InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			setSelectedGroup(0);
			// Cancel and alert send code 1; the menu button sends 2.
			menuBackEventHandler.onBackButton(1);
			
			// Routing tests the handler's type, the finish below tests the activity's: a
			// GroupMessageSuccessActivity handler reopens ActionStar, group resolution, reward or
			// ActionStar handlers open HomeActivity, each with CLEAR_TOP removing screens above an
			// existing instance.
			if(menuBackEventHandler instanceof GroupMessageSuccessActivity){
				Intent intent = new Intent(activity, ActionStar.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			}else if(menuBackEventHandler instanceof GroupResolutionActivity 
					 || menuBackEventHandler instanceof RewardActivity || menuBackEventHandler instanceof ActionStar){
				Intent intent = new Intent(activity, HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			}
			
			// HomeActivity is never finished here, so cancel on it only clears selection, notifies
			// the handler and may start an intent.
			if(!(activity instanceof HomeActivity)){
				activity.finish();
			}
			
			break;
			
		case R.id.alertButton:
			
			// Same reset as cancel, without keyboard handling or finishing; on HomeActivity it
			// then calls getFreindFragment.
			setSelectedGroup(0);
			menuBackEventHandler.onBackButton(1);
			
			if(activity instanceof HomeActivity){
				((HomeActivity)activity).getFreindFragment();
			}
			break;

		default:
			break;
		}
		
		
		
	}

	
	/**
	 * 0 clears all three, 1 to 3 select moon, star or ufo alone; any other value leaves the
	 * selection unchanged.
	 */
	public void setSelectedGroup(int selected){
		switch (selected) {
		
		case 0:
			moonButton.setSelected(false);
			startButton.setSelected(false);
			ufoButton.setSelected(false);
			break;
		case 1:
			moonButton.setSelected(true);
			startButton.setSelected(false);
			ufoButton.setSelected(false);
			break;
			
		case 2:
			moonButton.setSelected(false);
			startButton.setSelected(true);
			ufoButton.setSelected(false);
			break;
		
		case 3:
			moonButton.setSelected(false);
			startButton.setSelected(false);
			ufoButton.setSelected(true);
			break;
			
		default:
			break;
		}
	}
	

	
	/**
	 * Hides all three action buttons whatever the achievement flags hold.
	 */
	public void setForINVisibleAchievement(){
		ufoButton.setVisibility(View.INVISIBLE);
		startButton.setVisibility(View.INVISIBLE);
		moonButton.setVisibility(View.INVISIBLE);
		
	
		if(achievements!=null && achievements.getAchivement_3()==1){
			moonButton.setVisibility(View.INVISIBLE);
		}
		
		if(achievements!=null && achievements.getAchivement_4()==1){
			startButton.setVisibility(View.INVISIBLE);
		}
		
		if(achievements!=null && achievements.getAchivement_5()==1){
			ufoButton.setVisibility(View.INVISIBLE);
		}
		
		
	}
	
	/**
	 * Shows all three, then hides each whose flag is 1: with only achievement 4 equal to 1, moon
	 * and ufo show and star stays hidden.
	 */
	public void setForVisibleAchievement(){
		ufoButton.setVisibility(View.VISIBLE);
		startButton.setVisibility(View.VISIBLE);
		moonButton.setVisibility(View.VISIBLE);
		
	
		if(achievements!=null && achievements.getAchivement_3()==1){
			moonButton.setVisibility(View.INVISIBLE);
		}
		
		if(achievements!=null && achievements.getAchivement_4()==1){
			startButton.setVisibility(View.INVISIBLE);
		}
		
		if(achievements!=null && achievements.getAchivement_5()==1){
			ufoButton.setVisibility(View.INVISIBLE);
		}
		
		
		
		
	}
	
	/**
	 * Shows cancel in place of alert and re-hides achieved action buttons, but never makes an
	 * action button visible.
	 */
	public void setForVisibleCancelBtn(){
		cancleButton.setVisibility(View.VISIBLE);
		alertButton.setVisibility(View.INVISIBLE);
		
		
	
		if(achievements!=null && achievements.getAchivement_3()==1){
			moonButton.setVisibility(View.INVISIBLE);
		}
		
		if(achievements!=null && achievements.getAchivement_4()==1){
			startButton.setVisibility(View.INVISIBLE);
		}
		
		if(achievements!=null && achievements.getAchivement_5()==1){
			ufoButton.setVisibility(View.INVISIBLE);
		}
		
		
		
		
	}




	/**
	 * Value 2 replaces cancel with alert; any other value hides cancel and leaves alert as it was.
	 */
	@Override
	public void setOwnerImage(String userImg,int value) {
		if(value==2){
		cancleButton.setVisibility(View.INVISIBLE);
		alertButton.setVisibility(View.VISIBLE);
		}
		else {
			cancleButton.setVisibility(View.INVISIBLE);
			
		}
	}




	public void setVisibleCancle() {
		cancleButton.setVisibility(View.VISIBLE);
		alertButton.setVisibility(View.INVISIBLE);
	}




	
	/**
	 * Same button swap as setOwnerImage with value 2.
	 */
	public void setVisiblePupet() {
		cancleButton.setVisibility(View.INVISIBLE);
		alertButton.setVisibility(View.VISIBLE);
	}
	
	public void setCancelInVisible() {
		cancleButton.setVisibility(View.INVISIBLE);
		alertButton.setVisibility(View.INVISIBLE);
	}




	/**
	 * Same effect as setSelectedGroup(0).
	 */
	public void setSelectionFalse() {
		moonButton.setSelected(false);
		startButton.setSelected(false);
		ufoButton.setSelected(false);
		
	}
	
	
}
