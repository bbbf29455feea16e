/*
 * Drives a three-tab bottom bar in the host activity: it finds the left, centre and right tab
 * images and one arrow image per tab, listens for tab taps, marks the tapped tab selected and
 * reports its number (1, 2 or 3) to the HomeEventHandler. Arrow visibility comes from the
 * NotificationDetails stored through setNotificationDetails. Each selection re-reads that data,
 * shows and bobs the arrow of every side whose notification type reports a notification, and hides
 * the rest. setArrowinVisible hides a single arrow on its own. The constructor looks up views at
 * once, so the activity's layout must already be set.
 */
package com.elnerel.myfutureme.utility;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.elnerel.myfutureme.Model.NotificationDetails;
import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.appinterface.HomeEventHandler;

public class BottemTabsClass implements View.OnClickListener
{
		/**
		 * One arrow per tab: let pairs with the left tab, own with the centre tab and right with
		 * the right tab.
		 */
		private ImageView ownArraowImageView,letArraowImageView,rightArraowImageView;
		   public Activity activity ;
		   HomeEventHandler homeEventHandler;
		   Activity getActivity;
		   ImageView leftGroupImageView, rightGroupImageView, ownGroupImageView;
		   /**
		    * Null until setNotificationDetails is called; while it is null, selecting a tab hides
		    * all three arrows.
		    */
		   NotificationDetails notificationDetails;
		   FunctionHelper functionHelper;
		    public BottemTabsClass(HomeEventHandler homeEventHandler1,Activity activity_)
		    {
		    	this.activity=activity_;
		    	getActivity=activity_;
		    	this.homeEventHandler = homeEventHandler1;
		    	initial();
		    }
		    
		    /**
		     * Looks up every tab and arrow view by id and uses each result at once, so an id
		     * missing from the current layout fails on the following setOnClickListener or
		     * setVisibility call. Arrows start hidden until a selection with notification data
		     * shows them.
		     */
		    void initial()
		    {
		    	 leftGroupImageView=(ImageView) activity.findViewById(R.id.leftGroupImageView);
		    	 leftGroupImageView.setOnClickListener(this);
		    	 
		    	 ownGroupImageView=(ImageView) activity.findViewById(R.id.ownGroupImageView);
		    	 ownGroupImageView.setOnClickListener(this);
		    	 
		    	 rightGroupImageView=(ImageView) activity.findViewById(R.id.rightGroupImageView);
		    	 rightGroupImageView.setOnClickListener(this);
		    	 
		    	 letArraowImageView=(ImageView) activity.findViewById(R.id.letArraowImageView);
		    	 ownArraowImageView=(ImageView) activity.findViewById(R.id.ownArraowImageView);
		    	 rightArraowImageView=(ImageView) activity.findViewById(R.id.rightArraowImageView);
		    	 
		    	 letArraowImageView.setVisibility(View.INVISIBLE);
		    	 ownArraowImageView.setVisibility(View.INVISIBLE);
		    	 rightArraowImageView.setVisibility(View.INVISIBLE);
		    }
		    
/**
 * Groups 1, 2 and 3 select the left, centre and right tab, and -1 clears all three; any other
 * value changes nothing. The three group cases run the same arrow logic, so which arrows show
 * depends only on the notification data, not on the chosen tab. Example: if only the right type
 * reports a notification, setSelectedGroup(2) selects the centre tab, shows and animates the right
 * arrow, and hides the other two.
 */
public void setSelectedGroup(int group) {
		
		
		switch (group) {
		// Only the selection is cleared; arrows keep their current visibility.
		case -1: // all groups deselected
			leftGroupImageView.setSelected(false);
			ownGroupImageView.setSelected(false);
			rightGroupImageView.setSelected(false);

			break;
		case 1: // left group
			leftGroupImageView.setSelected(true);
			ownGroupImageView.setSelected(false);
			rightGroupImageView.setSelected(false);
			if (notificationDetails != null) {

			
					// The centre notification type drives the own arrow.
					if (notificationDetails.getCentretNotifcationType().isNotification()) {
						ownArraowImageView.setVisibility(View.VISIBLE);
						animation( ownArraowImageView);
					
					} else {
						ownArraowImageView.setVisibility(View.INVISIBLE);
						ownArraowImageView.clearAnimation();

					}
					
					if (notificationDetails.getLeftNotifcationType().isNotification()) {
						letArraowImageView.setVisibility(View.VISIBLE);
						animation( letArraowImageView);
						
					} else {
						letArraowImageView.setVisibility(View.INVISIBLE);
						letArraowImageView.clearAnimation();
					}
					
					if (notificationDetails.getRightNotifcationType().isNotification()) {
						rightArraowImageView.setVisibility(View.VISIBLE);

						animation(rightArraowImageView);
					} else {
						rightArraowImageView.setVisibility(View.INVISIBLE);
						rightArraowImageView.clearAnimation();

					}
					
			} else {
				letArraowImageView.setVisibility(View.INVISIBLE);
				rightArraowImageView.setVisibility(View.INVISIBLE);
				ownArraowImageView.setVisibility(View.INVISIBLE);
			}

			break;

		case 2: // center group

			leftGroupImageView.setSelected(false);
			ownGroupImageView.setSelected(true);
			rightGroupImageView.setSelected(false);
			if (notificationDetails != null) {

				if (notificationDetails.getCentretNotifcationType().isNotification()) {
					ownArraowImageView.setVisibility(View.VISIBLE);

					animation( ownArraowImageView);
				
				} else {
					ownArraowImageView.setVisibility(View.INVISIBLE);
					ownArraowImageView.clearAnimation();
				}
				
				if (notificationDetails.getLeftNotifcationType().isNotification()) {
					letArraowImageView.setVisibility(View.VISIBLE);

					animation( letArraowImageView);
					
				} else {
					letArraowImageView.setVisibility(View.INVISIBLE);
					letArraowImageView.clearAnimation();
				}
				
				if (notificationDetails.getRightNotifcationType().isNotification()) {
					rightArraowImageView.setVisibility(View.VISIBLE);
					animation(rightArraowImageView);
				} else {
					rightArraowImageView.setVisibility(View.INVISIBLE);
					rightArraowImageView.clearAnimation();
				}
				
				
			} else {
				letArraowImageView.setVisibility(View.INVISIBLE);
				rightArraowImageView.setVisibility(View.INVISIBLE);
				ownArraowImageView.setVisibility(View.INVISIBLE);
			}

			break;
		case 3: // right group
			leftGroupImageView.setSelected(false);
			ownGroupImageView.setSelected(false);
			rightGroupImageView.setSelected(true);

			if (notificationDetails != null) {
				
				if (notificationDetails.getCentretNotifcationType().isNotification()) {
					ownArraowImageView.setVisibility(View.VISIBLE);
					animation( ownArraowImageView);
				} else {
					ownArraowImageView.setVisibility(View.INVISIBLE);
					ownArraowImageView.clearAnimation();
				}
				
				if (notificationDetails.getLeftNotifcationType().isNotification()) {
					letArraowImageView.setVisibility(View.VISIBLE);
					animation( letArraowImageView);
				} else {
					letArraowImageView.setVisibility(View.INVISIBLE);
					letArraowImageView.clearAnimation();
				}
				
				if (notificationDetails.getRightNotifcationType().isNotification()) {
					rightArraowImageView.setVisibility(View.VISIBLE);
									animation(rightArraowImageView);
				} else {
					rightArraowImageView.setVisibility(View.INVISIBLE);
					rightArraowImageView.clearAnimation();

				}
			}
			else{
				letArraowImageView.setVisibility(View.INVISIBLE);
				rightArraowImageView.setVisibility(View.INVISIBLE);
				ownArraowImageView.setVisibility(View.INVISIBLE);
			}

			break;

		default:
			break;

		}
	}
    @Override
	public void onClick(View v) {
		// Selection is updated before the handler is told, so the tab already looks selected when
		// onBottemTabsClick runs; taps from other views reach the empty default case.
		switch (v.getId()) {
		case R.id.leftGroupImageView:
			setSelectedGroup(1);
			homeEventHandler.onBottemTabsClick(1);
			break;
		case R.id.ownGroupImageView:
			setSelectedGroup(2);
			homeEventHandler.onBottemTabsClick(2);
			break;
		case R.id.rightGroupImageView:
			setSelectedGroup(3);
			homeEventHandler.onBottemTabsClick(3);
			break;

		default:
			break;
		}
	}
	public NotificationDetails getNotificationDetails() {
		return notificationDetails;
	}
	
	
	/**
	 * Only stores the data; the arrows change on the next setSelectedGroup call.
	 */
	public void setNotificationDetails(NotificationDetails notificationDetails) {
		this.notificationDetails = notificationDetails;
	}
	   
	/**
	 * Moves the arrow from its own position to 20% of the parent's width to the right and 20% of
	 * its height down over 500 ms, then back again, repeating forever at constant speed. Example:
	 * in a 300 by 100 pixel parent the arrow travels 60 px right and 20 px down. setAnimation
	 * replaces any animation already on the view.
	 */
	void animation(ImageView arrowImageView) {
		TranslateAnimation anim = new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, 0.2f,
				Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, 0.2f);
		anim.setDuration(500);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setInterpolator(new LinearInterpolator());
		arrowImageView.setAnimation(anim);
	}


	/**
	 * Hides and stops the arrow for group 1 (left), 2 (centre) or 3 (right); other values hide
	 * nothing. The stored notification data is left as it is, so the next setSelectedGroup can
	 * show the arrow again.
	 */
	public void setArrowinVisible(int i) {
		System.out.print("group type bottem tab "+i);
		if(i==1)
		{
			letArraowImageView.setVisibility(View.INVISIBLE);
			letArraowImageView.clearAnimation();
		}
		
		if(i==3)
		{
			rightArraowImageView.setVisibility(View.INVISIBLE);
			rightArraowImageView.clearAnimation();
		}
		
		if(i==2)
		{
			ownArraowImageView.setVisibility(View.INVISIBLE);
			ownArraowImageView.clearAnimation();
		}	
	}
}
