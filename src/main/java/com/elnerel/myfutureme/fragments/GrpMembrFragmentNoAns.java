/*
 * Shows a group's members as five draggable figures and lets the user poke members who have not
 * answered. initialization finds each container's views, onWindowFocusChanged sets the layout
 * rules and records start positions, and animationMethod attaches one touch listener per figure.
 * onStart posts setOwnerChk after one second; it puts owners in the centre slot and up to four
 * others in slots 1 to 4, tagging each slot with a list index. A drag moves a figure, nudges any
 * figure it overlaps, swings its legs and loops a sound, and release animates every figure home. A
 * short tap on slots 1 to 4 sends a poke through FragmentServiceCall, and onResult hides that
 * slot's arrow.
 */
package com.elnerel.myfutureme.fragments;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elnerel.myfutureme.HomeActivity;
import com.elnerel.myfutureme.Model.GeneralResponse;
import com.elnerel.myfutureme.Model.GroupMembers;
import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.appinterface.HandleCallback;
import com.elnerel.myfutureme.appinterface.LoadImageInterface;
import com.elnerel.myfutureme.connection.FragmentServiceCall;
import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.FunctionHelper;
import com.elnerel.myfutureme.utility.custome.MaskableFrameLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * callWebservice hands this fragment to FragmentServiceCall as its callback, so the poke reply
 * arrives in onResult. The five touch listeners share state through fields: the start positions,
 * the displacement counters and the single MediaPlayer.
 */
public class GrpMembrFragmentNoAns extends Fragment implements LoadImageInterface, HandleCallback {

	private TextView btnNext;
	private View cloudWithHangerLayout;
	private ArrayList<ViewGroup> listDragContainers;
	private int heightPuppetLayout;
	private MaskableFrameLayout maskingFrm1, maskingFrm2, maskingFrm3, maskingFrm5, maskingFrm4;
	/**
	 * Slot index 0 to 3 of the most recent poke. onclickCheck sets it just before callWebservice,
	 * so onResult knows which arrow to hide and which member to mark as poked. It stays -1 until
	 * the first poke; onResult then changes no slot but still shows the server's message.
	 */
	private int selected = -1;

	/**
	 * Bound to the looper of the thread that constructs the fragment, and used only to delay run
	 * by one second from onStart.
	 */
	private Handler mHandler = new Handler();

	/************************************************
	 * @DECLARING CONTAINERS *
	 *************************************/
	private LinearLayout frnd_cnt1, frnd_cnt2, frnd_cnt3, frnd_cnt4, frnd_cnt5;
	/**
	 * imgRays exists only inside frnd_cnt5, the owner's slot, and carries the endless pulse set up
	 * in initialization.
	 */
	private ImageView imgPicFrnd1, imgPicFrnd2, imgPicFrnd3, imgPicFrnd4, imgPicFrnd5, imgRays;
	/**
	 * One arrow per non-owner slot. setOwnerChk shows it only for a member who can still be poked,
	 * and onResult hides it once a poke succeeds.
	 */
	private ImageView imgArrow1, imgArrow2, imgArrow3, imgArrow4;
	/************************************************
	 * @POSITION VARS OF VIEWS *
	 *************************************/

	private float startX = 0, startY = 0;
	/**
	 * Position of each container after layout, recorded by the runnable posted in
	 * onWindowFocusChanged. Every drag release animates all five figures back to these values, and
	 * each nudge is an offset from them rather than from a figure's current x.
	 */
	private float container2StartX = 0, container2StartY = 0, container3StartX = 0, container3StartY = 0;
	private float container4StartX = 0, container4StartY = 0, container5StartX = 0, container5StartY = 0;

	/**
	 * Each counter holds the total horizontal push given to one neighbour during the current drag:
	 * Left when the dragged figure comes from that neighbour's left, Right when it comes from its
	 * right. Which container a counter drives depends on the listener; in frnd_cnt1's listener
	 * displacementCounter pushes frnd_cnt2, and in the other four it pushes frnd_cnt1. Every UP
	 * resets all eight to 0, so the next drag starts a fresh push.
	 */
	private float displacementCounterLeft = 0;
	private float displacementCounterRight = 0;
	private float displacementCounter2Left = 0;
	private float displacementCounter2Right = 0;
	private float displacementCounter3Left = 0;
	private float displacementCounter3Right = 0;
	private float displacementCounter4Left = 0;
	private float displacementCounter4Right = 0;

	/************************************************
	 * @DECLARING VELOCITY TRACKERS *
	 *************************************/
	private VelocityTracker mVelocityTracker = null, mVelocityTracker2 = null, mVelocityTracker3 = null, mVelocityTracker4 = null, mVelocityTracker5 = null;

	/**
	 * Parent RelativeLayout of the five containers; the rules that onWindowFocusChanged sets on
	 * them are relative to it and to each other.
	 */
	RelativeLayout layoutContainerPuppets;

	GroupMembers groupMember;

	/**
	 * Leaves groupMembers null, so onStart posts no fill, no slot receives a tag and onclickCheck
	 * never reaches a poke. The framework calls this constructor when it recreates a fragment.
	 */
	public GrpMembrFragmentNoAns() {
	}

	/**
	 * Members shown by this fragment. setOwnerChk reorders it so that non-owners come first, and
	 * each slot's tag is an index into it, so onclickCheck and onResult both rely on that order.
	 */
	ArrayList<GroupMembers> groupMembers;
	/**
	 * Sent as a string with every poke request.
	 */
	int group_id;


	boolean isNotifcation;

	int check;

	/**
	 * Copies the member references into a new list, so the removals and appends in setOwnerChk
	 * leave the caller's list order alone. The member objects themselves are shared, so
	 * setIs_poked in onResult changes them for the caller too. A null list throws at size().
	 * SuppressLint silences the lint rule against fragments with non-default constructors.
	 */
	@SuppressLint("ValidFragment")
	public GrpMembrFragmentNoAns(ArrayList<GroupMembers> groupMembers, int group_id, int check, String resolution, boolean isNotifcation) {
		this.check = check;
		this.groupMembers = new ArrayList<GroupMembers>();
		for (int i = 0; i < groupMembers.size(); i++) {
			this.groupMembers.add(groupMembers.get(i));
		}
		this.group_id = group_id;
		this.resolution = resolution;
		this.isNotifcation = isNotifcation;
	}



	Context context;

	/**
	 * Inflates no_ans_layout without attaching it, because the container attaches the returned
	 * view itself. initialization runs later from onViewCreated, once this view exists.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		context = getActivity();
		return inflater.inflate(R.layout.no_ans_layout, container, false);
	}

	/**
	 * Leg images, one per container. The pendulum animation swings them while a figure is held,
	 * and they are cleared on release.
	 */
	private ImageView ivLegs1, ivLegs2, ivLegs3, ivLegs4, ivLegs5;

	/**
	 * Runs after onCreateView has returned the view, so initialization can find children and
	 * onWindowFocusChanged can call getView().
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		cloudWithHangerLayout(view);
		initialization(view);
	}

	FunctionHelper functionHelper;
	private String resolution;

	/**
	 * Finds the views, hides every slot until setOwnerChk fills it, starts the owner's pulse and
	 * keeps each picture sized to its mask. It ends by laying out the containers and attaching the
	 * touch listeners. The listeners read the start positions at release time, not when they are
	 * attached.
	 */
	private void initialization(View view) {
		mContext = getActivity();
		// Used for the network check and for the toasts in callWebservice and onResult.
		functionHelper = new FunctionHelper(getActivity());

		layoutContainerPuppets = (RelativeLayout) view.findViewById(R.id.layoutContainerPuppets);
		layoutContainerPuppets.setVisibility(View.VISIBLE);

		functionHelper = new FunctionHelper(getActivity());

		frnd_cnt1 = (LinearLayout) view.findViewById(R.id.frnd_cnt1);
		frnd_cnt2 = (LinearLayout) view.findViewById(R.id.frnd_cnt2);
		frnd_cnt3 = (LinearLayout) view.findViewById(R.id.frnd_cnt3);
		frnd_cnt4 = (LinearLayout) view.findViewById(R.id.frnd_cnt4);
		frnd_cnt5 = (LinearLayout) view.findViewById(R.id.frnd_cnt5);


		// All containers hold the same child ids, so each lookup is made on its own container; a
		// lookup from the root view would return only the first match.
		ivLegs1 = ((ImageView) frnd_cnt1.findViewById(R.id.imageView11));
		ivLegs2 = ((ImageView) frnd_cnt2.findViewById(R.id.imageView11));
		ivLegs3 = ((ImageView) frnd_cnt3.findViewById(R.id.imageView11));
		ivLegs4 = ((ImageView) frnd_cnt4.findViewById(R.id.imageView11));
		ivLegs5 = ((ImageView) frnd_cnt5.findViewById(R.id.imageView11));
		imgPicFrnd1 = (ImageView) frnd_cnt1.findViewById(R.id.imgPic);
		imgPicFrnd2 = (ImageView) frnd_cnt2.findViewById(R.id.imgPic);
		imgPicFrnd3 = (ImageView) frnd_cnt3.findViewById(R.id.imgPic);
		imgPicFrnd4 = (ImageView) frnd_cnt4.findViewById(R.id.imgPic);
		imgPicFrnd5 = (ImageView) frnd_cnt5.findViewById(R.id.imgPic);
		imgRays = (ImageView) frnd_cnt5.findViewById(R.id.imgRays);
		maskingFrm1 = (MaskableFrameLayout) frnd_cnt1.findViewById(R.id.maskingImageViewId);
		maskingFrm2 = (MaskableFrameLayout) frnd_cnt2.findViewById(R.id.maskingImageViewId);
		// The owner's slot uses the maskingFrm id for its mask, unlike the other four.
		maskingFrm5 = (MaskableFrameLayout) frnd_cnt5.findViewById(R.id.maskingFrm);
		maskingFrm4 = (MaskableFrameLayout) frnd_cnt4.findViewById(R.id.maskingImageViewId);
		maskingFrm3 = (MaskableFrameLayout) frnd_cnt3.findViewById(R.id.maskingImageViewId);
		imgArrow1=(ImageView)frnd_cnt1.findViewById(R.id.imgArrow);
		imgArrow2=(ImageView)frnd_cnt2.findViewById(R.id.imgArrow);
		imgArrow4=(ImageView)frnd_cnt4.findViewById(R.id.imgArrow);
		imgArrow3=(ImageView)frnd_cnt3.findViewById(R.id.imgArrow);
		// Arrows start hidden; setOwnerChk shows them member by member.
		imgArrow1.setVisibility(View.INVISIBLE);
		imgArrow2.setVisibility(View.INVISIBLE);
		imgArrow4.setVisibility(View.INVISIBLE);
		imgArrow3.setVisibility(View.INVISIBLE);
		// All slots start invisible, and setOwnerChk makes visible only those it fills. For
		// example, with two non-owners and no owner, only frnd_cnt1 and frnd_cnt2 appear.
		frnd_cnt1.setVisibility(View.INVISIBLE);
		frnd_cnt2.setVisibility(View.INVISIBLE);
		frnd_cnt3.setVisibility(View.INVISIBLE);
		frnd_cnt4.setVisibility(View.INVISIBLE);
		frnd_cnt5.setVisibility(View.INVISIBLE);
		frnd_cnt1.setClickable(true);
		frnd_cnt1.setEnabled(true);
		frnd_cnt1.setFocusable(true);
		frnd_cnt1.setFocusableInTouchMode(true);
		// Pulses from full size to 90 percent about the view centre, 500 ms each way, reversing
		// forever. setAnimation attaches it without a start time, so it begins when imgRays is
		// next drawn, which happens once frnd_cnt5 is made visible.
		Animation anim = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		anim.setFillAfter(true); // Needed to keep the result of the animation
		anim.setDuration(500);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);
		imgRays.setAnimation(anim);
		// The listener is never removed, so on every layout pass it resizes the picture to its
		// mask frame's current width and height. Any exception is only printed, and the picture
		// keeps its earlier size.
		imgPicFrnd1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				try {
					imgPicFrnd1.setLayoutParams(new FrameLayout.LayoutParams(maskingFrm1.getWidth(), maskingFrm1.getHeight()));

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// Same sizing for each of the other four pictures, each measured against the mask frame of
		// its own container.
		imgPicFrnd2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				try {
					imgPicFrnd2.setLayoutParams(new FrameLayout.LayoutParams(maskingFrm2.getWidth(), maskingFrm2.getHeight()));

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		imgPicFrnd3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				try {
					imgPicFrnd3.setLayoutParams(new FrameLayout.LayoutParams(maskingFrm3.getWidth(), maskingFrm3.getHeight()));

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		imgPicFrnd4.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				try {
					imgPicFrnd4.setLayoutParams(new FrameLayout.LayoutParams(maskingFrm4.getWidth(), maskingFrm4.getHeight()));

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		imgPicFrnd5.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				try {
					imgPicFrnd5.setLayoutParams(new FrameLayout.LayoutParams(maskingFrm5.getWidth(), maskingFrm5.getHeight()));

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		frnd_cnt1.requestDisallowInterceptTouchEvent(true);
		// Called directly rather than by the system. It sets the container layout rules and posts
		// the capture of start positions, and it needs getView(), which exists by this point.
		onWindowFocusChanged(true);
		// Touch listeners are attached last, after every view field they use has been set.
		animationMethod();

	}

	/**
	 * Posted from onStart with a one-second delay. If the fragment has been detached by then,
	 * getActivity() is null and the resulting exception is only printed. isAdded() skips the fill
	 * when the fragment is no longer added.
	 */
	Runnable run = new Runnable() {

		public void run() {

			try {
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(isAdded())
							setOwnerChk();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Posts the fill on every start, so a return to this screen refills the slots and sets the
	 * arrows again. A null or empty list posts nothing, and every slot stays invisible.
	 */
	@Override
	public void onStart() {
		super.onStart();
			if(groupMembers!=null && groupMembers.size()>0)
			mHandler.postDelayed(run, 1*1000);
	}

	/**
	 * Fills the figure slots from groupMembers. Owners go to slot 5 and are then removed from the
	 * list. The remaining members take slots 1 to 4 in list order, and any beyond the fourth are
	 * not shown. Each slot's tag is set to the member's index in this reduced list, and
	 * onclickCheck uses that tag. The owners are then put back at the end of the list, which keeps
	 * those indexes, so a later call finds them again.
	 */
	void setOwnerChk() {
		((HomeActivity) getActivity()).setInivisble(2);
		if (groupMembers != null && groupMembers.size() > 0) {
			ArrayList<GroupMembers> gList = new ArrayList<GroupMembers>();
			for (int i = 0; i < groupMembers.size(); i++) {
				// Every owner is loaded into the same slot-5 picture, one after another, and is
				// collected for removal.
				if (groupMembers.get(i).isOwner()) {
					imageLoader.displayImage(groupMembers.get(i).getAvtar_large(), imgPicFrnd5, options, animationListener);
					frnd_cnt5.setVisibility(View.VISIBLE);
					GroupMembers owner = groupMembers.get(i);
					gList.add(groupMembers.get(i));
				}
			}
			// Removal waits until the scan ends, so the indexes the first loop walks are not
			// shifted under it.
			for (int j = 0; j < gList.size(); j++) {
				groupMembers.remove(gList.get(j));
			}
			// Index i is also the slot: member 0 goes to frnd_cnt1, member 1 to frnd_cnt2 and so
			// on, and the same i becomes that slot's tag.
			for (int i = 0; i < groupMembers.size(); i++) {
				switch (i) {
					case 0:
						// A null or blank avatar leaves the picture as it was.
						if (groupMembers.get(i).getAvtar_large() != null && !groupMembers.get(i).getAvtar_large().trim().equals("")) {
							imageLoader.displayImage(groupMembers.get(i).getAvtar_large(), imgPicFrnd1, options, animationListener);
						}
						// A poked or Accepted member gets no arrow, and the slot flag is set so
						// onclickCheck sends nothing for it. Declined also hides the arrow but
						// leaves the flag alone. Any other status, such as Pending with is_poked
						// 0, shows the arrow. For example, is_poked 1 with status Pending hides
						// the arrow and sets firstFriendFlag.
						if(groupMembers.get(i).getIs_poked()==1 || groupMembers.get(i).getStatus().equals("Accepted")){
							firstFriendFlag=true;
							imgArrow1.setVisibility(View.INVISIBLE);
						}else
							imgArrow1.setVisibility(View.VISIBLE);
						if(groupMembers.get(i).getStatus().equals("Declined")){
							imgArrow1.setVisibility(View.INVISIBLE);
						}
						frnd_cnt1.setVisibility(View.VISIBLE);
						frnd_cnt1.setTag(i);
						break;
					// Same rules for slot 2, using secondFriendFlag and imgArrow2.
					case 1:
						if (groupMembers.get(i).getAvtar_large() != null && !groupMembers.get(i).getAvtar_large().trim().equals("")) {
							imageLoader.displayImage(groupMembers.get(i).getAvtar_large(), imgPicFrnd2, options, animationListener);
						}
						if(groupMembers.get(i).getIs_poked()==1 || groupMembers.get(i).getStatus().equals("Accepted")){
							secondFriendFlag=true;
							imgArrow2.setVisibility(View.INVISIBLE);
						}else
							imgArrow2.setVisibility(View.VISIBLE);
						if(groupMembers.get(i).getStatus().equals("Declined")){
							imgArrow2.setVisibility(View.INVISIBLE);
						}
						frnd_cnt2.setVisibility(View.VISIBLE);
						frnd_cnt2.setTag(i);
						break;
					case 2:
						if (groupMembers.get(i).getAvtar_large() != null && !groupMembers.get(i).getAvtar_large().trim().equals("")) {
							imageLoader.displayImage(groupMembers.get(i).getAvtar_large(), imgPicFrnd3, options, animationListener);
						}
						if(groupMembers.get(i).getIs_poked()==1 || groupMembers.get(i).getStatus().equals("Accepted")){
							thirdFriendFlag=true;
							imgArrow3.setVisibility(View.INVISIBLE);
						}else
							imgArrow3.setVisibility(View.VISIBLE);
						if(groupMembers.get(i).getStatus().equals("Declined")){
							imgArrow3.setVisibility(View.INVISIBLE);
						}
						frnd_cnt3.setVisibility(View.VISIBLE);
						frnd_cnt3.setTag(i);
						break;
					case 3:
						if (groupMembers.get(i).getAvtar_large() != null && !groupMembers.get(i).getAvtar_large().trim().equals("")) {

							imageLoader.displayImage(groupMembers.get(i).getAvtar_large(), imgPicFrnd4, options, animationListener);
						}
						if(groupMembers.get(i).getIs_poked()==1 || groupMembers.get(i).getStatus().equals("Accepted")){
							fourthFriendFlag=true;
							imgArrow4.setVisibility(View.INVISIBLE);
						}else
							imgArrow4.setVisibility(View.VISIBLE);
						if(groupMembers.get(i).getStatus().equals("Declined")){
							imgArrow4.setVisibility(View.INVISIBLE);
						}
						frnd_cnt4.setVisibility(View.VISIBLE);
						frnd_cnt4.setTag(i);
						break;
					default:
						break;
				}
			}
			groupMembers.addAll(gList);

		}
	}

	/**
	 * Shows slot 3 as a placeholder: the face drawable replaces the picture, and the mask frame
	 * and arrow are hidden.
	 */
	void setthirdBlankMethod() {
		frnd_cnt3.setVisibility(View.VISIBLE);
		imgPicFrnd3.setImageResource(R.drawable.face);
		MaskableFrameLayout maskImage = (MaskableFrameLayout) frnd_cnt3.findViewById(R.id.maskingImageViewId);


		maskImage.setVisibility(View.INVISIBLE);
		imgArrow3.setVisibility(View.INVISIBLE);
	}

	/**
	 * Same placeholder for slot 4.
	 */
	void setFouthBlankMethod() {
		frnd_cnt4.setVisibility(View.VISIBLE);
		imgPicFrnd4.setImageResource(R.drawable.face);
		MaskableFrameLayout maskingImageViewId = (MaskableFrameLayout) frnd_cnt4.findViewById(R.id.maskingImageViewId);
		maskingImageViewId.setVisibility(View.INVISIBLE);
		imgArrow4.setVisibility(View.INVISIBLE);
	}


	/**
	 * Same placeholder for slot 1, which is also made non-clickable.
	 */
	void setFirstBlankMethod() {
		frnd_cnt1.setVisibility(View.VISIBLE);
		frnd_cnt1.setClickable(false);
		imgPicFrnd1.setImageResource(R.drawable.face);
		MaskableFrameLayout maskingImageViewId = (MaskableFrameLayout) frnd_cnt1.findViewById(R.id.maskingImageViewId);
		maskingImageViewId.setVisibility(View.INVISIBLE);
		imgArrow1.setVisibility(View.INVISIBLE);

	}

	/**
	 * Same placeholder for slot 2.
	 */
	void setSecondBlankMethod() {
		frnd_cnt2.setVisibility(View.VISIBLE);
		imgPicFrnd2.setImageResource(R.drawable.face);
		MaskableFrameLayout maskingImageViewId = (MaskableFrameLayout) frnd_cnt2.findViewById(R.id.maskingImageViewId);
		maskingImageViewId.setVisibility(View.INVISIBLE);
		imgArrow2.setVisibility(View.INVISIBLE);
	}

	/**
	 * Builds a JSON body with user_id and group_id, the latter as a string, and sends it to HOST
	 * plus POKE_FRND. It passes CODE_POKE_FRND so onResult can recognise the reply. Without a
	 * network only a toast appears and this call does not reach onResult, but selected keeps the
	 * value onclickCheck gave it.
	 */
	private void callWebservice(String user_id) {
		JSONObject jsonObject=null;
		try {
			jsonObject=new JSONObject();
			jsonObject.put("user_id",user_id);
			jsonObject.put("group_id",String.valueOf(group_id));
		}catch (JSONException e) { }

		if (functionHelper.isNetworkAvailable()) {
			FragmentServiceCall pokeCall = new FragmentServiceCall(this, jsonObject, Webservices.CODE_POKE_FRND);
			pokeCall.execute(Webservices.HOST + Webservices.POKE_FRND);
		} else {
			functionHelper.shortToast(getString(R.string.alert_nn));
		}
	}
	/**
	 * Any response code other than CODE_POKE_FRND is ignored. A null result, or a reply that Gson
	 * cannot parse, shows the server error toast. Otherwise the server's description is shown
	 * whether the status is true or false, and only a true status updates the slot held in
	 * selected.
	 */
	@Override
	public void onResult(String result, int responseCode) {
		if (result != null) {
			switch (responseCode) {
				case Webservices.CODE_POKE_FRND:
					try {
						GeneralResponse generalResponse  = new Gson().fromJson(result, GeneralResponse.class);
						if(generalResponse.isStatus()){
							if(selected==-1);
							else{
								// selected is a slot index and equals that slot's tag, so it is
								// also the member's index. For example, tapping frnd_cnt3 gives
								// tag 2, selected 2 and groupMembers.get(2). The flag set here
								// stops onclickCheck from poking that slot again.
								switch (selected){
									case 0:
										firstFriendFlag=true;
										// Marking the member makes onclickCheck's is_poked test
										// fail for it, and the next setOwnerChk also keeps the
										// arrow hidden.
										groupMembers.get(selected).setIs_poked(1);
										imgArrow1.setVisibility(View.INVISIBLE);
										break;
									case 1:
										secondFriendFlag=true;
										groupMembers.get(selected).setIs_poked(1);
										imgArrow2.setVisibility(View.INVISIBLE);
										break;
									case 2:
										thirdFriendFlag=true;
										groupMembers.get(selected).setIs_poked(1);
										imgArrow3.setVisibility(View.INVISIBLE);
										break;
									case 3:
										fourthFriendFlag=true;
										groupMembers.get(selected).setIs_poked(1);
										imgArrow4.setVisibility(View.INVISIBLE);
										break;
								}
							}
							functionHelper.shortToast(generalResponse.getDescription());
						}else
							functionHelper.shortToast(generalResponse.getDescription());
					} catch (Exception e) {
						functionHelper.shortToast(getString(R.string.server_eror));
						e.printStackTrace();
					}
					break;
			}
		}else {
			functionHelper.shortToast(getString(R.string.server_eror));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// onDetach and onPause release the player only while it is playing, onDestroy a stopped one
		// too. Every one nulls the field after release, so a later callback skips it.
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	public void onPause() {

		super.onPause();
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	/**
	 * One player is shared by all five figures: each press builds a new one in startMPayler, each
	 * release stops it, and the lifecycle methods release it.
	 */
	private MediaPlayer mPlayer;
	boolean isMediaPlay = false;

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Replaces any earlier player, playing or stopped, with a new looping player. The empty
	 * completion listener never fires while looping is on.
	 */
	private void startMPayler() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
		mPlayer = getMediaPlayer(getActivity());
		mPlayer.setLooping(true);
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
			}
		});
		mPlayer.start();
	}
	/**
	 * On API 19 and up, reflection first builds a SubtitleController with a Handler and attaches
	 * it as the subtitle anchor. Any failure in those steps is swallowed. Both branches then
	 * release the instance made on the first line and return a new player from
	 * MediaPlayer.create.
	 */
	MediaPlayer getMediaPlayer(Context context) {
		MediaPlayer mediaplayer = new MediaPlayer();
		// Below API 19 no reflection is tried.
		if (Build.VERSION.SDK_INT < 19) {
			mediaplayer.release();
			return MediaPlayer.create(getActivity(), R.raw.scanner_type04_48k);
		} else {
			try {
				// These classes are looked up by name through reflection. If any class,
				// constructor, field or method is missing, the outer catch swallows the exception
				// and the code falls through to the same release and create.
				Class<?> cMediaTimeProvider = Class.forName("android.media.MediaTimeProvider");
				Class<?> cSubtitleController = Class.forName("android.media.SubtitleController");
				Class<?> iSubtitleControllerAnchor = Class.forName("android.media.SubtitleController$Anchor");
				Class<?> iSubtitleControllerListener = Class.forName("android.media.SubtitleController$Listener");

				Constructor constructor = cSubtitleController.getConstructor(new Class[] { Context.class, cMediaTimeProvider, iSubtitleControllerListener });

				// Constructed with a null time provider and a null listener.
				Object subtitleInstance = constructor.newInstance(context, null, null);

				// The controller's private mHandler field is set to a Handler bound to the calling
				// thread's looper. The finally block turns accessibility back off on both the
				// success and the failure path.
				Field f = cSubtitleController.getDeclaredField("mHandler");

				f.setAccessible(true);
				try {
					f.set(subtitleInstance, new Handler());
				} catch (IllegalAccessException e) {
					mediaplayer.release();
					return MediaPlayer.create(getActivity(), R.raw.scanner_type04_48k);
				} finally {
					f.setAccessible(false);
				}

				Method setsubtitleanchor = mediaplayer.getClass().getMethod("setSubtitleAnchor", new Class[] { cSubtitleController, iSubtitleControllerAnchor });

				// Invoked with a null anchor, and only on the first instance.
				setsubtitleanchor.invoke(mediaplayer, subtitleInstance, null);
			} catch (Exception e) {
			}
			mediaplayer.release();
			return MediaPlayer.create(getActivity(), R.raw.scanner_type04_48k);
		}
	}
	/**
	 * Stops the player without releasing it; the stopped player is released by the next press in
	 * startMPayler or by onDestroy.
	 */
	private void stopMPayler() {
		// A player that onPause already released during the press is skipped.
		if (mPlayer != null)
			mPlayer.stop();
	}

	/**
	 * Offsets from the finger's raw screen position to the view's position, taken at DOWN and
	 * added back on each MOVE so the figure keeps its grab point. Example: view x 100 and finger
	 * rawX 340 give -240; when the finger reaches 400 the figure moves to x 160, 60 px like the
	 * finger.
	 */
	private float initialX, initialY, container2InitialX, container2InitialY, container3InitialX, container3InitialY, container4InitialX, container4InitialY, container5InitialX, container5InitialY;

	/************************************************
	 * @DECLARING LEGS ANIMATIONS *
	 *************************************/
	Animation pendulumAnimate1, pendulumAnimate2, pendulumAnimate3, pendulumAnimate4, pendulumAnimate5;

	/************************************************
	 * @DECLARING FRND_CNT1'S LISTENER *
	 *************************************/
	private void animationMethod() {
		// Listener for slot 1. A press starts the sound and the leg swing. A release under 200 ms
		// is a tap passed to onclickCheck, and every release, tap or not, sends all figures home.
		// A move drags the figure and pushes whichever figures it overlaps. Returning true keeps
		// the rest of the gesture's events coming here.
		frnd_cnt1.setOnTouchListener(new View.OnTouchListener() {
			// Wall-clock time of the last press, taken from Calendar; together with
			// MAX_CLICK_DURATION it separates taps from drags. Example: a press at t and a release
			// at t+150 is a tap, while a release at t+250 is not.
			private long startClickTime;
			private static final int MAX_CLICK_DURATION = 200;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				final int action = event.getActionMasked();
				// The pointer id found at the action index selects whose velocity is read on MOVE;
				// for a MOVE event the action index is 0, the first pointer.
				int index = event.getActionIndex();
				int pointerId = event.getPointerId(index);
				switch (action) {
					case MotionEvent.ACTION_DOWN: {
						startMPayler();
						startClickTime = Calendar.getInstance().getTimeInMillis();

						initialX = frnd_cnt1.getX() - event.getRawX();

						initialY = frnd_cnt1.getY() - event.getRawY();

						// Initialize the Velocity Tracker
						if (mVelocityTracker == null) {
							mVelocityTracker = VelocityTracker.obtain();
						} else {
							// Reset the velocity tracker back to its initial state.
							mVelocityTracker.clear();
						}
						// Add a user's movement to the tracker.
						mVelocityTracker.addMovement(event);

						// Later presses rewind the loaded animation with reset and look the legs
						// up again instead of loading a new animation.
						if (pendulumAnimate1 != null) {
							pendulumAnimate1.reset();
							ivLegs1 = (ImageView) frnd_cnt1.findViewById(R.id.imageView11);
						} else {
							pendulumAnimate1 = AnimationUtils.loadAnimation(getActivity(), R.anim.pendulum_animation);
						}

						ivLegs1.startAnimation(pendulumAnimate1);

						break;
					}

					// Here the sound stops before the tap test, while the other listeners stop it
					// after; both happen in the same call, so the order makes no difference.
					case MotionEvent.ACTION_UP: {

						stopMPayler();
						long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
						if (clickDuration < MAX_CLICK_DURATION) {
							onclickCheck(v);

						}

						ivLegs1.clearAnimation();

						// The listener set here has only empty callbacks. All five figures return
						// together over one second with deceleration, so any figures pushed aside
						// go back as well.
						frnd_cnt1.animate().setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animation) {
							}

							@Override
							public void onAnimationEnd(Animator animation) {
							}

							@Override
							public void onAnimationCancel(Animator animation) {

							}

							@Override
							public void onAnimationRepeat(Animator animation) {

							}
						}).x(startX).y(startY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt2.animate().x(container2StartX).y(container2StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt3.animate().x(container3StartX).y(container3StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt4.animate().x(container4StartX).y(container4StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt5.animate().x(container5StartX).y(container5StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();

						displacementCounterRight = 0;
						displacementCounterLeft = 0;
						displacementCounter2Right = 0;
						displacementCounter2Left = 0;
						displacementCounter3Right = 0;
						displacementCounter3Left = 0;
						displacementCounter4Right = 0;
						displacementCounter4Left = 0;
						break;
					}
					case MotionEvent.ACTION_MOVE: {

						// computeCurrentVelocity(1000) below reports pixels per second, which is
						// the unit of the 150 threshold used for the owner figure.
						mVelocityTracker.addMovement(event);
						// When you want to determine the velocity, call
						// computeCurrentVelocity(). Then call getXVelocity()
						// and getYVelocity() to retrieve the velocity for each
						// pointer ID.
						mVelocityTracker.computeCurrentVelocity(1000);
						// Log velocity of x and y movement for the first
						// pointer
						Log.d("x", "X velocity: " + mVelocityTracker.getXVelocity(pointerId));
						Log.d("y", "Y velocity: " + mVelocityTracker.getYVelocity(pointerId));

						// Duration 0 moves the figure to the finger at once, keeping the grab
						// offset taken at DOWN.
						frnd_cnt1.animate().x(event.getRawX() + initialX).y(event.getRawY() + initialY).setDuration(0).start();

						// Hit rectangles are in the parent's coordinates, so all five can be
						// compared directly; their left edges decide which way a push goes.
						Rect myViewRect = new Rect();
						frnd_cnt1.getHitRect(myViewRect);
						// getting the rectangle of the otherviews
						Rect otherViewRect = new Rect();
						frnd_cnt2.getHitRect(otherViewRect);
						Rect otherViewRect2 = new Rect();
						frnd_cnt3.getHitRect(otherViewRect2);
						Rect otherViewRect3 = new Rect();
						frnd_cnt4.getHitRect(otherViewRect3);
						Rect otherViewRect4 = new Rect();
						frnd_cnt5.getHitRect(otherViewRect4);

						float initRect2X = otherViewRect.left;
						float initRect2Y = otherViewRect.top;

						float initRect3X = otherViewRect2.left;
						float initRect3Y = otherViewRect2.top;

						float initRect4X = otherViewRect3.left;
						float initRect4Y = otherViewRect3.top;

						float initRect5X = otherViewRect4.left;
						float initRect5Y = otherViewRect4.top;

						float movingRectX = myViewRect.left;
						float movingRectY = myViewRect.top;
						if (Rect.intersects(myViewRect, otherViewRect)) {

							if (movingRectY <= (initRect2Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect2Y - (myViewRect.height() / 2))) {
							}

							// Coming from the left pushes frnd_cnt2 right by 5 px per move event,
							// and coming from the right pushes it left by 3 px; equal left edges
							// push nothing. Four overlapping events from the left put it at
							// container2StartX + 20.
							if (movingRectX < initRect2X) {
								displacementCounterLeft = displacementCounterLeft + 5;
								frnd_cnt2.setX(container2StartX + displacementCounterLeft);
							}
							if (movingRectX > initRect2X) {
								displacementCounterRight = displacementCounterRight + 3;
								frnd_cnt2.setX(container2StartX - displacementCounterRight);
							}
						}

						// frnd_cnt3 and frnd_cnt4 are pushed 3 px per event in either direction.
						if (Rect.intersects(myViewRect, otherViewRect2)) {

							if (movingRectY <= (initRect3Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect3Y - (myViewRect.height() / 2))) {
							}
							if (movingRectX < initRect3X) {
								displacementCounter2Left = displacementCounter2Left + 3;
								frnd_cnt3.setX(container3StartX + displacementCounter2Left);
							}
							if (movingRectX > initRect3X) {
								displacementCounter2Right = displacementCounter2Right + 3;
								frnd_cnt3.setX(container3StartX - displacementCounter2Right);
							}
						}

						if (Rect.intersects(myViewRect, otherViewRect3)) {

							if (movingRectY <= (initRect4Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect4Y - (myViewRect.height() / 2))) {
							}
							if (movingRectX < initRect4X) {
								displacementCounter3Left = displacementCounter3Left + 3;
								frnd_cnt4.setX(container4StartX + displacementCounter3Left);
							}
							if (movingRectX > initRect4X) {
								displacementCounter3Right = displacementCounter3Right + 3;
								frnd_cnt4.setX(container4StartX - displacementCounter3Right);
							}
						}

						if (Rect.intersects(myViewRect, otherViewRect4)) {

							if (movingRectY <= (initRect5Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect5Y - (myViewRect.height() / 2))) {
							}
							if (movingRectX < initRect5X) {
								// For the owner figure the step depends on horizontal speed:
								// beyond 150 px/s in either direction it is 25 px per event,
								// otherwise 5. A flick at -400 px/s from the left adds 25, so two
								// such events put frnd_cnt5 50 px right of its start.
								if (mVelocityTracker.getXVelocity(pointerId) > 150 || mVelocityTracker.getXVelocity(pointerId) < -150) {
									displacementCounter4Left = displacementCounter4Left + 25;
									frnd_cnt5.setX(container5StartX + displacementCounter4Left);

								} else {
									displacementCounter4Left = displacementCounter4Left + 5;
									frnd_cnt5.setX(container5StartX + displacementCounter4Left);

								}

							}
							if (movingRectX > initRect5X) {
								if (mVelocityTracker.getXVelocity(pointerId) > 150 || mVelocityTracker.getXVelocity(pointerId) < -150) {
									displacementCounter4Right = displacementCounter4Right + 25;
									frnd_cnt5.setX(container5StartX - displacementCounter4Right);

								} else {
									displacementCounter4Right = displacementCounter4Right + 5;
									frnd_cnt5.setX(container5StartX - displacementCounter4Right);

								}
							}
						}
						break;
					}
					// Only CANCEL recycles the tracker and drops it, so the next DOWN obtains a new
					// one. A parent that takes the drag over sends CANCEL instead of UP; the drag then
					// ends as on UP, with the start time cleared so that it never counts as a tap.
					case MotionEvent.ACTION_CANCEL:
						// Return a VelocityTracker object back to be re-used
						// by others.
						mVelocityTracker.recycle();
						mVelocityTracker = null;
						startClickTime = 0;
						event.setAction(MotionEvent.ACTION_UP);
						return onTouch(v, event);

				}
				// Every action not returned above, including extra pointers, is consumed.
				return true;

			}
		});
		/************************************************
		 * @DECLARING FRND_CNT2'S LISTENER *
		 *************************************/
		frnd_cnt2.setOnTouchListener(new View.OnTouchListener() {

			// Slot 2's listener follows slot 1's, with its own press time, offsets and tracker.
			// Here every push is 5 px, and the owner figure moves 50 px per event when the speed
			// exceeds 150 px/s.
			private long startClickTime;
			private static final int MAX_CLICK_DURATION = 200;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				final int action = event.getActionMasked();
				int index = event.getActionIndex();
				int pointerId = event.getPointerId(index);
				switch (action) {
					case MotionEvent.ACTION_DOWN: {
						startClickTime = Calendar.getInstance().getTimeInMillis();
						startMPayler();

						container2InitialX = frnd_cnt2.getX() - event.getRawX();

						container2InitialY = frnd_cnt2.getY() - event.getRawY();

						// Initialize the Velocity Tracker
						if (mVelocityTracker2 == null) {
							mVelocityTracker2 = VelocityTracker.obtain();
						} else {
							// Reset the velocity tracker back to its initial state.
							mVelocityTracker2.clear();
						}
						// Add a user's movement to the tracker.
						mVelocityTracker2.addMovement(event);

						// A fresh animation with a linear interpolator is loaded on every press.
						pendulumAnimate2 = AnimationUtils.loadAnimation(getActivity(), R.anim.pendulum_animation);
						pendulumAnimate2.setInterpolator(new LinearInterpolator());
						ivLegs2.startAnimation(pendulumAnimate2);

						break;
					}
					case MotionEvent.ACTION_UP: {

						long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;

						if (clickDuration < MAX_CLICK_DURATION) {
							onclickCheck(v);
						}
						stopMPayler();
						ivLegs2.clearAnimation();
						frnd_cnt2.animate().setListener(new Animator.AnimatorListener() {

							@Override
							public void onAnimationStart(Animator animation) {

							}

							@Override
							public void onAnimationEnd(Animator animation) {

							}

							@Override
							public void onAnimationCancel(Animator animation) {

							}

							@Override
							public void onAnimationRepeat(Animator animation) {

							}
						}).x(container2StartX).y(container2StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();

						frnd_cnt1.animate().x(startX).y(startY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt3.animate().x(container3StartX).y(container3StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt4.animate().x(container4StartX).y(container4StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt5.animate().x(container5StartX).y(container5StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						displacementCounterRight = 0;
						displacementCounterLeft = 0;
						displacementCounter2Right = 0;
						displacementCounter2Left = 0;
						displacementCounter3Right = 0;
						displacementCounter3Left = 0;
						displacementCounter4Right = 0;
						displacementCounter4Left = 0;
						break;
					}
					case MotionEvent.ACTION_MOVE: {
						mVelocityTracker2.addMovement(event);
						mVelocityTracker2.computeCurrentVelocity(1000);

						frnd_cnt2.animate().x(event.getRawX() + container2InitialX).y(event.getRawY() + container2InitialY).setDuration(0).start();
						Rect myViewRect = new Rect();
						frnd_cnt2.getHitRect(myViewRect);
						Rect otherViewRect = new Rect();
						frnd_cnt1.getHitRect(otherViewRect);
						Rect otherViewRect2 = new Rect();
						frnd_cnt3.getHitRect(otherViewRect2);
						Rect otherViewRect3 = new Rect();
						frnd_cnt4.getHitRect(otherViewRect3);
						Rect otherViewRect4 = new Rect();
						frnd_cnt5.getHitRect(otherViewRect4);

						float initRect2X = otherViewRect.left;
						float initRect2Y = otherViewRect.top;

						float initRect3X = otherViewRect2.left;
						float initRect3Y = otherViewRect2.top;

						float initRect4X = otherViewRect3.left;
						float initRect4Y = otherViewRect3.top;

						float initRect5X = otherViewRect4.left;
						float initRect5Y = otherViewRect4.top;

						float movingRectX = myViewRect.left;
						float movingRectY = myViewRect.top;
						// In this listener displacementCounter drives frnd_cnt1, pushing it from
						// its recorded startX.
						if (Rect.intersects(myViewRect, otherViewRect)) {

							if (movingRectY <= (initRect2Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect2Y - (myViewRect.height() / 2))) {
							}

							if (movingRectX < initRect2X) {
								displacementCounterLeft = displacementCounterLeft + 5;
								frnd_cnt1.setX(startX + displacementCounterLeft);
							}
							if (movingRectX > initRect2X) {
								displacementCounterRight = displacementCounterRight + 5;
								frnd_cnt1.setX(startX - displacementCounterRight);
							}
						}

						if (Rect.intersects(myViewRect, otherViewRect2)) {

							if (movingRectY <= (initRect3Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect3Y - (myViewRect.height() / 2))) {
							}
							if (movingRectX < initRect3X) {
								displacementCounter2Left = displacementCounter2Left + 5;
								frnd_cnt3.setX(container3StartX + displacementCounter2Left);
							}
							if (movingRectX > initRect3X) {
								displacementCounter2Right = displacementCounter2Right + 5;
								frnd_cnt3.setX(container3StartX - displacementCounter2Right);
							}
						}

						if (Rect.intersects(myViewRect, otherViewRect3)) {

							if (movingRectY <= (initRect4Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect4Y - (myViewRect.height() / 2))) {
							}
							if (movingRectX < initRect4X) {
								displacementCounter3Left = displacementCounter3Left + 5;
								frnd_cnt4.setX(container4StartX + displacementCounter3Left);
							}
							if (movingRectX > initRect4X) {
								displacementCounter3Right = displacementCounter3Right + 5;
								frnd_cnt4.setX(container4StartX - displacementCounter3Right);
							}
						}

						if (Rect.intersects(myViewRect, otherViewRect4)) {

							if (movingRectY <= (initRect5Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect5Y - (myViewRect.height() / 2))) {
							}
							if (movingRectX < initRect5X) {
								// A fast move here pushes the owner 50 px per event, twice the
								// step used in slot 1's listener.
								if (mVelocityTracker2.getXVelocity(pointerId) > 150 || mVelocityTracker2.getXVelocity(pointerId) < -150) {
									displacementCounter4Left = displacementCounter4Left + 50;
									frnd_cnt5.setX(container5StartX + displacementCounter4Left);

								} else {
									displacementCounter4Left = displacementCounter4Left + 5;
									frnd_cnt5.setX(container5StartX + displacementCounter4Left);
								}
							}
							if (movingRectX > initRect5X) {
								if (mVelocityTracker2.getXVelocity(pointerId) > 150 || mVelocityTracker2.getXVelocity(pointerId) < -150) {
									displacementCounter4Right = displacementCounter4Right + 50;
									frnd_cnt5.setX(container5StartX - displacementCounter4Right);

								} else {
									displacementCounter4Right = displacementCounter4Right + 5;
									frnd_cnt5.setX(container5StartX - displacementCounter4Right);
								}
							}
						}

						break;
					}
					case MotionEvent.ACTION_CANCEL:
						// Return a VelocityTracker object back to be re-used
						// by others.
						mVelocityTracker2.recycle();
						mVelocityTracker2 = null;
						startClickTime = 0;
						event.setAction(MotionEvent.ACTION_UP);
						return onTouch(v, event);

				}
				return true;

			}
		});

		/************************************************
		 * @DECLARING FRND_CNT3'S LISTENER *
		 *************************************/
		frnd_cnt3.setOnTouchListener(new View.OnTouchListener() {
			// Slot 3's listener matches slot 2's, except that on a press the sound starts after
			// the leg swing and unhandled actions return false.
			private long startClickTime;

			private static final int MAX_CLICK_DURATION = 200;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				final int action = event.getActionMasked();
				int index = event.getActionIndex();
				int pointerId = event.getPointerId(index);
				switch (action) {
					case MotionEvent.ACTION_DOWN: {

						startClickTime = Calendar.getInstance().getTimeInMillis();
						container3InitialX = frnd_cnt3.getX() - event.getRawX();
						container3InitialY = frnd_cnt3.getY() - event.getRawY();

						// Initialize the Velocity Tracker
						if (mVelocityTracker3 == null) {
							mVelocityTracker3 = VelocityTracker.obtain();
						} else {
							// Reset the velocity tracker back to its initial state.
							mVelocityTracker3.clear();
						}
						// Add a user's movement to the tracker.
						mVelocityTracker3.addMovement(event);

						pendulumAnimate3 = AnimationUtils.loadAnimation(getActivity(), R.anim.pendulum_animation);
						pendulumAnimate3.setInterpolator(new LinearInterpolator());
						ivLegs3.startAnimation(pendulumAnimate3);
						startMPayler();
						break;
					}
					case MotionEvent.ACTION_UP: {

						long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
						if (clickDuration < MAX_CLICK_DURATION) {
							onclickCheck(v);
						}
						stopMPayler();
						ivLegs3.clearAnimation();

						frnd_cnt3.animate().setListener(new Animator.AnimatorListener() {

							@Override
							public void onAnimationStart(Animator animation) {

							}

							@Override
							public void onAnimationEnd(Animator animation) {

							}

							@Override
							public void onAnimationCancel(Animator animation) {

							}

							@Override
							public void onAnimationRepeat(Animator animation) {

							}
						}).x(container3StartX).y(container3StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();

						frnd_cnt1.animate().x(startX).y(startY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt2.animate().x(container2StartX).y(container2StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt4.animate().x(container4StartX).y(container4StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt5.animate().x(container5StartX).y(container5StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						displacementCounterRight = 0;
						displacementCounterLeft = 0;
						displacementCounter2Right = 0;
						displacementCounter2Left = 0;
						displacementCounter3Right = 0;
						displacementCounter3Left = 0;
						displacementCounter4Right = 0;
						displacementCounter4Left = 0;
						break;
					}
					case MotionEvent.ACTION_MOVE: {
						mVelocityTracker3.addMovement(event);
						mVelocityTracker3.computeCurrentVelocity(1000);

						frnd_cnt3.animate().x(event.getRawX() + container3InitialX).y(event.getRawY() + container3InitialY).setDuration(0).start();
						Rect myViewRect = new Rect();
						frnd_cnt3.getHitRect(myViewRect);
						Rect otherViewRect = new Rect();
						frnd_cnt1.getHitRect(otherViewRect);
						Rect otherViewRect2 = new Rect();
						frnd_cnt2.getHitRect(otherViewRect2);
						Rect otherViewRect3 = new Rect();
						frnd_cnt4.getHitRect(otherViewRect3);
						Rect otherViewRect4 = new Rect();
						frnd_cnt5.getHitRect(otherViewRect4);

						float initRect2X = otherViewRect.left;
						float initRect2Y = otherViewRect.top;

						float initRect3X = otherViewRect2.left;
						float initRect3Y = otherViewRect2.top;

						float initRect4X = otherViewRect3.left;
						float initRect4Y = otherViewRect3.top;

						float initRect5X = otherViewRect4.left;
						float initRect5Y = otherViewRect4.top;

						float movingRectX = myViewRect.left;
						float movingRectY = myViewRect.top;
						// In this listener displacementCounter pushes frnd_cnt1 and
						// displacementCounter2 pushes frnd_cnt2.
						if (Rect.intersects(myViewRect, otherViewRect)) {

							if (movingRectY <= (initRect2Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect2Y - (myViewRect.height() / 2))) {
							}

							if (movingRectX < initRect2X) {
								displacementCounterLeft = displacementCounterLeft + 5;
								frnd_cnt1.setX(startX + displacementCounterLeft);
							}
							if (movingRectX > initRect2X) {
								displacementCounterRight = displacementCounterRight + 5;
								frnd_cnt1.setX(startX - displacementCounterRight);
							}
						}

						if (Rect.intersects(myViewRect, otherViewRect2)) {

							if (movingRectY <= (initRect3Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect3Y - (myViewRect.height() / 2))) {
							}
							if (movingRectX < initRect3X) {
								displacementCounter2Left = displacementCounter2Left + 5;
								frnd_cnt2.setX(container2StartX + displacementCounter2Left);
							}
							if (movingRectX > initRect3X) {
								displacementCounter2Right = displacementCounter2Right + 5;
								frnd_cnt2.setX(container2StartX - displacementCounter2Right);
							}
						}

						if (Rect.intersects(myViewRect, otherViewRect3)) {

							if (movingRectY <= (initRect4Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect4Y - (myViewRect.height() / 2))) {
							}
							if (movingRectX < initRect4X) {
								displacementCounter3Left = displacementCounter3Left + 5;
								frnd_cnt4.setX(container4StartX + displacementCounter3Left);
							}
							if (movingRectX > initRect4X) {
								displacementCounter3Right = displacementCounter3Right + 5;
								frnd_cnt4.setX(container4StartX - displacementCounter3Right);
							}
						}

						if (Rect.intersects(myViewRect, otherViewRect4)) {
							Log.d("Collision Detected", "Detected Collision of layout 5");

							if (movingRectY <= (initRect5Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect5Y - (myViewRect.height() / 2))) {
							}
							if (movingRectX < initRect5X) {
								if (mVelocityTracker3.getXVelocity(pointerId) > 150 || mVelocityTracker3.getXVelocity(pointerId) < -150) {
									displacementCounter4Left = displacementCounter4Left + 50;
									frnd_cnt5.setX(container5StartX + displacementCounter4Left);

								} else {
									displacementCounter4Left = displacementCounter4Left + 5;
									frnd_cnt5.setX(container5StartX + displacementCounter4Left);
								}
							}
							if (movingRectX > initRect5X) {
								if (mVelocityTracker3.getXVelocity(pointerId) > 150 || mVelocityTracker3.getXVelocity(pointerId) < -150) {
									displacementCounter4Right = displacementCounter4Right + 50;
									frnd_cnt5.setX(container5StartX - displacementCounter4Right);

								} else {
									displacementCounter4Right = displacementCounter4Right + 5;
									frnd_cnt5.setX(container5StartX - displacementCounter4Right);
								}
							}
						}
						break;
					}
					case MotionEvent.ACTION_CANCEL:
						// Return a VelocityTracker object back to be re-used
						// by others.
						mVelocityTracker3.recycle();
						mVelocityTracker3 = null;
						startClickTime = 0;
						event.setAction(MotionEvent.ACTION_UP);
						return onTouch(v, event);
					// Actions other than the four handled ones, such as a second pointer going
					// down, return false and are left to the framework.
					default:
						return false;

				}
				return true;

			}
		});

		/************************************************
		 * @DECLARING FRND_CNT4'S LISTENER *
		 *************************************/
		frnd_cnt4.setOnTouchListener(new View.OnTouchListener() {
			// Slot 4's listener. Its otherViewRect3 is frnd_cnt2 rather than frnd_cnt4, so
			// displacementCounter3 pushes frnd_cnt2 while this figure is dragged.
			private long startClickTime;
			private static final int MAX_CLICK_DURATION = 200;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				final int action = event.getActionMasked();
				int index = event.getActionIndex();
				int pointerId = event.getPointerId(index);
				switch (action) {
					case MotionEvent.ACTION_DOWN: {
						startClickTime = Calendar.getInstance().getTimeInMillis();
						container4InitialX = frnd_cnt4.getX() - event.getRawX();
						container4InitialY = frnd_cnt4.getY() - event.getRawY();

						// Initialize the Velocity Tracker
						if (mVelocityTracker4 == null) {
							mVelocityTracker4 = VelocityTracker.obtain();
						} else {
							// Reset the velocity tracker back to its initial state.
							mVelocityTracker4.clear();
						}
						// Add a user's movement to the tracker.
						mVelocityTracker4.addMovement(event);

						pendulumAnimate4 = AnimationUtils.loadAnimation(getActivity(), R.anim.pendulum_animation);
						pendulumAnimate4.setInterpolator(new LinearInterpolator());
						ivLegs4.startAnimation(pendulumAnimate4);
						startMPayler();
						break;
					}
					case MotionEvent.ACTION_UP: {

						long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
						if (clickDuration < MAX_CLICK_DURATION) {
							onclickCheck(v);
						}
						stopMPayler();
						ivLegs4.clearAnimation();
						frnd_cnt4.animate().setListener(new Animator.AnimatorListener() {

							@Override
							public void onAnimationStart(Animator animation) {

							}

							@Override
							public void onAnimationEnd(Animator animation) {

							}

							@Override
							public void onAnimationCancel(Animator animation) {

							}

							@Override
							public void onAnimationRepeat(Animator animation) {

							}
						}).x(container4StartX).y(container4StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();

						frnd_cnt1.animate().x(startX).y(startY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt2.animate().x(container2StartX).y(container2StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt3.animate().x(container3StartX).y(container3StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt5.animate().x(container5StartX).y(container5StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();

						displacementCounterRight = 0;
						displacementCounterLeft = 0;
						displacementCounter2Right = 0;
						displacementCounter2Left = 0;
						displacementCounter3Right = 0;
						displacementCounter3Left = 0;
						displacementCounter4Right = 0;
						displacementCounter4Left = 0;
						break;
					}
					case MotionEvent.ACTION_MOVE: {
						mVelocityTracker4.addMovement(event);
						mVelocityTracker4.computeCurrentVelocity(1000);

						frnd_cnt4.animate().x(event.getRawX() + container4InitialX).y(event.getRawY() + container4InitialY).setDuration(0).start();
						Rect myViewRect = new Rect();
						frnd_cnt4.getHitRect(myViewRect);
						Rect otherViewRect = new Rect();
						frnd_cnt1.getHitRect(otherViewRect);
						Rect otherViewRect2 = new Rect();
						frnd_cnt3.getHitRect(otherViewRect2);
						Rect otherViewRect3 = new Rect();
						frnd_cnt2.getHitRect(otherViewRect3);
						Rect otherViewRect4 = new Rect();
						frnd_cnt5.getHitRect(otherViewRect4);
						float initRect2X = otherViewRect.left;
						float initRect2Y = otherViewRect.top;

						float initRect3X = otherViewRect2.left;
						float initRect3Y = otherViewRect2.top;

						float initRect4X = otherViewRect3.left;
						float initRect4Y = otherViewRect3.top;

						float initRect5X = otherViewRect4.left;
						float initRect5Y = otherViewRect4.top;

						float movingRectX = myViewRect.left;
						float movingRectY = myViewRect.top;
						// Here displacementCounter pushes frnd_cnt1 and displacementCounter2
						// pushes frnd_cnt3.
						if (Rect.intersects(myViewRect, otherViewRect)) {

							if (movingRectY <= (initRect2Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect2Y - (myViewRect.height() / 2))) {
							}

							if (movingRectX < initRect2X) {
								displacementCounterLeft = displacementCounterLeft + 5;
								frnd_cnt1.setX(startX + displacementCounterLeft);
							}
							if (movingRectX > initRect2X) {
								displacementCounterRight = displacementCounterRight + 5;
								frnd_cnt1.setX(startX - displacementCounterRight);
							}
						}

						if (Rect.intersects(myViewRect, otherViewRect2)) {

							if (movingRectY <= (initRect3Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect3Y - (myViewRect.height() / 2))) {
							}
							if (movingRectX < initRect3X) {
								displacementCounter2Left = displacementCounter2Left + 5;
								frnd_cnt3.setX(container3StartX + displacementCounter2Left);
							}
							if (movingRectX > initRect3X) {
								displacementCounter2Right = displacementCounter2Right + 5;
								frnd_cnt3.setX(container3StartX - displacementCounter2Right);
							}
						}

						if (Rect.intersects(myViewRect, otherViewRect3)) {

							if (movingRectY <= (initRect4Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect4Y - (myViewRect.height() / 2))) {
							}
							if (movingRectX < initRect4X) {
								displacementCounter3Left = displacementCounter3Left + 5;
								frnd_cnt2.setX(container2StartX + displacementCounter3Left);
							}
							if (movingRectX > initRect4X) {
								displacementCounter3Right = displacementCounter3Right + 5;
								frnd_cnt2.setX(container2StartX - displacementCounter3Right);
							}
						}

						if (Rect.intersects(myViewRect, otherViewRect4)) {
							Log.d("Collision Detected", "Detected Collision of layout 5");

							if (movingRectY <= (initRect5Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect5Y - (myViewRect.height() / 2))) {
							}
							if (movingRectX < initRect5X) {
								if (mVelocityTracker4.getXVelocity(pointerId) > 150 || mVelocityTracker4.getXVelocity(pointerId) < -150) {
									displacementCounter4Left = displacementCounter4Left + 50;
									frnd_cnt5.setX(container5StartX + displacementCounter4Left);

								} else {
									displacementCounter4Left = displacementCounter4Left + 5;
									frnd_cnt5.setX(container5StartX + displacementCounter4Left);
								}
							}
							if (movingRectX > initRect5X) {
								if (mVelocityTracker4.getXVelocity(pointerId) > 150 || mVelocityTracker4.getXVelocity(pointerId) < -150) {
									displacementCounter4Right = displacementCounter4Right + 50;
									frnd_cnt5.setX(container5StartX - displacementCounter4Right);

								} else {
									displacementCounter4Right = displacementCounter4Right + 5;
									frnd_cnt5.setX(container5StartX - displacementCounter4Right);

								}
							}
						}

						break;
					}
					case MotionEvent.ACTION_CANCEL:
						// Return a VelocityTracker object back to be re-used
						// by others.
						mVelocityTracker4.recycle();
						mVelocityTracker4 = null;
						startClickTime = 0;
						event.setAction(MotionEvent.ACTION_UP);
						return onTouch(v, event);

					default:
						return false;
				}
				return true;

			}
		});

		/************************************************
		 * @DECLARING FRND_CNT5'S LISTENER *
		 *************************************/
		frnd_cnt5.setOnTouchListener(new View.OnTouchListener() {

			// The owner's listener has no press timer and no tap check, so the owner slot never
			// reaches onclickCheck and is never poked. Its pushes are all 5 px, with no speed
			// rule.
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				final int action = event.getActionMasked();
				int index = event.getActionIndex();
				int pointerId = event.getPointerId(index);
				switch (action) {
					case MotionEvent.ACTION_DOWN: {
						startMPayler();

						container5InitialX = frnd_cnt5.getX() - event.getRawX();
						container5InitialY = frnd_cnt5.getY() - event.getRawY();

						// Initialize the Velocity Tracker
						if (mVelocityTracker5 == null) {
							mVelocityTracker5 = VelocityTracker.obtain();
						} else {
							// Reset the velocity tracker back to its initial state.
							mVelocityTracker5.clear();
						}
						// Add a user's movement to the tracker.
						mVelocityTracker5.addMovement(event);

						// Loaded once with a linear interpolator and reused on later presses.
						if (pendulumAnimate5 == null) {
							pendulumAnimate5 = AnimationUtils.loadAnimation(getActivity(), R.anim.pendulum_animation);
							pendulumAnimate5.setInterpolator(new LinearInterpolator());
						}
						ivLegs5.startAnimation(pendulumAnimate5);
						break;
					}
					case MotionEvent.ACTION_UP: {
						stopMPayler();
						ivLegs5.clearAnimation();
						frnd_cnt5.animate().setListener(new Animator.AnimatorListener() {

							@Override
							public void onAnimationStart(Animator animation) {

							}

							@Override
							public void onAnimationEnd(Animator animation) {

							}

							@Override
							public void onAnimationCancel(Animator animation) {

							}

							@Override
							public void onAnimationRepeat(Animator animation) {

							}
						}).x(container5StartX).y(container5StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();

						frnd_cnt1.animate().x(startX).y(startY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt2.animate().x(container2StartX).y(container2StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt3.animate().x(container3StartX).y(container3StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
						frnd_cnt4.animate().x(container4StartX).y(container4StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();

						displacementCounterRight = 0;
						displacementCounterLeft = 0;
						displacementCounter2Right = 0;
						displacementCounter2Left = 0;
						displacementCounter3Right = 0;
						displacementCounter3Left = 0;
						displacementCounter4Right = 0;
						displacementCounter4Left = 0;
						break;
					}
					case MotionEvent.ACTION_MOVE: {
						mVelocityTracker5.addMovement(event);
						mVelocityTracker5.computeCurrentVelocity(1000);

						frnd_cnt5.animate().x(event.getRawX() + container5InitialX).y(event.getRawY() + container5InitialY).setDuration(0).start();
						Rect myViewRect = new Rect();
						frnd_cnt5.getHitRect(myViewRect);
						Rect otherViewRect = new Rect();
						frnd_cnt1.getHitRect(otherViewRect);
						Rect otherViewRect2 = new Rect();
						frnd_cnt3.getHitRect(otherViewRect2);
						Rect otherViewRect3 = new Rect();
						frnd_cnt4.getHitRect(otherViewRect3);
						Rect otherViewRect4 = new Rect();
						frnd_cnt2.getHitRect(otherViewRect4);

						float initRect2X = otherViewRect.left;
						float initRect2Y = otherViewRect.top;

						float initRect3X = otherViewRect2.left;
						float initRect3Y = otherViewRect2.top;

						float initRect4X = otherViewRect3.left;
						float initRect4Y = otherViewRect3.top;

						float initRect5X = otherViewRect4.left;
						float initRect5Y = otherViewRect4.top;

						float movingRectX = myViewRect.left;
						float movingRectY = myViewRect.top;
						if (Rect.intersects(myViewRect, otherViewRect)) {

							if (movingRectY <= (initRect2Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect2Y - (myViewRect.height() / 2))) {
							}

							if (movingRectX < initRect2X) {
								displacementCounterLeft = displacementCounterLeft + 5;
								frnd_cnt1.setX(startX + displacementCounterLeft);
							}
							if (movingRectX > initRect2X) {
								displacementCounterRight = displacementCounterRight + 5;
								frnd_cnt1.setX(startX - displacementCounterRight);
							}
						}

						if (Rect.intersects(myViewRect, otherViewRect2)) {

							if (movingRectY <= (initRect3Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect3Y - (myViewRect.height() / 2))) {
							}
							if (movingRectX < initRect3X) {
								displacementCounter2Left = displacementCounter2Left + 5;
								frnd_cnt3.setX(container3StartX + displacementCounter2Left);
							}
							if (movingRectX > initRect3X) {
								displacementCounter2Right = displacementCounter2Right + 5;
								frnd_cnt3.setX(container3StartX - displacementCounter2Right);
							}
						}

						if (Rect.intersects(myViewRect, otherViewRect3)) {

							if (movingRectY <= (initRect4Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect4Y - (myViewRect.height() / 2))) {
							}
							if (movingRectX < initRect4X) {
								displacementCounter3Left = displacementCounter3Left + 5;
								frnd_cnt4.setX(container4StartX + displacementCounter3Left);
							}
							if (movingRectX > initRect4X) {
								displacementCounter3Right = displacementCounter3Right + 5;
								frnd_cnt4.setX(container4StartX - displacementCounter3Right);
							}
						}

						// The fourth rectangle in this listener is frnd_cnt2, and
						// displacementCounter4 pushes it from container2StartX.
						if (Rect.intersects(myViewRect, otherViewRect4)) {
							Log.d("Collision Detected", "Detected Collision of layout 5");

							if (movingRectY <= (initRect5Y - (myViewRect.height() / 2))) {
							}
							if (movingRectY >= (initRect5Y - (myViewRect.height() / 2))) {
							}
							if (movingRectX < initRect5X) {
								displacementCounter4Left = displacementCounter4Left + 5;
								frnd_cnt2.setX(container2StartX + displacementCounter4Left);
							}
							if (movingRectX > initRect5X) {
								displacementCounter4Right = displacementCounter4Right + 5;
								frnd_cnt2.setX(container2StartX - displacementCounter4Right);
							}
						}

						break;
					}
					case MotionEvent.ACTION_CANCEL:
						// Return a VelocityTracker object back to be re-used
						// by others.
						mVelocityTracker5.recycle();
						mVelocityTracker5 = null;
						// There is no press time to clear, since the UP branch here has no tap
						// test.
						event.setAction(MotionEvent.ACTION_UP);
						return onTouch(v, event);

					default:
						return false;
				}
				return true;

			}
		});
	}

	private void cloudWithHangerLayout(View view) {
	}

	/**
	 * Sets each container's layout rules: frnd_cnt1 and frnd_cnt2 form a top row at bottemPostion
	 * from the top, frnd_cnt5 is centred below frnd_cnt2, and frnd_cnt3 and frnd_cnt4 sit below
	 * frnd_cnt5 at the edges. It reads the hanger view from HomeActivity, so the cast throws if
	 * the fragment sits in another activity.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {

		// Posted, so the reads happen after this method has set the new params below, not before.
		getView().post(new Runnable() {
			@Override
			public void run() {
				// Remember each container's laid-out position the first time only
				if (startX == 0 && startY == 0) {
					startX = frnd_cnt1.getX();
					startY = frnd_cnt1.getY();
				}
				if (container2StartX == 0 && container2StartY == 0) {
					container2StartX = frnd_cnt2.getX();
					container2StartY = frnd_cnt2.getY();
				}

				if (container3StartX == 0 && container3StartY == 0) {
					container3StartX = frnd_cnt3.getX();
					container3StartY = frnd_cnt3.getY();
				}
				if (container4StartX == 0 && container4StartY == 0) {
					container4StartX = frnd_cnt4.getX();
					container4StartY = frnd_cnt4.getY();
				}
				if (container5StartX == 0 && container5StartY == 0) {
					container5StartX = frnd_cnt5.getX();
					container5StartY = frnd_cnt5.getY();
				}

			}
		});

		heightPuppetLayout = layoutContainerPuppets.getHeight();
		DisplayMetrics displaymetrics = new DisplayMetrics();

		int Width = 0;
		if (displaymetrics != null) {
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

			// Width is the display width in pixels and only chooses the top offset below.
			Width = displaymetrics.widthPixels;

		}

		// Top offset equals the hanger view's y plus its height, its bottom edge. On screens wider
		// than 480 px, and on tablets, a fixed dimension is added. The tablet check runs last and
		// overrides the width rule.
		int hangerHeight = ((HomeActivity) getActivity()).homeHangerTextView.getHeight();
		int top = (int) ((HomeActivity) getActivity()).homeHangerTextView.getY();
		bottemPostion = top + hangerHeight;
		// Example: a hanger at y 120 with height 60 gives 180. On a 720 px wide phone the result
		// is 180 plus the twenty dimension, and on a tablet it is 180 plus twenty_five. The != 0
		// tests leave a zero sum for the fallback below.
		if (Width > 480) {
			if (bottemPostion != 0) {
				bottemPostion = top + hangerHeight + (int) getResources().getDimension(R.dimen.twenty);
			}
		} else {
			if (bottemPostion != 0) {
				bottemPostion = top + hangerHeight;
			}
		}

		if (CommonUtilities.isTablet(getActivity())) {
			if (bottemPostion != 0) {
				bottemPostion = top + hangerHeight + (int) getResources().getDimension(R.dimen.twenty_five);
			}
		}

		// A sum of 0 or less, as when the hanger is not laid out yet and reports y 0 and height 0,
		// uses two_height, or thre_height on tablets; both width branches give the same value.
		if (bottemPostion <= 0) {
			if (Width > 480) {
				bottemPostion = (int) getResources().getDimension(R.dimen.two_height);
			} else {
				bottemPostion = (int) getResources().getDimension(R.dimen.two_height);
			}
			if (CommonUtilities.isTablet(getActivity())) {
				bottemPostion =  (int) getResources().getDimension(R.dimen.thre_height);
			}
		}

		// Side margins keep the outer figures off the screen edges, and every container gets the
		// same bottom margin.
		int left = (int) getActivity().getResources().getDimension(R.dimen.margin_cloud_left);

		int right = (int) getActivity().getResources().getDimension(R.dimen.margin_cloud_right);
		int bottom = (int) getActivity().getResources().getDimension(R.dimen.minums_bottem_margin);


		// frnd_cnt1 is placed left of frnd_cnt5 and against the parent's left edge, with
		// bottemPostion as its top margin.
		RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeParams1.setMargins(left, bottemPostion, 0, bottom);
		relativeParams1.addRule(RelativeLayout.LEFT_OF, R.id.frnd_cnt5);
		relativeParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		frnd_cnt1.setLayoutParams(relativeParams1);

		RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// frnd_cnt2 mirrors it at the right edge, with the same top margin.
		relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		relativeParams2.setMargins(0, bottemPostion, right, bottom);
		frnd_cnt2.setLayoutParams(relativeParams2);

		RelativeLayout.LayoutParams relativeParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// frnd_cnt3 and frnd_cnt4 have no top margin; they sit directly below frnd_cnt5.
		relativeParams3.setMargins(left, 0, 0, bottom);
		relativeParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		relativeParams3.addRule(RelativeLayout.BELOW, R.id.frnd_cnt5);
		frnd_cnt3.setLayoutParams(relativeParams3);

		RelativeLayout.LayoutParams relativeParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeParams4.setMargins(0, 0, right, bottom);
		relativeParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		relativeParams4.addRule(RelativeLayout.BELOW, R.id.frnd_cnt5);
		frnd_cnt4.setLayoutParams(relativeParams4);

		RelativeLayout.LayoutParams relativeParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeParams5.setMargins(0, 0, 0, bottom);
		// frnd_cnt5 is centred and placed below frnd_cnt2, so its row depends on the height of the
		// top row.
		relativeParams5.addRule(RelativeLayout.CENTER_HORIZONTAL);
		relativeParams5.addRule(RelativeLayout.BELOW, R.id.frnd_cnt2);
		frnd_cnt5.setLayoutParams(relativeParams5);

	}

	/**
	 * Called on a short tap from slots 1 to 4. A poke is sent only when the slot has a tag, the
	 * tag is inside the list, the member's is_poked is not 1, its status is exactly Pending, and
	 * the slot's flag is still false. Example: tapping frnd_cnt2 with tag 1, member 1 Pending and
	 * not poked, and secondFriendFlag false sets selected to 1 and pokes that member's friend id.
	 */
	void onclickCheck(View view) {
		if (view.getTag() != null) {
			// The tag is the Integer stored by setOwnerChk, unboxed to an int here.
			int i = (int) view.getTag();
			// The size test keeps get(i) inside the list.
			if (groupMembers.size() > i && groupMembers.get(i).getIs_poked()!=1 && groupMembers.get(i).getStatus().equals("Pending")) {
				String user_id=groupMembers.get(i).getFriend_id();
				// The view id, not the tag, picks the flag and the value of selected, so each slot
				// maps to its own index from 0 to 3.
				switch (view.getId()) {
					case R.id.frnd_cnt1:
						if(!firstFriendFlag){
							selected=0;
							callWebservice(user_id);
						}
						break;
					case R.id.frnd_cnt3:
						if(!thirdFriendFlag){
							selected=2;
							callWebservice(user_id);
						}
							break;
					case R.id.frnd_cnt2:
						if(!secondFriendFlag){
							selected=1;
							callWebservice(user_id);
						}
						 break;
					case R.id.frnd_cnt4:
						if(!fourthFriendFlag){
							selected=3;
							callWebservice(user_id);
						}
						break;

					default:
						break;
				}
			}
		}
	}
	/**
	 * Per-slot flags, set when setOwnerChk finds the member poked or accepted, or when onResult
	 * confirms a poke. A set flag blocks further pokes from that slot.
	 */
	boolean firstFriendFlag,secondFriendFlag,thirdFriendFlag,fourthFriendFlag;

	Context mContext;
	/**
	 * Top margin of the first row, computed in onWindowFocusChanged.
	 */
	int bottemPostion;
}
