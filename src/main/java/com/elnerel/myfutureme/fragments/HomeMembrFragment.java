/*
 * Shows a group's members as up to five draggable figures in a RelativeLayout, each container
 * holding a masked avatar and a legs image. initialization finds the views, hides the containers,
 * sets their layout params and posts the capture of rest positions through onWindowFocusChanged,
 * then installs one touch listener per container. onStart posts a delayed runnable that puts the
 * owner in container five and the other members in containers one to four. While a container is
 * dragged it follows the finger, a looping sound plays, and containers it overlaps are pushed
 * sideways by growing displacement counters. Release sends all five containers back to their rest
 * positions and zeroes every counter.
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

import com.elnerel.myfutureme.HomeActivity;
import com.elnerel.myfutureme.Model.GroupMembers;
import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.appinterface.LoadImageInterface;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.FunctionHelper;
import com.elnerel.myfutureme.utility.custome.MaskableFrameLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 
 * Fragment showing the group members as draggable puppets.
 * 
 */
public class HomeMembrFragment extends Fragment implements
		LoadImageInterface
{
	/**
	 * Holds the host activity, assigned in initialization; context below gets the same activity
	 * earlier, in onCreateView.
	 */
	Context mContext;

	private TextView btnNext;

	/**
	 * The five draggable containers. setOwnerChk shows container five for an owner and containers
	 * one to four for the other members in list order.
	 */
	private LinearLayout frnd_cnt1;
	private LinearLayout frnd_cnt2;
	private LinearLayout frnd_cnt3;
	private LinearLayout frnd_cnt4;
	private LinearLayout frnd_cnt5;


	/**
	 * Avatar images, one inside each container's masking frame; a layout listener in
	 * initialization keeps each one sized to its frame.
	 */
	private ImageView imgPicFrnd1;
	private ImageView imgPicFrnd2;
	private ImageView imgPicFrnd3;
	private ImageView imgPicFrnd4;
	private ImageView imgPicFrnd5;
	/**
	 * Found only inside container five; initialization gives it an endlessly pulsing scale
	 * animation.
	 */
	private ImageView imgRays;

	/**
	 * The child with id imageView11 in each container; a pendulum animation runs on it from press
	 * to release.
	 */
	private ImageView ivLegs1;
	private ImageView ivLegs2;
	private ImageView ivLegs3;
	private ImageView ivLegs4;
	private ImageView ivLegs5;

	private int selected = -1;
	/**
	 * Created when the fragment object is constructed, so it posts to the looper of that thread;
	 * onStart uses it to delay run by 1000 ms.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Offset from container one's position to the raw touch point, taken on press; adding the raw
	 * coordinates of each move keeps the same grab point under the finger.
	 */
	private float initialX, initialY;
	private ArrayList<ViewGroup> listDragContainers;

	/**
	 * Rest positions of the five containers in parent coordinates. The runnable posted in
	 * onWindowFocusChanged fills them, every release animation uses them as targets, and pushed
	 * containers are offset from them. A pair still at 0,0 counts as not yet captured.
	 */
	private float startX = 0, startY = 0;
	private float container2StartX = 0, container2StartY = 0;
	private float container3StartX = 0, container3StartY = 0;
	private float container4StartX = 0, container4StartY = 0;
	private float container5StartX = 0, container5StartY = 0;

	/**
	 * Same grab offsets as initialX and initialY, for containers two to five, each set on its own
	 * container's press.
	 */
	private float container2InitialX, container2InitialY;
	private float container3InitialX, container3InitialY;
	private float container4InitialX, container4InitialY;
	private float container5InitialX, container5InitialY;

	/**
	 * Accumulated push distances for overlapped containers, one left/right pair per comparison
	 * slot. A slot follows the position of the other container in a listener's comparison order,
	 * not a fixed container: in container one's listener this first pair moves container two,
	 * while in the other four listeners it moves container one. Every release resets all eight to
	 * zero.
	 */
	private float displacementCounterLeft = 0f;
	private float displacementCounterRight = 0f;
	/**
	 * In the listeners of containers one, two, four and five this pair moves container three; in
	 * container three's listener it moves container two.
	 */
	private float displacementCounter2Left = 0f;
	private float displacementCounter2Right = 0f;

	/**
	 * This pair moves container four in every listener except container four's own, where it moves
	 * container two.
	 */
	private float displacementCounter3Left = 0f;
	private float displacementCounter3Right = 0f;

	/**
	 * This pair moves container five in the listeners of containers one to four and container two
	 * in container five's listener; only the first four scale its step by finger speed.
	 */
	private float displacementCounter4Left = 0f;
	private float displacementCounter4Right = 0f;

	/**
	 * One tracker per container. A press obtains it the first time and clears it on later presses,
	 * so the pooled object is reused; a cancel recycles it back to the pool and nulls the field.
	 */
	private VelocityTracker mVelocityTracker = null;
	private VelocityTracker mVelocityTracker2 = null;
	private VelocityTracker mVelocityTracker3 = null;
	private VelocityTracker mVelocityTracker4 = null;
	private VelocityTracker mVelocityTracker5 = null;

	private View cloudWithHangerLayout;

	/**
	 * Parent RelativeLayout of the five containers; made visible in initialization, its height
	 * read in onWindowFocusChanged.
	 */
	RelativeLayout layoutContainerPuppets;
	/**
	 * Frames that clip the avatars; container five's is found under the id maskingFrm, the others
	 * under maskingImageViewId.
	 */
	private MaskableFrameLayout maskingFrm1;
	private MaskableFrameLayout maskingFrm2;
	private MaskableFrameLayout maskingFrm3;
	private MaskableFrameLayout maskingFrm4;
	private MaskableFrameLayout maskingFrm5;

	private int heightPuppetLayout;

	/**
	 * Legs animations. Container one loads its animation once and resets it on later presses,
	 * containers two to four load a fresh copy on every press, and container five loads once and
	 * reuses it without a reset.
	 */
	Animation pendulumAnimate1, pendulumAnimate2, pendulumAnimate3,
			pendulumAnimate4, pendulumAnimate5;

	FunctionHelper functionHelper;

	/**
	 * The single player shared by all five listeners. startMPayler releases whatever it holds
	 * before making a new one, so only one sound plays at a time; stopMPayler only stops it, and
	 * the lifecycle methods release it.
	 */
	private MediaPlayer mPlayer;

	Context context;

	boolean isMediaPlay = false;

	/**
	 * Copies the given members one by one into a new list, so removing and re-adding owners in
	 * setOwnerChk never changes the caller's list. These arguments live only in fields: when the
	 * system recreates the fragment it uses the no-argument constructor, groupMembers stays null
	 * and onStart posts nothing.
	 */
	@SuppressLint("ValidFragment")
	public HomeMembrFragment(ArrayList<GroupMembers> groupMembers,
			int group_id2, int check, String resolution, boolean isnotification,int bottemPostion)
	{
		super();
		this.check = check;
		// This value is replaced in onWindowFocusChanged before it is ever used as a margin.
		this.bottemPostion = bottemPostion;
		this.groupMembers = new ArrayList<GroupMembers>();
		for (int i = 0; i < groupMembers.size(); i++)
		{
			this.groupMembers.add(groupMembers.get(i));
		}
		group_id = group_id2;
		this.resolution = resolution;
		this.isNotifcation = isnotification;
	}

	/**
	 * Leaves every field at its default, with groupMembers null and all rest positions at 0.
	 */
	public HomeMembrFragment()
	{
	}

	int group_id, check, bottemPostion;

	/**
	 * This fragment's own copy of the members. setOwnerChk removes the owners while filling
	 * containers and appends them back at the end, so the same members stay present, with owners
	 * moved last.
	 */
	ArrayList<GroupMembers> groupMembers;

	private String resolution;

	boolean isNotifcation;

	GroupMembers groupMember;

	/**
	 * Inflates no_ans_layout without attaching it, since the fragment manager adds the returned
	 * view to container itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		context = getActivity();
		return inflater.inflate(R.layout.no_ans_layout, container, false);

	}

	/**
	 * Setup waits for onViewCreated because onWindowFocusChanged calls getView().post, and getView
	 * returns the inflated view only once onCreateView has returned.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initialization(view);
	}

	/**
	 * Order matters: views are looked up first, the containers are hidden, onWindowFocusChanged
	 * then sets their layout params and posts the rest-position capture, and the touch listeners
	 * are attached last. Every later step reads fields filled by the lookups, so moving a lookup
	 * below its first use would throw a NullPointerException.
	 */
	private void initialization(View view)
	{
		mContext = getActivity();
		layoutContainerPuppets = (RelativeLayout) view
				.findViewById(R.id.layoutContainerPuppets);
		layoutContainerPuppets.setVisibility(View.VISIBLE);

		functionHelper = new FunctionHelper(getActivity());
		frnd_cnt1 = (LinearLayout) view.findViewById(R.id.frnd_cnt1);
		frnd_cnt2 = (LinearLayout) view.findViewById(R.id.frnd_cnt2);
		frnd_cnt3 = (LinearLayout) view.findViewById(R.id.frnd_cnt3);
		frnd_cnt4 = (LinearLayout) view.findViewById(R.id.frnd_cnt4);
		frnd_cnt5 = (LinearLayout) view.findViewById(R.id.frnd_cnt5);

	

		// Each container has its own child with this id, so looking it up within the container,
		// not the whole view, picks that container's legs.
		ivLegs1 = (ImageView) frnd_cnt1.findViewById(R.id.imageView11);
		ivLegs2 = (ImageView) frnd_cnt2.findViewById(R.id.imageView11);
		ivLegs3 = (ImageView) frnd_cnt3.findViewById(R.id.imageView11);
		ivLegs4 = (ImageView) frnd_cnt4.findViewById(R.id.imageView11);
		ivLegs5 = (ImageView) frnd_cnt5.findViewById(R.id.imageView11);

		imgPicFrnd1 = (ImageView) frnd_cnt1.findViewById(R.id.imgPic);
		imgPicFrnd2 = (ImageView) frnd_cnt2.findViewById(R.id.imgPic);
		imgPicFrnd3 = (ImageView) frnd_cnt3.findViewById(R.id.imgPic);
		imgPicFrnd4 = (ImageView) frnd_cnt4.findViewById(R.id.imgPic);
		imgPicFrnd5 = (ImageView) frnd_cnt5.findViewById(R.id.imgPic);

		imgRays = (ImageView) frnd_cnt5.findViewById(R.id.imgRays);

		// Container five's frame is found under a different id from the other four.
		maskingFrm1 = (MaskableFrameLayout) frnd_cnt1
				.findViewById(R.id.maskingImageViewId);
		maskingFrm2 = (MaskableFrameLayout) frnd_cnt2
				.findViewById(R.id.maskingImageViewId);
		maskingFrm5 = (MaskableFrameLayout) frnd_cnt5
				.findViewById(R.id.maskingFrm);
		maskingFrm4 = (MaskableFrameLayout) frnd_cnt4
				.findViewById(R.id.maskingImageViewId);
		maskingFrm3 = (MaskableFrameLayout) frnd_cnt3
				.findViewById(R.id.maskingImageViewId);

		// The containers stay hidden until setOwnerChk shows the ones that have a member to
		// display.
		frnd_cnt1.setVisibility(View.INVISIBLE);
		frnd_cnt2.setVisibility(View.INVISIBLE);
		frnd_cnt3.setVisibility(View.INVISIBLE);
		frnd_cnt4.setVisibility(View.INVISIBLE);
		frnd_cnt5.setVisibility(View.INVISIBLE);

		// Called directly, not by the framework, and its argument is not read. It posts the
		// rest-position capture, so the capture runs after this method returns rather than inside
		// it.
		onWindowFocusChanged(true);

		// Scales between full size and 90 percent about the view's center: 500 ms down and,
		// because of REVERSE, 500 ms back up, repeating forever, so one full pulse takes a second.
		// setFillAfter keeps the last frame applied if the animation ends.
		ScaleAnimation anim = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		anim.setFillAfter(true);
		anim.setDuration(500);
		anim.setRepeatCount(ScaleAnimation.INFINITE);
		anim.setRepeatMode(ScaleAnimation.REVERSE);
		// setAnimation sets no start time, so the pulse begins when the view is next drawn.
		imgRays.setAnimation(anim);

		// These listeners are never removed, so on every layout pass of the tree each avatar gets
		// a FrameLayout size equal to its masking frame's current width and height, keeping the
		// image exactly the size of the masked area. The four listeners after this one do the same
		// for avatars two to five.
		imgPicFrnd1.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener()
				{

					public void onGlobalLayout()
					{
						// Any exception here is printed and swallowed so it cannot break the
						// layout pass.
						try
						{
							imgPicFrnd1.setLayoutParams(new FrameLayout.LayoutParams(
									maskingFrm1.getWidth(), maskingFrm1
											.getHeight()));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});

		imgPicFrnd2.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener()
				{

					public void onGlobalLayout()
					{
						try
						{
							imgPicFrnd2.setLayoutParams(new FrameLayout.LayoutParams(
									maskingFrm2.getWidth(), maskingFrm2
											.getHeight()));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});

		imgPicFrnd3.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener()
				{

					public void onGlobalLayout()
					{
						try
						{
							imgPicFrnd3.setLayoutParams(new FrameLayout.LayoutParams(
									maskingFrm3.getWidth(), maskingFrm3
											.getHeight()));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});

		imgPicFrnd4.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener()
				{

					public void onGlobalLayout()
					{
						try
						{
							imgPicFrnd4.setLayoutParams(new FrameLayout.LayoutParams(
									maskingFrm4.getWidth(), maskingFrm4
											.getHeight()));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});

		imgPicFrnd5.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener()
				{

					public void onGlobalLayout()
					{
						try
						{
							imgPicFrnd5.setLayoutParams(new FrameLayout.LayoutParams(
									maskingFrm5.getWidth(), maskingFrm5
											.getHeight()));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});

		// Asks container one's ancestors not to intercept its touch events; this is requested
		// once, here, and only for container one.
		frnd_cnt1.requestDisallowInterceptTouchEvent(true);
		animationMethod();

	}

	/**
	 * Installs the five touch listeners. Each runs the same cycle: press records the grab offset
	 * and starts its velocity tracker, legs animation and sound; move drags its container and
	 * pushes any container it overlaps; release stops the sound and legs and animates all five
	 * containers home; cancel recycles the tracker and replays the event as a release.
	 */
	private void animationMethod()
	{
		frnd_cnt1.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Index of the pointer that caused this event; its id is used for the velocity
				// lookups below. For a one-finger drag this is the only pointer.
				final int index = event.getActionIndex();

				// Use the pointer ID to extract 
				// this particular pointer data
				final int pointerId = event.getPointerId(index);

				switch (event.getActionMasked())
				{
				case MotionEvent.ACTION_DOWN:

					// Starting the sound first means every press replaces any player left from an
					// earlier press.
					startMPayler();

					// Example: a container at x 100 touched at raw x 250 gives an offset of -150;
					// a later move to raw x 300 puts the container at 150, 50 px further right,
					// exactly as far as the finger moved.
					initialX = frnd_cnt1.getX() - event.getRawX();
					initialY = frnd_cnt1.getY() - event.getRawY();

					if (mVelocityTracker == null)
					{

						mVelocityTracker = VelocityTracker.obtain();

					}
					else
					{

						mVelocityTracker.clear();
					}

					// Add a user's movement to the tracker. 
					mVelocityTracker.addMovement(event);

					// The first press loads the animation; later presses reset the same object so
					// it restarts from its first frame. The re-lookup returns the same legs view
					// found in initialization.
					if (pendulumAnimate1 != null)
					{
						pendulumAnimate1.reset();
						ivLegs1 = (ImageView) frnd_cnt1
								.findViewById(R.id.imageView11);
					}
					else
					{
						pendulumAnimate1 = AnimationUtils
								.loadAnimation(getActivity(),
										R.anim.pendulum_animation);
					}
					ivLegs1.startAnimation(pendulumAnimate1);

					break;
				// Release stops the sound and the legs, then animates every container back to its
				// rest position over 1000 ms with deceleration, since this drag may have pushed
				// any of the other four. The listener attached to this animator has empty
				// callbacks.
				case MotionEvent.ACTION_UP:

					// stopMPayler skips a player that onPause already released during the press.
					stopMPayler();
					
					ivLegs1.clearAnimation();

					frnd_cnt1.animate().setListener(new Animator.AnimatorListener()
					{

						@Override
						public void onAnimationStart(Animator animation)
						{

						}

						@Override
						public void onAnimationRepeat(Animator animation)
						{

						}

						@Override
						public void onAnimationEnd(Animator animation)
						{

						}

						@Override
						public void onAnimationCancel(Animator animation)
						{

						}
					}).x(startX).y(startY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt2.animate().x(container2StartX)
							.y(container2StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt3.animate().x(container3StartX)
							.y(container3StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt4.animate().x(container4StartX)
							.y(container4StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt5.animate().x(container5StartX)
							.y(container5StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					// Zeroing all counters makes the next drag push containers from their rest
					// positions again instead of from the accumulated offset.
					displacementCounterRight = 0f;
					displacementCounterLeft = 0f;

					displacementCounter2Right = 0f;
					displacementCounter2Left = 0f;

					displacementCounter3Right = 0f;
					displacementCounter3Left = 0f;

					displacementCounter4Right = 0f;
					displacementCounter4Left = 0f;

					break;
				case MotionEvent.ACTION_MOVE:

					// computeCurrentVelocity(1000) below gives velocities in pixels per second,
					// the unit of the 150 threshold used further down.
					mVelocityTracker.addMovement(event);

					// When you want to determine the velocity, call  // computeCurrentVelocity(). Then call getXVelocity()  // and getYVelocity() to retrieve the velocity for each pointer ID. 
					mVelocityTracker.computeCurrentVelocity(1000);

					// These two values are only logged; the push logic reads the velocity from the
					// tracker again.
					final float vX = mVelocityTracker.getXVelocity(pointerId);
					final float vY = mVelocityTracker.getYVelocity(pointerId);

					Log.d("x", "X velocity: " + vX);
					Log.d("y", "Y velocity: " + vY);

					// A zero-length animation moves the container at once; x and y set its
					// absolute position in the parent from the raw touch point plus the grab
					// offset.
					frnd_cnt1.animate().x(event.getRawX() + initialX)
							.y(event.getRawY() + initialY).setDuration(0)
							.start();

					// Hit rects are in parent coordinates and include each container's
					// translation, so the overlap tests use where the containers are drawn.
					Rect myViewRect = new Rect();

					frnd_cnt1.getHitRect(myViewRect);

					Rect otherViewRect1 = new Rect();

					frnd_cnt2.getHitRect(otherViewRect1);

					Rect otherViewRect2 = new Rect();

					frnd_cnt3.getHitRect(otherViewRect2);

					Rect otherViewRect3 = new Rect();

					frnd_cnt4.getHitRect(otherViewRect3);

					Rect otherViewRect4 = new Rect();

					frnd_cnt5.getHitRect(otherViewRect4);

					// The push direction is decided by left edges only: the dragged container's
					// left against each other container's left.
					float currentRectX = otherViewRect1.left;
					float currentRectY = otherViewRect1.top;

					float currentRectX2 = otherViewRect2.left;
					float currentRectY2 = otherViewRect2.top;

					float currentRectX3 = otherViewRect3.left;
					float currentRectY3 = otherViewRect3.top;

					float currentRectX4 = otherViewRect4.left;
					float currentRectY4 = otherViewRect4.top;

					float movingRectX = myViewRect.left;
					float movingRectY = myViewRect.top;

					// Check whether the rectangles  // intersect for the first child View.
					if (Rect.intersects(myViewRect, otherViewRect1))
					{
						if (movingRectY <= currentRectY - myViewRect.height() / 2)
						{

						}
						if (movingRectY >= currentRectY - myViewRect.height() / 2)
						{

						}
						// Overlap while the dragged container's left edge is left of container
						// two's pushes container two right by 5 px per move event, counted from
						// its rest x rather than its current x; with the dragged edge to the right
						// it is pushed left by 3 px per event. Equal left edges push neither way.
						// Example: four overlapping moves from the left leave container two 20 px
						// right of rest.
						if (movingRectX < currentRectX)
						{

							// leftRect is to the left
							displacementCounterLeft = displacementCounterLeft + 5f;
							frnd_cnt2
									.setX(container2StartX + displacementCounterLeft);

						}
						if (movingRectX > currentRectX)
						{

							displacementCounterRight = displacementCounterRight + 3f;
							frnd_cnt2
									.setX(container2StartX - displacementCounterRight);
						}
					}

					// Check whether the rectangles  // intersect for the second child View.
					if (Rect.intersects(myViewRect, otherViewRect2))
					{
						if (movingRectY <= currentRectY2 - myViewRect.height() / 2)
						{

						}
						if (movingRectY >= currentRectY2 - myViewRect.height() / 2)
						{

						}

						// Container three is pushed 3 px per overlapping move event in either
						// direction, again from its rest x.
						if (movingRectX < currentRectX2)
						{

							// leftRect is to the left
							displacementCounter2Left = displacementCounter2Left + 3f;
							frnd_cnt3
									.setX(container3StartX + displacementCounter2Left);
						}
						if (movingRectX > currentRectX2)
						{

							displacementCounter2Right = displacementCounter2Right + 3f;
							frnd_cnt3
									.setX(container3StartX - displacementCounter2Right);
						}
					}

					// Check whether the rectangles  // intersect for the third child View.
					if (Rect.intersects(myViewRect, otherViewRect3))
					{
						if (movingRectY <= currentRectY3 - myViewRect.height() / 2)
						{

						}
						if (movingRectY >= currentRectY3 - myViewRect.height() / 2)
						{

						}

						// Container four follows the same 3 px rule from its rest x.
						if (movingRectX < currentRectX3)
						{

							// leftRect is to the left
							displacementCounter3Left = displacementCounter3Left + 3f;
							frnd_cnt4
									.setX(container4StartX + displacementCounter3Left);
						}
						if (movingRectX > currentRectX3)
						{

							displacementCounter3Right = displacementCounter3Right + 3f;
							frnd_cnt4
									.setX(container4StartX - displacementCounter3Right);
						}
					}

					// Check whether the rectangles  // intersect for the fourth child View.
					if (Rect.intersects(myViewRect, otherViewRect4))
					{
						if (movingRectY <= currentRectY4 - myViewRect.height() / 2)
						{

						}
						if (movingRectY >= currentRectY4 - myViewRect.height() / 2)
						{

						}

						// The push on container five grows with finger speed: when this pointer's
						// horizontal speed exceeds 150 px/s either way the counter gains 25 px per
						// event, otherwise 5. Example: three fast overlapping moves from the left
						// put container five 75 px right of rest; three slow ones, 15 px.
						if (movingRectX < currentRectX4)
						{

							// leftRect is to the left
							if (mVelocityTracker.getXVelocity(pointerId) > 150f
									|| mVelocityTracker.getXVelocity(pointerId) < -150f)
							{
								displacementCounter4Left = displacementCounter4Left + 25f;
							}
							else
							{
								displacementCounter4Left = displacementCounter4Left + 5f;
							}

							frnd_cnt5
									.setX(container5StartX + displacementCounter4Left);
						}
						if (movingRectX > currentRectX4)
						{

							if (mVelocityTracker.getXVelocity(pointerId) > 150f
									|| mVelocityTracker.getXVelocity(pointerId) < -150f)
							{
								displacementCounter4Right = displacementCounter4Right + 25f;
							}
							else
							{
								displacementCounter4Right = displacementCounter4Right + 5f;
							}

							frnd_cnt5
									.setX(container5StartX - displacementCounter4Right);
						}
					}
					break;
				// CANCEL recycles the tracker and nulls it. A MOVE arriving before the next DOWN
				// would then have no tracker to use. A parent that takes the drag over sends
				// CANCEL instead of UP, so the drag then ends as on UP.
				case MotionEvent.ACTION_CANCEL:

					mVelocityTracker.recycle();
					mVelocityTracker = null;
					// setAction rewrites this event in place, so the recursive call takes the
					// release branch with the same coordinates.
					event.setAction(MotionEvent.ACTION_UP);
					return onTouch(v, event);
				}

				// Every action not matched above, including second-finger events, is reported as
				// consumed; the other four listeners return false for those instead.
				return true;
			}
		});

		// Same cycle as container one's listener, with these differences: the legs animation is
		// loaded fresh on every press with a linear interpolator, velocities are not logged, every
		// push step is 5 px, and the speed-scaled push on container five adds 50 px per fast
		// event. Here the first counter pair moves container one.
		frnd_cnt2.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{

				final int index = event.getActionIndex();
				// Use the pointer ID to extract 
				// this particular pointer data
				final int pointerId = event.getPointerId(index);

				switch (event.getActionMasked())
				{
				case MotionEvent.ACTION_DOWN:

					startMPayler();

					container2InitialX = frnd_cnt2.getX() - event.getRawX();
					container2InitialY = frnd_cnt2.getY() - event.getRawY();

					if (mVelocityTracker2 == null)
					{

						mVelocityTracker2 = VelocityTracker.obtain();

					}
					else
					{

						mVelocityTracker2.clear();
					}

					// Add a user's movement to the tracker. 
					mVelocityTracker2.addMovement(event);

					// Loading a new animation on each press means no state carries over from the
					// previous press; setInterpolator replaces whatever interpolator the resource
					// declares.
					pendulumAnimate2 = AnimationUtils
							.loadAnimation(getActivity(),
									R.anim.pendulum_animation);
					pendulumAnimate2.setInterpolator(new LinearInterpolator());
					ivLegs2.startAnimation(pendulumAnimate2);

					break;
				case MotionEvent.ACTION_UP:

					stopMPayler();
					ivLegs2.clearAnimation();

					frnd_cnt2.animate().setListener(new Animator.AnimatorListener()
					{

						@Override
						public void onAnimationStart(Animator animation)
						{

						}

						@Override
						public void onAnimationRepeat(Animator animation)
						{

						}

						@Override
						public void onAnimationEnd(Animator animation)
						{

						}

						@Override
						public void onAnimationCancel(Animator animation)
						{

						}
					}).x(container2StartX).y(container2StartY)
							.setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt1.animate().x(startX).y(startY)
							.setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt3.animate().x(container3StartX)
							.y(container3StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt4.animate().x(container4StartX)
							.y(container4StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt5.animate().x(container5StartX)
							.y(container5StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					displacementCounterRight = 0f;
					displacementCounterLeft = 0f;

					displacementCounter2Right = 0f;
					displacementCounter2Left = 0f;

					displacementCounter3Right = 0f;
					displacementCounter3Left = 0f;

					displacementCounter4Right = 0f;
					displacementCounter4Left = 0f;

					break;
				case MotionEvent.ACTION_MOVE:

					mVelocityTracker2.addMovement(event);

					// When you want to determine the velocity, call  // computeCurrentVelocity(). Then call getXVelocity()  // and getYVelocity() to retrieve the velocity for each pointer ID. 
					mVelocityTracker2.computeCurrentVelocity(1000);

					// Same follow step as container one's, using the offset taken on this
					// container's own press.
					frnd_cnt2.animate()
							.x(event.getRawX() + container2InitialX)
							.y(event.getRawY() + container2InitialY)
							.setDuration(0).start();

					Rect myViewRect2 = new Rect();

					frnd_cnt2.getHitRect(myViewRect2);

					Rect otherViewRect1 = new Rect();

					frnd_cnt1.getHitRect(otherViewRect1);

					Rect otherViewRect2 = new Rect();

					frnd_cnt3.getHitRect(otherViewRect2);

					Rect otherViewRect3 = new Rect();

					frnd_cnt4.getHitRect(otherViewRect3);

					Rect otherViewRect4 = new Rect();

					frnd_cnt5.getHitRect(otherViewRect4);

					float currentRectX = otherViewRect1.left;
					float currentRectY = otherViewRect1.top;

					float currentRectX2 = otherViewRect2.left;
					float currentRectY2 = otherViewRect2.top;

					float currentRectX3 = otherViewRect3.left;
					float currentRectY3 = otherViewRect3.top;

					float currentRectX4 = otherViewRect4.left;
					float currentRectY4 = otherViewRect4.top;

					float movingRectX2 = myViewRect2.left;
					float movingRectY2 = myViewRect2.top;

					// Check whether the rectangles  // intersect for the first child View.
					if (Rect.intersects(myViewRect2, otherViewRect1))
					{
						if (movingRectY2 <= currentRectY - myViewRect2.height()
								/ 2)
						{

						}
						if (movingRectY2 >= currentRectY - myViewRect2.height()
								/ 2)
						{

						}

						// Container one is pushed 5 px per overlapping move event in either
						// direction, from its rest x.
						if (movingRectX2 < currentRectX)
						{

							// leftRect is to the left
							displacementCounterLeft = displacementCounterLeft + 5f;
							frnd_cnt1.setX(startX + displacementCounterLeft);
						}
						if (movingRectX2 > currentRectX)
						{

							displacementCounterRight = displacementCounterRight + 5f;
							frnd_cnt1.setX(startX - displacementCounterRight);
						}
					}

					// Check whether the rectangles  // intersect for the second child View.
					if (Rect.intersects(myViewRect2, otherViewRect2))
					{
						if (movingRectY2 <= currentRectY2 - myViewRect2.height()
								/ 2)
						{

						}
						if (movingRectY2 >= currentRectY2 - myViewRect2.height()
								/ 2)
						{

						}

						if (movingRectX2 < currentRectX2)
						{

							// leftRect is to the left
							displacementCounter2Left = displacementCounter2Left + 5f;
							frnd_cnt3
									.setX(container3StartX + displacementCounter2Left);
						}
						if (movingRectX2 > currentRectX2)
						{

							displacementCounter2Right = displacementCounter2Right + 5f;
							frnd_cnt3
									.setX(container3StartX - displacementCounter2Right);
						}
					}

					// Check whether the rectangles  // intersect for the third child View.
					if (Rect.intersects(myViewRect2, otherViewRect3))
					{
						if (movingRectY2 <= currentRectY3 - myViewRect2.height()
								/ 2)
						{

						}
						if (movingRectY2 >= currentRectY3 - myViewRect2.height()
								/ 2)
						{

						}

						if (movingRectX2 < currentRectX3)
						{

							// leftRect is to the left
							displacementCounter3Left = displacementCounter3Left + 5f;
							frnd_cnt4
									.setX(container4StartX + displacementCounter3Left);
						}
						if (movingRectX2 > currentRectX3)
						{

							displacementCounter3Right = displacementCounter3Right + 5f;
							frnd_cnt4
									.setX(container4StartX - displacementCounter3Right);
						}
					}

					// Check whether the rectangles  // intersect for the fourth child View.
					if (Rect.intersects(myViewRect2, otherViewRect4))
					{
						if (movingRectY2 <= currentRectY4 - myViewRect2.height()
								/ 2)
						{

						}
						if (movingRectY2 >= currentRectY4 - myViewRect2.height()
								/ 2)
						{

						}

						// Above 150 px/s either way the step is 50 px, so three fast moves shift
						// container five 150 px from rest; slow moves step 5 px.
						if (movingRectX2 < currentRectX4)
						{

							// leftRect is to the left
							if (mVelocityTracker2.getXVelocity(pointerId) > 150f
									|| mVelocityTracker2
											.getXVelocity(pointerId) < -150f)
							{
								displacementCounter4Left = displacementCounter4Left + 50f;
							}
							else
							{
								displacementCounter4Left = displacementCounter4Left + 5f;
							}
							frnd_cnt5
									.setX(container5StartX + displacementCounter4Left);
						}
						if (movingRectX2 > currentRectX4)
						{

							if (mVelocityTracker2.getXVelocity(pointerId) > 150f
									|| mVelocityTracker2
											.getXVelocity(pointerId) < -150f)
							{
								displacementCounter4Right = displacementCounter4Right + 50f;
							}
							else
							{
								displacementCounter4Right = displacementCounter4Right + 5f;
							}

							frnd_cnt5
									.setX(container5StartX - displacementCounter4Right);
						}
					}
					break;
				case MotionEvent.ACTION_CANCEL:

					mVelocityTracker2.recycle();
					mVelocityTracker2 = null;
					event.setAction(MotionEvent.ACTION_UP);
					return onTouch(v, event);
				// Other actions are left unconsumed, so the view's own onTouchEvent receives them.
				default:
					return false;
				}

				return true;
			}
		});

		// Same cycle again. Here the sound starts at the end of the press, after the legs
		// animation, and the comparison order is containers one, two, four, five, so the second
		// counter pair moves container two. Each move that overlaps container five is logged.
		frnd_cnt3.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{

				final int index = event.getActionIndex();
				// Use the pointer ID to extract 
				// this particular pointer data
				final int pointerId = event.getPointerId(index);

				switch (event.getActionMasked())
				{
				case MotionEvent.ACTION_DOWN:
					container3InitialX = frnd_cnt3.getX() - event.getRawX();
					container3InitialY = frnd_cnt3.getY() - event.getRawY();

					if (mVelocityTracker3 == null)
					{

						mVelocityTracker3 = VelocityTracker.obtain();

					}
					else
					{

						mVelocityTracker3.clear();
					}

					// Add a user's movement to the tracker. 
					mVelocityTracker3.addMovement(event);

					pendulumAnimate3 = AnimationUtils
							.loadAnimation(getActivity(),
									R.anim.pendulum_animation);
					pendulumAnimate3.setInterpolator(new LinearInterpolator());
					ivLegs3.startAnimation(pendulumAnimate3);
					startMPayler();

					break;
				case MotionEvent.ACTION_UP:

					stopMPayler();
					ivLegs3.clearAnimation();

					frnd_cnt3.animate().setListener(new Animator.AnimatorListener()
					{

						@Override
						public void onAnimationStart(Animator animation)
						{

						}

						@Override
						public void onAnimationRepeat(Animator animation)
						{

						}

						@Override
						public void onAnimationEnd(Animator animation)
						{

						}

						@Override
						public void onAnimationCancel(Animator animation)
						{

						}
					}).x(container3StartX).y(container3StartY)
							.setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt1.animate().x(startX).y(startY)
							.setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt2.animate().x(container2StartX)
							.y(container2StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt4.animate().x(container4StartX)
							.y(container4StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt5.animate().x(container5StartX)
							.y(container5StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					displacementCounterRight = 0f;
					displacementCounterLeft = 0f;

					displacementCounter2Right = 0f;
					displacementCounter2Left = 0f;

					displacementCounter3Right = 0f;
					displacementCounter3Left = 0f;

					displacementCounter4Right = 0f;
					displacementCounter4Left = 0f;

					break;
				case MotionEvent.ACTION_MOVE:

					mVelocityTracker3.addMovement(event);

					// When you want to determine the velocity, call
					// computeCurrentVelocity(). Then call getXVelocity()
					// and getYVelocity() to retrieve the velocity for each
					// pointer ID. 
					mVelocityTracker3.computeCurrentVelocity(1000);

					frnd_cnt3.animate()
							.x(event.getRawX() + container3InitialX)
							.y(event.getRawY() + container3InitialY)
							.setDuration(0).start();

					Rect myViewRect3 = new Rect();

					frnd_cnt3.getHitRect(myViewRect3);

					Rect otherViewRect1 = new Rect();

					frnd_cnt1.getHitRect(otherViewRect1);

					Rect otherViewRect2 = new Rect();

					frnd_cnt2.getHitRect(otherViewRect2);

					Rect otherViewRect3 = new Rect();

					frnd_cnt4.getHitRect(otherViewRect3);

					Rect otherViewRect4 = new Rect();

					frnd_cnt5.getHitRect(otherViewRect4);

					float currentRectX = otherViewRect1.left;
					float currentRectY = otherViewRect1.top;

					float currentRectX2 = otherViewRect2.left;
					float currentRectY2 = otherViewRect2.top;

					float currentRectX3 = otherViewRect3.left;
					float currentRectY3 = otherViewRect3.top;

					float currentRectX4 = otherViewRect4.left;
					float currentRectY4 = otherViewRect4.top;

					float movingRectX3 = myViewRect3.left;
					float movingRectY3 = myViewRect3.top;

					// Check whether the rectangles  // intersect for the first  // child View. 
					if (Rect.intersects(myViewRect3, otherViewRect1))
					{
						if (movingRectY3 <= currentRectY - myViewRect3.height()
								/ 2)
						{

						}
						if (movingRectY3 >= currentRectY - myViewRect3.height()
								/ 2)
						{

						}

						// Pushes container one 5 px per event both ways, from its rest x.
						if (movingRectX3 < currentRectX)
						{

							// leftRect is to the left
							displacementCounterLeft = displacementCounterLeft + 5f;
							frnd_cnt1.setX(startX + displacementCounterLeft);
						}
						if (movingRectX3 > currentRectX)
						{

							displacementCounterRight = displacementCounterRight + 5f;
							frnd_cnt1.setX(startX - displacementCounterRight);
						}
					}

					// Check whether the rectangles  // intersect for the second  // child View. 
					if (Rect.intersects(myViewRect3, otherViewRect2))
					{
						if (movingRectY3 <= currentRectY2
								- myViewRect3.height() / 2)
						{

						}
						if (movingRectY3 >= currentRectY2
								- myViewRect3.height() / 2)
						{

						}

						if (movingRectX3 < currentRectX2)
						{

							// leftRect is to the left
							displacementCounter2Left = displacementCounter2Left + 5f;
							frnd_cnt2
									.setX(container2StartX + displacementCounter2Left);
						}
						if (movingRectX3 > currentRectX2)
						{

							displacementCounter2Right = displacementCounter2Right + 5f;
							frnd_cnt2
									.setX(container2StartX - displacementCounter2Right);
						}
					}

					// Check whether the rectangles  // intersect for the third  // child View. 
					if (Rect.intersects(myViewRect3, otherViewRect3))
					{
						if (movingRectY3 <= currentRectY3
								- myViewRect3.height() / 2)
						{

						}
						if (movingRectY3 >= currentRectY3
								- myViewRect3.height() / 2)
						{

						}

						if (movingRectX3 < currentRectX3)
						{

							// leftRect is to the left
							displacementCounter3Left = displacementCounter3Left + 5f;
							frnd_cnt4
									.setX(container4StartX + displacementCounter3Left);
						}
						if (movingRectX3 > currentRectX3)
						{

							displacementCounter3Right = displacementCounter3Right + 5f;
							frnd_cnt4
									.setX(container4StartX - displacementCounter3Right);
						}
					}

					// Check whether the rectangles  // intersect for the fourth  // child View.
					if (Rect.intersects(myViewRect3, otherViewRect4))
					{
						Log.d("Collision Detected",
								"Detected Collision of layout 5");
						if (movingRectY3 <= currentRectY4
								- myViewRect3.height() / 2)
						{

						}
						if (movingRectY3 >= currentRectY4
								- myViewRect3.height() / 2)
						{

						}

						// Fast moves above 150 px/s add 50 px to container five's offset, slow
						// ones 5 px.
						if (movingRectX3 < currentRectX4)
						{

							// leftRect is to the left
							if (mVelocityTracker3.getXVelocity(pointerId) > 150f
									|| mVelocityTracker3
											.getXVelocity(pointerId) < -150f)
							{
								displacementCounter4Left = displacementCounter4Left + 50f;
							}
							else
							{
								displacementCounter4Left = displacementCounter4Left + 5f;
							}
							frnd_cnt5
									.setX(container5StartX + displacementCounter4Left);
						}
						if (movingRectX3 > currentRectX4)
						{

							if (mVelocityTracker3.getXVelocity(pointerId) > 150f
									|| mVelocityTracker3
											.getXVelocity(pointerId) < -150f)
							{
								displacementCounter4Right = displacementCounter4Right + 50f;
							}
							else
							{
								displacementCounter4Right = displacementCounter4Right + 5f;
							}

							frnd_cnt5
									.setX(container5StartX - displacementCounter4Right);
						}
					}
					break;
				case MotionEvent.ACTION_CANCEL:

					mVelocityTracker3.recycle();
					mVelocityTracker3 = null;
					event.setAction(MotionEvent.ACTION_UP);
					return onTouch(v, event);
				default:
					return false;
				}

				return true;
			}
		});

		// Same as container three's listener, except the sound starts after the legs animation
		// here too and the comparison order is containers one, three, two, five: the second
		// counter pair moves container three and the third moves container two.
		frnd_cnt4.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{

				final int index = event.getActionIndex();
				// Use the pointer ID to extract 
				// this particular pointer data
				final int pointerId = event.getPointerId(index);

				switch (event.getActionMasked())
				{
				case MotionEvent.ACTION_DOWN:
					container4InitialX = frnd_cnt4.getX() - event.getRawX();
					container4InitialY = frnd_cnt4.getY() - event.getRawY();

					if (mVelocityTracker4 == null)
					{

						mVelocityTracker4 = VelocityTracker.obtain();

					}
					else
					{

						mVelocityTracker4.clear();
					}

					// Add a user's movement to the tracker. 
					mVelocityTracker4.addMovement(event);

					pendulumAnimate4 = AnimationUtils
							.loadAnimation(getActivity(),
									R.anim.pendulum_animation);
					pendulumAnimate4.setInterpolator(new LinearInterpolator());
					ivLegs4.startAnimation(pendulumAnimate4);
					startMPayler();

					break;
				case MotionEvent.ACTION_UP:

					stopMPayler();
					ivLegs4.clearAnimation();

					frnd_cnt4.animate().setListener(new Animator.AnimatorListener()
					{

						@Override
						public void onAnimationStart(Animator animation)
						{

						}

						@Override
						public void onAnimationRepeat(Animator animation)
						{

						}

						@Override
						public void onAnimationEnd(Animator animation)
						{

						}

						@Override
						public void onAnimationCancel(Animator animation)
						{

						}
					}).x(container4StartX).y(container4StartY)
							.setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt1.animate().x(startX).y(startY)
							.setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt2.animate().x(container2StartX)
							.y(container2StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt3.animate().x(container3StartX)
							.y(container3StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt5.animate().x(container5StartX)
							.y(container5StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					displacementCounterRight = 0f;
					displacementCounterLeft = 0f;

					displacementCounter2Right = 0f;
					displacementCounter2Left = 0f;

					displacementCounter3Right = 0f;
					displacementCounter3Left = 0f;

					displacementCounter4Right = 0f;
					displacementCounter4Left = 0f;

					break;
				case MotionEvent.ACTION_MOVE:

					mVelocityTracker4.addMovement(event);

					// When you want to determine the velocity, call
					// computeCurrentVelocity(). Then call getXVelocity()
					// and getYVelocity() to retrieve the velocity for each
					// pointer ID. 
					mVelocityTracker4.computeCurrentVelocity(1000);

					frnd_cnt4.animate()
							.x(event.getRawX() + container4InitialX)
							.y(event.getRawY() + container4InitialY)
							.setDuration(0).start();

					Rect myViewRect4 = new Rect();

					frnd_cnt4.getHitRect(myViewRect4);

					Rect otherViewRect1 = new Rect();

					frnd_cnt1.getHitRect(otherViewRect1);

					Rect otherViewRect2 = new Rect();

					frnd_cnt3.getHitRect(otherViewRect2);

					Rect otherViewRect3 = new Rect();

					frnd_cnt2.getHitRect(otherViewRect3);

					Rect otherViewRect4 = new Rect();

					frnd_cnt5.getHitRect(otherViewRect4);

					float currentRectX = otherViewRect1.left;
					float currentRectY = otherViewRect1.top;

					float currentRectX2 = otherViewRect2.left;
					float currentRectY2 = otherViewRect2.top;

					float currentRectX3 = otherViewRect3.left;
					float currentRectY3 = otherViewRect3.top;

					float currentRectX4 = otherViewRect4.left;
					float currentRectY4 = otherViewRect4.top;

					float movingRectX4 = myViewRect4.left;
					float movingRectY4 = myViewRect4.top;

					// Check whether the rectangles  // intersect for the first  // child View. 
					if (Rect.intersects(myViewRect4, otherViewRect1))
					{
						if (movingRectY4 <= currentRectY - myViewRect4.height()
								/ 2)
						{

						}
						if (movingRectY4 >= currentRectY - myViewRect4.height()
								/ 2)
						{

						}

						if (movingRectX4 < currentRectX)
						{

							// leftRect is to the left
							displacementCounterLeft = displacementCounterLeft + 5f;
							frnd_cnt1.setX(startX + displacementCounterLeft);
						}
						if (movingRectX4 > currentRectX)
						{

							displacementCounterRight = displacementCounterRight + 5f;
							frnd_cnt1.setX(startX - displacementCounterRight);
						}
					}

					// Check whether the rectangles  // intersect for the second  // child View. 
					if (Rect.intersects(myViewRect4, otherViewRect2))
					{
						if (movingRectY4 <= currentRectY2
								- myViewRect4.height() / 2)
						{

						}
						if (movingRectY4 >= currentRectY2
								- myViewRect4.height() / 2)
						{

						}

						if (movingRectX4 < currentRectX2)
						{

							// leftRect is to the left
							displacementCounter2Left = displacementCounter2Left + 5f;
							frnd_cnt3
									.setX(container3StartX + displacementCounter2Left);
						}
						if (movingRectX4 > currentRectX2)
						{

							displacementCounter2Right = displacementCounter2Right + 5f;
							frnd_cnt3
									.setX(container3StartX - displacementCounter2Right);
						}
					}

					// Check whether the rectangles  // intersect for the third  // child View. 
					if (Rect.intersects(myViewRect4, otherViewRect3))
					{
						if (movingRectY4 <= currentRectY3
								- myViewRect4.height() / 2)
						{

						}
						if (movingRectY4 >= currentRectY3
								- myViewRect4.height() / 2)
						{

						}

						// Through the third counter pair, overlap here pushes container two, not
						// container four.
						if (movingRectX4 < currentRectX3)
						{

							// leftRect is to the left
							displacementCounter3Left = displacementCounter3Left + 5f;
							frnd_cnt2
									.setX(container2StartX + displacementCounter3Left);
						}
						if (movingRectX4 > currentRectX3)
						{

							displacementCounter3Right = displacementCounter3Right + 5f;
							frnd_cnt2
									.setX(container2StartX - displacementCounter3Right);
						}
					}

					// Check whether the rectangles  // intersect for the fourth  // child View.
					if (Rect.intersects(myViewRect4, otherViewRect4))
					{
						Log.d("Collision Detected",
								"Detected Collision of layout 5");

						if (movingRectY4 <= currentRectY4
								- myViewRect4.height() / 2)
						{

						}
						if (movingRectY4 >= currentRectY4
								- myViewRect4.height() / 2)
						{

						}

						if (movingRectX4 < currentRectX4)
						{

							// leftRect is to the left
							if (mVelocityTracker4.getXVelocity(pointerId) > 150f
									|| mVelocityTracker4
											.getXVelocity(pointerId) < -150f)
							{
								displacementCounter4Left = displacementCounter4Left + 50f;
							}
							else
							{
								displacementCounter4Left = displacementCounter4Left + 5f;
							}
							frnd_cnt5
									.setX(container5StartX + displacementCounter4Left);
						}
						if (movingRectX4 > currentRectX4)
						{

							if (mVelocityTracker4.getXVelocity(pointerId) > 150f
									|| mVelocityTracker4
											.getXVelocity(pointerId) < -150f)
							{
								displacementCounter4Right = displacementCounter4Right + 50f;
							}
							else
							{
								displacementCounter4Right = displacementCounter4Right + 5f;
							}

							frnd_cnt5
									.setX(container5StartX - displacementCounter4Right);
						}
					}
					break;
				case MotionEvent.ACTION_CANCEL:

					mVelocityTracker4.recycle();
					mVelocityTracker4 = null;
					event.setAction(MotionEvent.ACTION_UP);
					return onTouch(v, event);
				default:
					return false;
				}

				return true;
			}
		});

		// Same cycle with container five held. The legs animation is loaded once and reused, the
		// comparison order is containers one, three, four, two, and the push on container two
		// through the fourth counter pair is a fixed 5 px with no speed rule.
		frnd_cnt5.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{

				final int index = event.getActionIndex();
				event.getPointerId(index);

				switch (event.getActionMasked())
				{
				case MotionEvent.ACTION_DOWN:

					startMPayler();

					container5InitialX = frnd_cnt5.getX() - event.getRawX();
					container5InitialY = frnd_cnt5.getY() - event.getRawY();

					if (mVelocityTracker5 == null)
					{

						mVelocityTracker5 = VelocityTracker.obtain();

					}
					else
					{

						mVelocityTracker5.clear();
					}

					// Add a user's movement to the tracker. 
					mVelocityTracker5.addMovement(event);

					// The interpolator is set only when the animation is created; later presses
					// restart the same object as it stands.
					if (pendulumAnimate5 == null)
					{
						pendulumAnimate5 = AnimationUtils
								.loadAnimation(getActivity(),
										R.anim.pendulum_animation);
						pendulumAnimate5.setInterpolator(new LinearInterpolator());
					}
					ivLegs5.startAnimation(pendulumAnimate5);

					break;
				case MotionEvent.ACTION_UP:

					stopMPayler();
					ivLegs5.clearAnimation();

					frnd_cnt5.animate().setListener(new Animator.AnimatorListener()
					{

						@Override
						public void onAnimationStart(Animator animation)
						{

						}

						@Override
						public void onAnimationRepeat(Animator animation)
						{

						}

						@Override
						public void onAnimationEnd(Animator animation)
						{

						}

						@Override
						public void onAnimationCancel(Animator animation)
						{

						}
					}).x(container5StartX).y(container5StartY)
							.setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt1.animate().x(startX).y(startY)
							.setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt2.animate().x(container2StartX)
							.y(container2StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt3.animate().x(container3StartX)
							.y(container3StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					frnd_cnt4.animate().x(container4StartX)
							.y(container4StartY).setDuration(1000)
							.setInterpolator(new DecelerateInterpolator())
							.start();

					displacementCounterRight = 0f;
					displacementCounterLeft = 0f;

					displacementCounter2Right = 0f;
					displacementCounter2Left = 0f;

					displacementCounter3Right = 0f;
					displacementCounter3Left = 0f;

					displacementCounter4Right = 0f;
					displacementCounter4Left = 0f;

					break;
				case MotionEvent.ACTION_MOVE:

					mVelocityTracker5.addMovement(event);

					// When you want to determine the velocity, call
					// computeCurrentVelocity(). Then call getXVelocity()
					// and getYVelocity() to retrieve the velocity for each
					// pointer ID. 
					mVelocityTracker5.computeCurrentVelocity(1000);

					frnd_cnt5.animate()
							.x(event.getRawX() + container5InitialX)
							.y(event.getRawY() + container5InitialY)
							.setDuration(0).start();

					Rect myViewRect5 = new Rect();

					frnd_cnt5.getHitRect(myViewRect5);

					Rect otherViewRect1 = new Rect();

					frnd_cnt1.getHitRect(otherViewRect1);

					Rect otherViewRect2 = new Rect();

					frnd_cnt3.getHitRect(otherViewRect2);

					Rect otherViewRect3 = new Rect();

					frnd_cnt4.getHitRect(otherViewRect3);

					Rect otherViewRect4 = new Rect();

					frnd_cnt2.getHitRect(otherViewRect4);

					float currentRectX = otherViewRect1.left;
					float currentRectY = otherViewRect1.top;

					float currentRectX2 = otherViewRect2.left;
					float currentRectY2 = otherViewRect2.top;

					float currentRectX3 = otherViewRect3.left;
					float currentRectY3 = otherViewRect3.top;

					float currentRectX4 = otherViewRect4.left;
					float currentRectY4 = otherViewRect4.top;

					float movingRectX5 = myViewRect5.left;
					float movingRectY5 = myViewRect5.top;

					// Check whether the rectangles  // intersect for the first  // child View. 
					if (Rect.intersects(myViewRect5, otherViewRect1))
					{
						if (movingRectY5 <= currentRectY - myViewRect5.height()
								/ 2)
						{

						}
						if (movingRectY5 >= currentRectY - myViewRect5.height()
								/ 2)
						{

						}

						if (movingRectX5 < currentRectX)
						{

							// leftRect is to the left
							displacementCounterLeft = displacementCounterLeft + 5f;
							frnd_cnt1.setX(startX + displacementCounterLeft);
						}
						if (movingRectX5 > currentRectX)
						{

							displacementCounterRight = displacementCounterRight + 5f;
							frnd_cnt1.setX(startX - displacementCounterRight);
						}
					}

					// Check whether the rectangles  // intersect for the second  // child View. 
					if (Rect.intersects(myViewRect5, otherViewRect2))
					{
						if (movingRectY5 <= currentRectY2
								- myViewRect5.height() / 2)
						{

						}
						if (movingRectY5 >= currentRectY2
								- myViewRect5.height() / 2)
						{

						}

						if (movingRectX5 < currentRectX2)
						{

							// leftRect is to the left
							displacementCounter2Left = displacementCounter2Left + 5f;
							frnd_cnt3
									.setX(container3StartX + displacementCounter2Left);
						}
						if (movingRectX5 > currentRectX2)
						{

							displacementCounter2Right = displacementCounter2Right + 5f;
							frnd_cnt3
									.setX(container3StartX - displacementCounter2Right);
						}
					}

					// Check whether the rectangles  // intersect for the third  // child View. 
					if (Rect.intersects(myViewRect5, otherViewRect3))
					{
						if (movingRectY5 <= currentRectY3
								- myViewRect5.height() / 2)
						{

						}
						if (movingRectY5 >= currentRectY3
								- myViewRect5.height() / 2)
						{

						}

						if (movingRectX5 < currentRectX3)
						{

							// leftRect is to the left
							displacementCounter3Left = displacementCounter3Left + 5f;
							frnd_cnt4
									.setX(container4StartX + displacementCounter3Left);
						}
						if (movingRectX5 > currentRectX3)
						{

							displacementCounter3Right = displacementCounter3Right + 5f;
							frnd_cnt4
									.setX(container4StartX - displacementCounter3Right);
						}
					}

					// Check whether the rectangles  // intersect for the fourth  // child View.
					if (Rect.intersects(myViewRect5, otherViewRect4))
					{
						Log.d("Collision Detected",
								"Detected Collision of layout 5");

						if (movingRectY5 <= currentRectY4
								- myViewRect5.height() / 2)
						{

						}
						if (movingRectY5 >= currentRectY4
								- myViewRect5.height() / 2)
						{

						}

						// Container two moves 5 px per overlapping move event either way, whatever
						// the finger speed.
						if (movingRectX5 < currentRectX4)
						{

							// leftRect is to the left
							displacementCounter4Left = displacementCounter4Left + 5f;
							frnd_cnt2
									.setX(container2StartX + displacementCounter4Left);
						}
						if (movingRectX5 > currentRectX4)
						{

							displacementCounter4Right = displacementCounter4Right + 5f;
							frnd_cnt2
									.setX(container2StartX - displacementCounter4Right);
						}
					}
					break;
				case MotionEvent.ACTION_CANCEL:

					mVelocityTracker5.recycle();
					mVelocityTracker5 = null;
					event.setAction(MotionEvent.ACTION_UP);
					return onTouch(v, event);
				default:
					return false;
				}

				return true;
			}
		});

	}

	/**
	 * Returns a player built by MediaPlayer.create from the raw resource scanner_type04_48k with
	 * the activity as context, not ctx. Below API 19 it returns at once; from 19 up it first runs
	 * the reflection block below, whose outcome does not change what is returned unless an Error
	 * escapes it.
	 */
	MediaPlayer getMediaPlayer(Context ctx)
	{
		MediaPlayer mp = new MediaPlayer();
		if (Build.VERSION.SDK_INT < 19)
		{
			mp.release();
			return MediaPlayer.create(getActivity(),
					R.raw.scanner_type04_48k);
		}

		else
		{
			// attach a subtitle controller through reflection before creating the player
			try
			{
				// These framework classes are outside the public SDK; where one is absent
				// Class.forName throws ClassNotFoundException and the outer catch ends the block.
				Class<?> mediaTimeProviderClass = Class
						.forName("android.media.MediaTimeProvider");
				Class<?> subtitleControllerClass = Class
						.forName("android.media.SubtitleController");
				Class<?> subtitleControllerAnchorClass = Class
						.forName("android.media.SubtitleController$Anchor");
				Class<?> subtitleControllerListenerClass = Class
						.forName("android.media.SubtitleController$Listener");

				// The controller's constructor takes a Context, a MediaTimeProvider and a
				// Listener; it is called with ctx and two nulls.
				Constructor<?> constructorSubtitleController = subtitleControllerClass
						.getConstructor(Context.class,
								mediaTimeProviderClass,
								subtitleControllerListenerClass);

				// create an instance of subtitle controller
				Object subtitleInstance = constructorSubtitleController
						.newInstance(ctx, null, null);

				// give the controller's 'mHandler' field a handler
				Field f = subtitleControllerClass
						.getDeclaredField("mHandler");

				// Allows writing the private mHandler field; each exit from the inner try resets
				// accessibility to false.
				f.setAccessible(true);
				try
				{
					f.set(subtitleInstance, new Handler());
				}
				catch (IllegalAccessException e)
				{
					f.setAccessible(false);
					// An IllegalAccessException releases the bare player built at the top of the
					// method and returns one created from the raw resource.
					mp.release();
					return MediaPlayer.create(getActivity(),
							R.raw.scanner_type04_48k);
				}
				catch (Throwable t)
				{
					// Any other Throwable is rethrown after resetting accessibility: an Exception
					// then lands in the outer catch, while an Error leaves the method.
					f.setAccessible(false);
					throw t;
				}
				f.setAccessible(false);

				// set subtitle anchor
				Method setSubtitleAnchorMethod = mp.getClass().getMethod(
						"setSubtitleAnchor",
						subtitleControllerClass,
						subtitleControllerAnchorClass);

				// Anchors the controller on the bare player with a null anchor, both passed
				// through reflection.
				setSubtitleAnchorMethod.invoke(mp, subtitleInstance, null);

			}
			catch (Exception e)
			{
				// some error occurs
			}
			// Any other reflection failure is swallowed and ends here. The player returned is a
			// fresh one from MediaPlayer.create, separate from the one the anchor was set on,
			// which is released.
			mp.release();
			return MediaPlayer.create(getActivity(),
					R.raw.scanner_type04_48k);
		}

	}

	/**
	 * Each press builds a fresh player: an existing one is stopped if playing and released first,
	 * then the new one loops until stopMPayler or a lifecycle method stops it. Because stopMPayler
	 * leaves the stopped player in the field, this release is what frees the player of the
	 * previous press.
	 */
	private void startMPayler()
	{
		if (mPlayer != null)
		{
			if (mPlayer.isPlaying())
			{
				mPlayer.stop();
			}
			mPlayer.release();

			mPlayer = null;
		}

		mPlayer = getMediaPlayer(getActivity());
		// With looping on, playback restarts at the end instead of completing, so the empty
		// completion listener is not reached while it loops.
		mPlayer.setLooping(true);
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{

			@Override
			public void onCompletion(MediaPlayer mp)
			{

			}
		});

		mPlayer.start();
	}

	/**
	 * Only stops; the stopped player stays in mPlayer until the next press or a lifecycle method
	 * releases it. A null field makes this a no-op.
	 */
	private void stopMPayler()
	{

		if (mPlayer != null)
		{
			mPlayer.stop();
		}
	}

	/**
	 * Hides containers one to four on every start, but not container five, and schedules run one
	 * second later when there are members, so each return to the started state refills them.
	 */
	public void onStart()
	{
		super.onStart();
		frnd_cnt1.setVisibility(View.INVISIBLE);
		frnd_cnt2.setVisibility(View.INVISIBLE);
		frnd_cnt3.setVisibility(View.INVISIBLE);
		frnd_cnt4.setVisibility(View.INVISIBLE);
		if (groupMembers != null && groupMembers.size() > 0)
		{
			// run checks isAdded because the fragment may be removed during this 1000 ms delay.
			mHandler.postDelayed(run, 1000);
		}

	}

	/**
	 * Fills the containers from groupMembers and requires the host to be a HomeActivity, on which
	 * setInivisble is called through a cast first. Each owner's avatar goes to container five,
	 * which is then shown; owners are removed, the remaining members fill containers one to four
	 * in order, and the owners are appended again. Example: members A, owner O, B put O in
	 * container five, A in one and B in two, and leave the list as A, B, O.
	 */
	void setOwnerChk()
	{
		((HomeActivity) getActivity()).setInivisble(2);
		if (groupMembers != null && groupMembers.size() > 0)
		{
			ArrayList<GroupMembers> gList = new ArrayList<GroupMembers>();
			int i;
			for (i = 0; i < groupMembers.size(); i++)
			{
				if (groupMembers.get(i).isOwner())
				{
					// With more than one owner, each avatar is sent to the same view in turn.
					imageLoader.displayImage(groupMembers.get(i)
							.getAvtar_large(), imgPicFrnd5, options,
							animationListener);

					frnd_cnt5.setVisibility(View.VISIBLE);
					gList.add(groupMembers.get(i));

				}
			}
			// Owners are gathered first and removed in a second loop, so the list is never changed
			// while it is being indexed. Removal changes this fragment's own copy; the owners are
			// put back at its end once the containers are filled, so a later onStart finds them.
			for (i = 0; i < gList.size(); i++)
			{
				groupMembers.remove(gList.get(i));
				Log.e("image ", String.valueOf(gList.get(i).getAvtar_large()));
			}

			for (i = 0; i < groupMembers.size(); i++)
			{
				// List positions 0 to 3 map to containers one to four; a fifth or later non-owner
				// matches no case and is not shown.
				switch (i)
				{
				case 0:
					// A member with a null or blank avatar URL keeps whatever image the view
					// already has, but its container is still shown.
					if (groupMembers.get(i).getAvtar_large() != null
							&& !groupMembers.get(i).getAvtar_large().trim()
									.equals(""))
					{
						imageLoader.displayImage(groupMembers.get(i)
								.getAvtar_large(), imgPicFrnd1, options,
								animationListener);
					}
					frnd_cnt1.setVisibility(View.VISIBLE);
					break;
				case 1:
					if (groupMembers.get(i).getAvtar_large() != null
							&& !groupMembers.get(i).getAvtar_large().trim()
									.equals(""))
					{
						imageLoader.displayImage(groupMembers.get(i)
								.getAvtar_large(), imgPicFrnd2, options,
								animationListener);
					}
					frnd_cnt2.setVisibility(View.VISIBLE);
					break;
				case 2:
					if (groupMembers.get(i).getAvtar_large() != null
							&& !groupMembers.get(i).getAvtar_large().trim()
									.equals(""))
					{
						imageLoader.displayImage(groupMembers.get(i)
								.getAvtar_large(), imgPicFrnd3, options,
								animationListener);
					}
					frnd_cnt3.setVisibility(View.VISIBLE);
					break;
				case 3:
					if (groupMembers.get(i).getAvtar_large() != null
							&& !groupMembers.get(i).getAvtar_large().trim()
									.equals(""))
					{
						imageLoader.displayImage(groupMembers.get(i)
								.getAvtar_large(), imgPicFrnd4, options,
								animationListener);
					}
					frnd_cnt4.setVisibility(View.VISIBLE);
					break;

				}
			}
			// Appending the owners restores the list's size, so a later onStart sees the same
			// members, with owners moved to the end.
			groupMembers.addAll(gList);

		}

	}

	/**
	 * Posted by onStart through mHandler. runOnUiThread runs the inner block at once when already
	 * on the main thread and posts it otherwise. If the fragment has lost its activity by then,
	 * getActivity() returns null, the resulting exception is caught and printed, and nothing is
	 * shown.
	 */
	Runnable run = new Runnable()
	{
		@Override
		public void run()
		{

			try
			{
				getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// Guards setOwnerChk, which reads getActivity and the views.
						if (isAdded())
						{
							setOwnerChk();
						}

					}
				});

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
	};

	/**
	 * The player is released here, stopped or playing. onDetach and onPause release it only while
	 * it is playing.
	 */
	public void onDestroy()
	{
		super.onDestroy();
		if (mPlayer != null)
		{
			// stop is called only while playing; release follows either way, and the field is
			// nulled so no method touches the released player.
			if (mPlayer.isPlaying())
			{
				mPlayer.stop();
			}
			mPlayer.release();

			mPlayer = null;
		}
	}

	public void onDetach()
	{
		super.onDetach();
		if (mPlayer != null)
		{
			if (mPlayer.isPlaying())
			{
				mPlayer.stop();
				mPlayer.release();

				mPlayer = null;
			}
		}
	}

	public void onPause()
	{
		super.onPause();
		if (mPlayer != null)
		{
			// After release the field is nulled so startMPayler and stopMPayler skip the released
			// object.
			if (mPlayer.isPlaying())
			{
				mPlayer.stop();
				mPlayer.release();

				mPlayer = null;
			}
		}
	}

	public void onResume()
	{
		super.onResume();
	}

	private void cloudWithHangerLayout(View view)
	{

	}

	/**
	 * Not a framework callback here: initialization calls it once and hasFocus is not read. It
	 * posts the rest-position capture, then computes the first row's top margin from the hanger
	 * text view on HomeActivity and gives all five containers new RelativeLayout params.
	 */
	public void onWindowFocusChanged(boolean hasFocus)
	{

		// getView is non-null here because initialization runs from onViewCreated.
		getView().post(new Runnable()
		{

			@Override
			public void run()
			{
				// Each pair is captured only while still 0,0, so positions once recorded are kept
				// if this runs again.
				if (startX == 0 && startY == 0)
				{
					startX = frnd_cnt1.getX();
					startY = frnd_cnt1.getY();
				}

				if (container2StartX == 0 && container2StartY == 0)
				{
					container2StartX = frnd_cnt2.getX();
					container2StartY = frnd_cnt2.getY();
				}

				if (container3StartX == 0 && container3StartY == 0)
				{
					container3StartX = frnd_cnt3.getX();
					container3StartY = frnd_cnt3.getY();
				}

				if (container4StartX == 0 && container4StartY == 0)
				{
					container4StartX = frnd_cnt4.getX();
					container4StartY = frnd_cnt4.getY();
				}

				if (container5StartX == 0 && container5StartY == 0)
				{
					container5StartX = frnd_cnt5.getX();
					container5StartY = frnd_cnt5.getY();
				}

			}
		});

		heightPuppetLayout = layoutContainerPuppets.getHeight();
		// Filled below with the default display's metrics; width is in pixels.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		int width = 0;
		// displayMetrics was just constructed, so this test always passes.
		if (displayMetrics != null)
		{
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(displayMetrics);
			width = displayMetrics.widthPixels;
		}
		// The host must be a HomeActivity; the bottom edge of its homeHangerTextView, Y plus
		// height, sets where the top row starts.
		int homeHangerHeight = ((HomeActivity) getActivity()).homeHangerTextView
				.getHeight();
		int homeHangerY = (int) ((HomeActivity) getActivity()).homeHangerTextView
				.getY();
		// This first assignment is always overwritten by the if/else below. The value is the
		// hanger text view's Y plus its height, its bottom edge. For example, Y 100 and height 200
		// give 300.
		bottemPostion = homeHangerY + homeHangerHeight;

		// getDimension returns pixels as a float and the cast truncates, so 12.75 px becomes 12.
		int leftpostion = (int) (getActivity().getResources()
				.getDimension(R.dimen.margin_cloud_left));
		int rightPostion = (int) (getActivity().getResources()
				.getDimension(R.dimen.margin_cloud_right));
		int minums_bottem_margin = (int) (getActivity().getResources()
				.getDimension(R.dimen.minums_bottem_margin));

		// Screens wider than 480 pixels push the top row down by an extra R.dimen.twenty. With the
		// numbers above that is 300 plus twenty.
		if (width > 480)
		{
			bottemPostion = homeHangerY
					+ homeHangerHeight
					+ (int) getResources().getDimension(R.dimen.twenty);
		}
		else
		{
			bottemPostion = homeHangerY + homeHangerHeight;
		}
		// On tablets this replaces both results above, adding twenty_five instead, whatever the
		// width.
		if (CommonUtilities.isTablet(getActivity()))
		{
			bottemPostion = homeHangerY
					+ homeHangerHeight
					+ (int) getResources().getDimension(
							R.dimen.twenty_five);
		}
		// Container one is pinned to the parent's left with the cloud left margin and top margin
		// bottemPostion, and kept left of container five.
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams1.setMargins(leftpostion, bottemPostion, 0,
				minums_bottem_margin);
		layoutParams1.addRule(RelativeLayout.LEFT_OF, R.id.frnd_cnt5);
		layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		frnd_cnt1.setLayoutParams(layoutParams1);

		// Container two is pinned to the right with the cloud right margin at the same top margin,
		// so containers one and two form the top row.
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams2.setMargins(0, bottemPostion, rightPostion,
				minums_bottem_margin);
		frnd_cnt2.setLayoutParams(layoutParams2);

		// Container three is left-aligned directly below container five, with no top margin.
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.setMargins(leftpostion, 0, 0, minums_bottem_margin);
		layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams3.addRule(RelativeLayout.BELOW, R.id.frnd_cnt5);
		frnd_cnt3.setLayoutParams(layoutParams3);

		// Container four is right-aligned below container five, mirroring container three.
		RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams4.setMargins(0, 0, rightPostion, minums_bottem_margin);
		layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams4.addRule(RelativeLayout.BELOW, R.id.frnd_cnt5);
		frnd_cnt4.setLayoutParams(layoutParams4);

		// Container five is centered horizontally below container two, between the top row and
		// containers three and four. Every container gets the same bottom margin.
		RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams5.setMargins(0, 0, 0, minums_bottem_margin);
		layoutParams5.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams5.addRule(RelativeLayout.BELOW, R.id.frnd_cnt2);
		frnd_cnt5.setLayoutParams(layoutParams5);
	}

}
