/*
 * Shows up to five group members as draggable containers: frnd_cnt5 for any owner and frnd_cnt1 to
 * frnd_cnt4 for the others, each with an image, legs that swing and a looping sound while held.
 * After the view is created, initialization finds the views and hides every container. It then
 * calls onWindowFocusChanged, which places the containers under the host's hanger and records
 * their resting positions, and animationMethod, which attaches one touch listener per container.
 * One second after onStart, setOwnerChk fills the containers and reveals those that get a member.
 * While one container is dragged, any other container it overlaps is pushed sideways through
 * displacement counters shared by all five listeners. On release all five glide back to the
 * recorded positions, and one shared MediaPlayer, started and stopped by the listeners, is
 * released by the lifecycle callbacks.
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
 * The drag state in the fields below is shared by all five touch listeners, and each listener
 * writes it on the UI thread. The start positions, displacement counters and mPlayer therefore
 * hold one value for the whole fragment, not one per container. The host activity must be a
 * HomeActivity, because setOwnerChk and onWindowFocusChanged cast getActivity() to it.
 */
public class GroupMemberFragment extends Fragment implements LoadImageInterface {
    private TextView btnNext;

    private ArrayList<ViewGroup> listDragContainers;

    private int selected = -1;

    /**
     * A Handler built without a Looper argument binds to the looper of the thread that constructs
     * the fragment. onStart uses it to run setOwnerChk one second later.
     */
    private Handler mHandler = new Handler();

    int check;

    RelativeLayout layoutContainerPuppets;

    /**
     * These are the resting x and y of frnd_cnt1 (startX, startY) and of containers 2 to 5,
     * captured once by the runnable that onWindowFocusChanged posts. The value 0 for both x and y
     * doubles as "not captured yet". Every ACTION_UP animates the containers back to these values,
     * and every push is measured from these x values rather than from a container's current x.
     */
    private float startX = 0, startY = 0, container2StartX = 0, container2StartY = 0,
            container3StartX = 0, container3StartY = 0,
            container4StartX = 0, container4StartY = 0,
            container5StartX = 0, container5StartY = 0;
    /**
     * These are the offsets from the touch point to a container's x and y, taken at ACTION_DOWN.
     * During ACTION_MOVE, adding the current raw touch position to them keeps the same spot of the
     * container under the finger.
     */
    private float initialX, initialY, container2InitialX, container2InitialY, container3InitialX, container3InitialY,
            container4InitialX, container4InitialY, container5InitialX, container5InitialY;

    /**
     * Each Left/Right pair adds up how far one pushed container has been moved right or left of
     * its start x during the current drag. Which container a pair drives depends on the listener.
     * For example, displacementCounterLeft pushes frnd_cnt2 when frnd_cnt1 is dragged, but pushes
     * frnd_cnt1 when any other container is dragged. Every ACTION_UP sets all eight back to 0.
     */
    private float
            displacementCounterLeft = 0, displacementCounterRight = 0,
            displacementCounter2Left = 0, displacementCounter2Right = 0,
            displacementCounter3Left = 0, displacementCounter3Right = 0,
            displacementCounter4Left = 0, displacementCounter4Right = 0
    ;

    /**
     * These are the five draggable containers. The RelativeLayout rules set in
     * onWindowFocusChanged name frnd_cnt5 and frnd_cnt2 by id, so the containers are siblings in
     * one RelativeLayout. Because of that, their hit rectangles share one coordinate space and can
     * be compared directly.
     */
    private LinearLayout frnd_cnt1, frnd_cnt2, frnd_cnt3, frnd_cnt4, frnd_cnt5;


    /**
     * There is one tracker per container. It is obtained on the first ACTION_DOWN, cleared on
     * later downs, and returned with recycle() and set to null on ACTION_CANCEL. ACTION_MOVE uses
     * its tracker without a null check, so it relies on a DOWN having come first.
     */
    private VelocityTracker mVelocityTracker = null, mVelocityTracker2 = null, mVelocityTracker3 = null, mVelocityTracker4 = null, mVelocityTracker5 = null;


    /**
     * These are the pendulum animations that swing each container's legs image while the container
     * is held. Listeners 1 and 5 reuse theirs across presses, while listeners 2 to 4 load a fresh
     * one on every press.
     */
    Animation pendulumAnimate1,
            pendulumAnimate2, pendulumAnimate3
            , pendulumAnimate4, pendulumAnimate5;

    FunctionHelper functionHelper;

    /**
     * This is the single player for all five containers. startMPayler replaces it on every
     * touch-down and stopMPayler only stops it. onPause and onDetach release it only while it
     * plays, and onDestroy releases it in any state.
     */
    private MediaPlayer mPlayer;
    boolean isMediaPlay = false;
    Context mContext;

    /**
     * This stores the caller's list object itself, not a copy. setOwnerChk reorders it in place,
     * moving owners to its end, and the caller's list sees that change.
     */
    ArrayList<GroupMembers> groupMembers;

    /**
     * Each frame sets the size given to its container's image by the global layout listeners. In
     * frnd_cnt5 the frame has the id maskingFrm, while the other four use maskingImageViewId.
     */
    private MaskableFrameLayout maskingFrm1, maskingFrm2, maskingFrm3, maskingFrm4, maskingFrm5;


    private View cloudWithHangerLayout;
    GroupMembers groupMember;
    Context context;
    private ImageView ivLegs1, ivLegs2, ivLegs3, ivLegs4, ivLegs5;
    private ImageView imgRays;
    private ImageView imgPicFrnd1, imgPicFrnd2, imgPicFrnd3, imgPicFrnd4, imgPicFrnd5;

    int group_id;

    public GroupMemberFragment() {

    }

    /**
     * Arguments are kept in fields, not in an arguments Bundle. When the system recreates the
     * fragment it calls the no-argument constructor, so these fields return to their defaults:
     * groupMembers null, group_id and check 0, resolution null, isNotifcation false. onStart then
     * schedules nothing, because groupMembers is null.
     */
    @SuppressLint("ValidFragment")
    public GroupMemberFragment(ArrayList<GroupMembers> groupMembers, int group_id, int check, String resolution, boolean isNotifcation) {

        this.check = check;
        this.groupMembers = groupMembers;
        this.group_id = group_id;
        this.resolution = resolution;
        this.isNotifcation = isNotifcation;
    }

    private String resolution;
    boolean isNotifcation;

    /**
     * The layout is inflated without attaching it to container, since the fragment manager adds
     * it. context is taken here from getActivity(), and mContext is taken again in initialization.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        return inflater.inflate(R.layout.no_ans_layout, container, false);
    }

    /**
     * This runs once the view exists, so initialization and its direct call to
     * onWindowFocusChanged can use getView() and the inflated children.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialization(view);
    }

    /**
     * Order matters here. The five containers are found before their children, because the
     * children share ids across containers and must be looked up inside each one. animationMethod
     * runs last, after every view its listeners touch has been assigned.
     */
    private void initialization(View view) {
        mContext = getActivity();
        layoutContainerPuppets = (RelativeLayout) view.findViewById(R.id.layoutContainerPuppets);

        layoutContainerPuppets.setVisibility(View.VISIBLE);
        functionHelper = new FunctionHelper(getActivity());

        frnd_cnt1 = (LinearLayout) view.findViewById(R.id.frnd_cnt1);
        frnd_cnt2 = (LinearLayout) view.findViewById(R.id.frnd_cnt2);
        frnd_cnt3 = (LinearLayout) view.findViewById(R.id.frnd_cnt3);
        frnd_cnt4 = (LinearLayout) view.findViewById(R.id.frnd_cnt4);
        frnd_cnt5 = (LinearLayout) view.findViewById(R.id.frnd_cnt5);


        // The same ids (imageView11, imgPic) appear in every container, so a search from the
        // fragment root would return only the first match. Each lookup is therefore scoped to its
        // own container.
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

        // Only frnd_cnt5 has a rays image, and its mask frame has a different id from the other
        // four containers.
        imgRays = (ImageView) frnd_cnt5.findViewById(R.id.imgRays);
        maskingFrm1 = (MaskableFrameLayout) frnd_cnt1.findViewById(R.id.maskingImageViewId);
        maskingFrm2 = (MaskableFrameLayout) frnd_cnt2.findViewById(R.id.maskingImageViewId);
        maskingFrm5 = (MaskableFrameLayout) frnd_cnt5.findViewById(R.id.maskingFrm);
        maskingFrm4 = (MaskableFrameLayout) frnd_cnt4.findViewById(R.id.maskingImageViewId);
        maskingFrm3 = (MaskableFrameLayout) frnd_cnt3.findViewById(R.id.maskingImageViewId);
        // All containers start hidden, and setOwnerChk reveals only those that receive a member.
        // With an owner and two others, frnd_cnt5, frnd_cnt1 and frnd_cnt2 become visible, while
        // frnd_cnt3 and frnd_cnt4 stay hidden.
        frnd_cnt1.setVisibility(View.INVISIBLE);
        frnd_cnt2.setVisibility(View.INVISIBLE);
        frnd_cnt3.setVisibility(View.INVISIBLE);
        frnd_cnt4.setVisibility(View.INVISIBLE);
        frnd_cnt5.setVisibility(View.INVISIBLE);
        // This scales imgRays between 100% and 90% about its centre. With REVERSE and INFINITE
        // repeats, each half-cycle takes 500 ms, so a full shrink and grow takes 1000 ms and
        // repeats with no end. setFillAfter keeps the last scaled frame.
        Animation anim = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setDuration(500);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        imgRays.setAnimation(anim);
        // After each global layout pass, the image is given exactly the mask frame's current width
        // and height, so it fills the masked area. The listener stays registered, so later size
        // changes of the frame are followed too. Any exception, such as a view not yet measured,
        // is printed and ignored.
        imgPicFrnd1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                try {

                    imgPicFrnd1.setLayoutParams(new FrameLayout.LayoutParams(maskingFrm1.getWidth(), maskingFrm1.getHeight()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // This does the same resizing for frnd_cnt2's image, following maskingFrm2.
        imgPicFrnd2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                try {

                    imgPicFrnd2.setLayoutParams(new FrameLayout.LayoutParams(maskingFrm2.getWidth(), maskingFrm2.getHeight()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // This does the same resizing for frnd_cnt3's image, following maskingFrm3.
        imgPicFrnd3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                try {

                    imgPicFrnd3.setLayoutParams(new FrameLayout.LayoutParams(maskingFrm3.getWidth(), maskingFrm3.getHeight()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // This does the same resizing for frnd_cnt4's image, following maskingFrm4.
        imgPicFrnd4.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                try {

                    imgPicFrnd4.setLayoutParams(new FrameLayout.LayoutParams(maskingFrm4.getWidth(), maskingFrm4.getHeight()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // This does the same resizing for the owner image in frnd_cnt5. Its frame was looked up by
        // the maskingFrm id.
        imgPicFrnd5.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                try {

                    imgPicFrnd5.setLayoutParams(new FrameLayout.LayoutParams(maskingFrm5.getWidth(), maskingFrm5.getHeight()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // This asks frnd_cnt1's ancestors not to intercept touch events. The request is sent up
        // the parent chain of frnd_cnt1 only.
        frnd_cnt1.requestDisallowInterceptTouchEvent(true);
        // This is called directly, not by the system. It applies the RelativeLayout params that
        // place the five containers and posts the capture of their resting positions. The true
        // argument is never read.
        onWindowFocusChanged(true);
        // The touch listeners are attached after the containers and their children have been
        // found, since every listener reads those fields.
        animationMethod();


    }

    /**
     * This attaches one touch listener per container, and all five follow one pattern. DOWN starts
     * the sound, swings the legs and begins velocity tracking. MOVE drags the container and pushes
     * any container it overlaps. UP sends all five home and zeroes the shared counters, and CANCEL
     * recycles the tracker and then finishes as UP. The listeners differ in push step sizes, in
     * which counter drives which container, and in what they return for other actions.
     */
    private void animationMethod() {


        frnd_cnt1.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // For ACTION_MOVE the action index is always 0, so pointerId belongs to the first
                // pointer. The velocity checks below read that pointer's speed.
                final int index = event.getActionIndex();
                final int pointerId = event.getPointerId(index);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:

                        // A new looping player is built and started on every press, replacing any
                        // earlier one.
                        startMPayler();

                        // Worked example: with frnd_cnt1 at x = 100 and the finger at raw x = 150,
                        // initialX is -50. If the finger then moves to raw x = 180, the container
                        // is placed at 130, keeping the 50 px grip offset.
                        initialX = frnd_cnt1.getX() - event.getRawX();
                        initialY = frnd_cnt1.getY() - event.getRawY();

                        if (mVelocityTracker == null) {
                            // Retrieve a new VelocityTracker object to watch the velocity of a motion.
                            mVelocityTracker = VelocityTracker.obtain();
                        } else {
                            // Reset the velocity tracker back to its initial state.
                            mVelocityTracker.clear();
                        }
                        // Add a user's movement to the tracker.
                        mVelocityTracker.addMovement(event);

                        // On the first press the pendulum animation is loaded once. Later presses
                        // reset it and start it again from its beginning. The legs view is looked
                        // up again from the same container and id before restarting.
                        if (pendulumAnimate1 != null) {
                            pendulumAnimate1.reset();
                            ivLegs1 = (ImageView) frnd_cnt1.findViewById(R.id.imageView11);
                        } else {
                            pendulumAnimate1 = AnimationUtils.loadAnimation(getActivity(),
                                    R.anim.pendulum_animation);
                        }
                        ivLegs1.startAnimation(pendulumAnimate1);

                        break;


                    // This uses the tracker that ACTION_DOWN obtained.
                    // computeCurrentVelocity(1000) below makes getXVelocity report pixels per
                    // second.
                    case MotionEvent.ACTION_MOVE:
                        mVelocityTracker.addMovement(event);
                        // When you want to determine the velocity, call
                        // computeCurrentVelocity(). Then call getXVelocity()
                        // and getYVelocity() to retrieve the velocity for each pointer id.
                        mVelocityTracker.computeCurrentVelocity(1000);

                        // Log velocity of pixels per second
                        Log.d("x", "X velocity: " +
                                mVelocityTracker.getXVelocity(pointerId));
                        Log.d("y", "Y velocity: " +
                                mVelocityTracker.getYVelocity(pointerId));

                        // A zero-duration property animation moves the container straight to the
                        // finger position on this event, with no easing between events.
                        frnd_cnt1.animate()
                                .x(event.getRawX() + initialX)
                                .y(event.getRawY() + initialY)
                                .setDuration(0)
                                .start();

                        // check if object intersect with others
                        Rect myViewRect = new Rect();
                        // getHitRect gives each container's bounds in the parent's coordinates,
                        // including any translation. The rectangles taken after the move above
                        // reflect the dragged container's new place.
                        frnd_cnt1.getHitRect(myViewRect);

                        Rect otherViewRect = new Rect();
                        frnd_cnt2.getHitRect(otherViewRect);

                        Rect otherViewRect2 = new Rect();
                        frnd_cnt3.getHitRect(otherViewRect2);

                        Rect otherViewRect3 = new Rect();
                        frnd_cnt4.getHitRect(otherViewRect3);

                        Rect otherViewRect4 = new Rect();
                        frnd_cnt5.getHitRect(otherViewRect4);


                        // Only the left edges are used to choose a push direction. The top edges
                        // feed the vertical comparisons below, which have no effect on any
                        // position.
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


                        // check Container1 with Container2
                        if (Rect.intersects(myViewRect, otherViewRect)) {

                            if (movingRectY <= initRect2Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect2Y - (myViewRect.height() / 2)) {

                            }


                            // Here frnd_cnt1's left edge is left of frnd_cnt2's, so frnd_cnt2
                            // moves right 5 px per MOVE event, measured from container2StartX.
                            // After four such events it sits at container2StartX + 20. Equal left
                            // edges push in neither direction.
                            if (movingRectX < initRect2X) {

                                displacementCounterLeft += 5f;
                                frnd_cnt2.setX(container2StartX + displacementCounterLeft);
                            }

                            // From the other side, frnd_cnt2 moves left by only 3 px per event, so
                            // three events put it at container2StartX - 9. The push stays in place
                            // until ACTION_UP animates it back.
                            if (movingRectX > initRect2X) {

                                displacementCounterRight += 3f;
                                frnd_cnt2.setX(container2StartX - displacementCounterRight);

                            }

                        }

                        // check Container1 with Container3
                        if (Rect.intersects(myViewRect, otherViewRect2)) {

                            if (movingRectY <= initRect3Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect3Y - (myViewRect.height() / 2)) {

                            }


                            // frnd_cnt3 is pushed 3 px per event on either side, driven by
                            // displacementCounter2Left and displacementCounter2Right from
                            // container3StartX.
                            if (movingRectX < initRect3X) {

                                displacementCounter2Left += 3f;
                                frnd_cnt3.setX(container3StartX + displacementCounter2Left);
                            }

                            if (movingRectX > initRect3X) {

                                displacementCounter2Right += 3f;
                                frnd_cnt3.setX(container3StartX - displacementCounter2Right);

                            }
                        }
                        // check Container1 with Container4
                        if (Rect.intersects(myViewRect, otherViewRect3)) {

                            if (movingRectY <= initRect4Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect4Y - (myViewRect.height() / 2)) {

                            }

                            // frnd_cnt4 is pushed 3 px per event on either side, driven by the
                            // displacementCounter3 pair from container4StartX.
                            if (movingRectX < initRect4X) {

                                displacementCounter3Left += 3f;
                                frnd_cnt4.setX(container4StartX + displacementCounter3Left);
                            }

                            if (movingRectX > initRect4X) {

                                displacementCounter3Right += 3f;
                                frnd_cnt4.setX(container4StartX - displacementCounter3Right);

                            }
                        }
                        // check Container1 with Container5
                        if (Rect.intersects(myViewRect, otherViewRect4)) {

                            if (movingRectY <= initRect5Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect5Y - (myViewRect.height() / 2)) {

                            }
                            // Only the push on frnd_cnt5 depends on speed. Above 150 px/s in
                            // either x direction each event adds 25 px; otherwise it adds 5 px.
                            // For example, one event at 200 px/s followed by one at 100 px/s puts
                            // frnd_cnt5 at container5StartX + 30.
                            if (movingRectX < initRect5X) {

                                if ((mVelocityTracker.getXVelocity(pointerId) > 150) || (mVelocityTracker.getXVelocity(pointerId) < -150)) {

                                    displacementCounter4Left += 25;
                                    frnd_cnt5.setX(container5StartX + displacementCounter4Left);

                                } else {
                                    displacementCounter4Left += 5;
                                    frnd_cnt5.setX(container5StartX + displacementCounter4Left);
                                }
                            }

                            // The leftward push uses the same threshold: a 25 px step when fast
                            // and a 5 px step when slow, subtracted from container5StartX.
                            if (movingRectX > initRect5X) {

                                if ((mVelocityTracker.getXVelocity(pointerId) > 150) || (mVelocityTracker.getXVelocity(pointerId) < -150)) {

                                    displacementCounter4Right += 25;
                                    frnd_cnt5.setX(container5StartX - displacementCounter4Right);

                                } else {

                                    displacementCounter4Right += 5;
                                    frnd_cnt5.setX(container5StartX - displacementCounter4Right);
                                }


                            }
                        }
                        break;


                    // On release the sound is stopped but kept for the next press, and the legs
                    // stop swinging.
                    case MotionEvent.ACTION_UP:
                        stopMPayler();


                        ivLegs1.clearAnimation();

                        // The dragged container and every other container animate back to their
                        // captured start x and y over 1000 ms with deceleration. This also returns
                        // containers that were pushed, since a push changed only their x.
                        frnd_cnt1.animate().setListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator arg0) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator arg0) {

                            }

                            @Override
                            public void onAnimationEnd(Animator arg0) {

                            }

                            @Override
                            public void onAnimationCancel(Animator arg0) {

                            }
                        }).x(startX).y(startY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();

                        frnd_cnt2.animate().x(container2StartX).y(container2StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
                        frnd_cnt3.animate().x(container3StartX).y(container3StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
                        frnd_cnt4.animate().x(container4StartX).y(container4StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
                        frnd_cnt5.animate().x(container5StartX).y(container5StartY).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();

                        // Zeroing all eight counters makes the next drag's pushes start again from
                        // each start x. Because every listener shares these counters, a value left
                        // here would carry into the first push of any later drag.
                        displacementCounterRight = 0;
                        displacementCounterLeft = 0;
                        displacementCounter2Right = 0;
                        displacementCounter2Left = 0;
                        displacementCounter3Right = 0;
                        displacementCounter3Left = 0;
                        displacementCounter4Right = 0;
                        displacementCounter4Left = 0;

                        break;


                    case MotionEvent.ACTION_CANCEL:
                        // The tracker is returned to the pool before the recursive call. The UP
                        // case does not use it, and the next DOWN obtains a new one because the
                        // field is null.
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                        // A parent that takes the drag over sends CANCEL instead of UP; the drag then ends
                        // as on UP.
                        event.setAction(MotionEvent.ACTION_UP);
                        // After setAction(ACTION_UP), getActionMasked reports UP on the recursive
                        // call. That call runs the UP case and returns true.
                        return onTouch(view, event);

                    default:
                        break;

                }
                // This listener returns true for every action it receives, including ones it
                // ignores. Listeners 2 to 5 instead return false for actions outside their four
                // cases.
                return true;


            }
        });


        // Dragging frnd_cnt2 follows the same pattern as frnd_cnt1, but every push is 5 px in both
        // directions and a fast push on frnd_cnt5 is 50 px. Here the displacementCounterLeft/Right
        // pair drives frnd_cnt1 instead of frnd_cnt2.
        frnd_cnt2.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int index = event.getActionIndex();
                final int pointerId = event.getPointerId(index);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:


                        startMPayler();

                        container2InitialX = frnd_cnt2.getX()
                                - event.getRawX();
                        container2InitialY = frnd_cnt2.getY()
                                - event.getRawY();


                        if (mVelocityTracker2 == null) {
                            // Retrieve a new VelocityTracker object to watch the velocity of a motion.
                            mVelocityTracker2 = VelocityTracker.obtain();
                        } else {
                            // Reset the velocity tracker back to its initial state.
                            mVelocityTracker2.clear();
                        }
                        // Add a user's movement to the tracker.
                        mVelocityTracker2.addMovement(event);


                        // A fresh pendulum animation with a linear interpolator is loaded on every
                        // press, replacing the previous one.
                        pendulumAnimate2 = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.pendulum_animation);
                        pendulumAnimate2.setInterpolator(new LinearInterpolator());
                        ivLegs2.startAnimation(pendulumAnimate2);

                        break;

                    case MotionEvent.ACTION_MOVE:
                        mVelocityTracker2.addMovement(event);
                        // When you want to determine the velocity, call
                        // computeCurrentVelocity(). Then call getXVelocity()
                        // and getYVelocity() to retrieve the velocity for each pointer id.
                        mVelocityTracker2.computeCurrentVelocity(1000);

                        // As with frnd_cnt1, the grip offset from ACTION_DOWN keeps the touched
                        // point under the finger.
                        frnd_cnt2.animate()
                                .x(event.getRawX() + container2InitialX)
                                .y(event.getRawY() + container2InitialY)
                                .setDuration(0)
                                .start();

                        // check if object intersect with others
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


                        // check Container2 with Container1
                        if (Rect.intersects(myViewRect, otherViewRect)) {

                            if (movingRectY <= initRect2Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect2Y - (myViewRect.height() / 2)) {

                            }


                            // frnd_cnt1 is pushed 5 px per event from startX. Two events from the
                            // left put it at startX + 10.
                            if (movingRectX < initRect2X) {

                                displacementCounterLeft += 5f;
                                frnd_cnt1.setX(startX + displacementCounterLeft);
                            }

                            if (movingRectX > initRect2X) {

                                displacementCounterRight += 5f;
                                frnd_cnt1.setX(startX - displacementCounterRight);

                            }

                        }

                        // check Container2 with Container3
                        if (Rect.intersects(myViewRect, otherViewRect2)) {

                            if (movingRectY <= initRect3Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect3Y - (myViewRect.height() / 2)) {

                            }


                            // frnd_cnt3 is pushed 5 px per event on either side, driven by the
                            // displacementCounter2 pair.
                            if (movingRectX < initRect3X) {

                                displacementCounter2Left += 5f;
                                frnd_cnt3.setX(container3StartX + displacementCounter2Left);
                            }

                            if (movingRectX > initRect3X) {

                                displacementCounter2Right += 5f;
                                frnd_cnt3.setX(container3StartX - displacementCounter2Right);

                            }
                        }

                        // check Container2 with Container4
                        if (Rect.intersects(myViewRect, otherViewRect3)) {

                            if (movingRectY <= initRect4Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect4Y - (myViewRect.height() / 2)) {

                            }


                            // frnd_cnt4 is pushed 5 px per event on either side, driven by the
                            // displacementCounter3 pair.
                            if (movingRectX < initRect4X) {

                                displacementCounter3Left += 5f;
                                frnd_cnt4.setX(container4StartX + displacementCounter3Left);
                            }

                            if (movingRectX > initRect4X) {

                                displacementCounter3Right += 5f;
                                frnd_cnt4.setX(container4StartX - displacementCounter3Right);

                            }
                        }

                        // check Container2 with Container5
                        if (Rect.intersects(myViewRect, otherViewRect4)) {

                            if (movingRectY <= initRect5Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect5Y - (myViewRect.height() / 2)) {

                            }
                            // A fast event, over 150 px/s either way, adds 50 px; a slow one adds
                            // 5 px. Two fast events followed by one slow event place frnd_cnt5 at
                            // container5StartX + 105.
                            if (movingRectX < initRect5X) {

                                if ((mVelocityTracker2.getXVelocity(pointerId) > 150) || (mVelocityTracker2.getXVelocity(pointerId) < -150)) {

                                    displacementCounter4Left += 50;
                                    frnd_cnt5.setX(container5StartX + displacementCounter4Left);

                                } else {

                                    displacementCounter4Left += 5;
                                    frnd_cnt5.setX(container5StartX + displacementCounter4Left);
                                }

                            }

                            if (movingRectX > initRect5X) {

                                if ((mVelocityTracker2.getXVelocity(pointerId) > 150) || (mVelocityTracker2.getXVelocity(pointerId) < -150)) {

                                    displacementCounter4Right += 50;
                                    frnd_cnt5.setX(container5StartX - displacementCounter4Right);

                                } else {

                                    displacementCounter4Right += 5;
                                    frnd_cnt5.setX(container5StartX - displacementCounter4Right);
                                }

                            }
                        }


                        break;


                    // The release works as in frnd_cnt1's listener. The sound stops, the legs stop
                    // swinging, all five containers return over 1000 ms, and the counters are
                    // zeroed.
                    case MotionEvent.ACTION_UP:
                        stopMPayler();
                        ivLegs2.clearAnimation();

                        frnd_cnt2.animate().setListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator arg0) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator arg0) {

                            }

                            @Override
                            public void onAnimationEnd(Animator arg0) {

                            }

                            @Override
                            public void onAnimationCancel(Animator arg0) {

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


                    // As in frnd_cnt1's listener, the tracker is recycled and then the event is
                    // replayed as UP. The return value comes from that replay.
                    case MotionEvent.ACTION_CANCEL:
                        mVelocityTracker2.recycle();
                        mVelocityTracker2 = null;
                        event.setAction(MotionEvent.ACTION_UP);
                        return onTouch(view, event);

                    default:
                        // Other actions, such as a second finger going down, are reported as not
                        // handled. In that case this listener's MOVE and UP code does not run for
                        // them.
                        return false;

                }
                return true;
            }
        });

        // Dragging frnd_cnt3 follows the same pattern with 5 px pushes and 50 px fast pushes on
        // frnd_cnt5. Here the sound starts after the legs animation instead of before it.
        frnd_cnt3.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int index = event.getActionIndex();
                final int pointerId = event.getPointerId(index);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:

                        container3InitialX = frnd_cnt3.getX()
                                - event.getRawX();
                        container3InitialY = frnd_cnt3.getY()
                                - event.getRawY();


                        if (mVelocityTracker3 == null) {
                            // Retrieve a new VelocityTracker object to watch the velocity of a motion.
                            mVelocityTracker3 = VelocityTracker.obtain();
                        } else {
                            // Reset the velocity tracker back to its initial state.
                            mVelocityTracker3.clear();
                        }
                        // Add a user's movement to the tracker.
                        mVelocityTracker3.addMovement(event);

                        // A fresh pendulum animation with a linear interpolator is loaded on every
                        // press of frnd_cnt3.
                        pendulumAnimate3 = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.pendulum_animation);
                        pendulumAnimate3.setInterpolator(new LinearInterpolator());
                        ivLegs3.startAnimation(pendulumAnimate3);
                        startMPayler();
                        break;

                    case MotionEvent.ACTION_MOVE:

                        mVelocityTracker3.addMovement(event);
                        // When you want to determine the velocity, call
                        // computeCurrentVelocity(). Then call getXVelocity()
                        // and getYVelocity() to retrieve the velocity for each pointer id.
                        mVelocityTracker3.computeCurrentVelocity(1000);

                        frnd_cnt3.animate()
                                .x(event.getRawX() + container3InitialX)
                                .y(event.getRawY() + container3InitialY)
                                .setDuration(0)
                                .start();

                        // check if object intersect with others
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


                        // check Container3 with Container1
                        if (Rect.intersects(myViewRect, otherViewRect)) {

                            if (movingRectY <= initRect2Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect2Y - (myViewRect.height() / 2)) {

                            }


                            // frnd_cnt1 is pushed 5 px per event from startX, on the side opposite
                            // to where frnd_cnt3 meets it.
                            if (movingRectX < initRect2X) {

                                displacementCounterLeft += 5f;
                                frnd_cnt1.setX(startX + displacementCounterLeft);
                            }

                            if (movingRectX > initRect2X) {

                                displacementCounterRight += 5f;
                                frnd_cnt1.setX(startX - displacementCounterRight);

                            }

                        }

                        // check Container3 with Container2
                        if (Rect.intersects(myViewRect, otherViewRect2)) {

                            if (movingRectY <= initRect3Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect3Y - (myViewRect.height() / 2)) {

                            }


                            // In this listener the displacementCounter2 pair drives frnd_cnt2 from
                            // container2StartX, instead of frnd_cnt3 as in the first two
                            // listeners.
                            if (movingRectX < initRect3X) {

                                displacementCounter2Left += 5f;
                                frnd_cnt2.setX(container2StartX + displacementCounter2Left);
                            }

                            if (movingRectX > initRect3X) {

                                displacementCounter2Right += 5f;
                                frnd_cnt2.setX(container2StartX - displacementCounter2Right);

                            }
                        }

                        // check Container3 with Container4
                        if (Rect.intersects(myViewRect, otherViewRect3)) {

                            if (movingRectY <= initRect4Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect4Y - (myViewRect.height() / 2)) {

                            }


                            // frnd_cnt4 is pushed 5 px per event from container4StartX, driven by
                            // the displacementCounter3 pair.
                            if (movingRectX < initRect4X) {

                                displacementCounter3Left += 5f;
                                frnd_cnt4.setX(container4StartX + displacementCounter3Left);
                            }

                            if (movingRectX > initRect4X) {

                                displacementCounter3Right += 5f;
                                frnd_cnt4.setX(container4StartX - displacementCounter3Right);

                            }
                        }

                        // check Container3 with Container5
                        if (Rect.intersects(myViewRect, otherViewRect4)) {
                            // A debug message is logged on every MOVE event while frnd_cnt3
                            // overlaps frnd_cnt5, so a long overlap logs many lines.
                            Log.d("Collision Detected", "Detected Collision of layout 5");

                            if (movingRectY <= initRect5Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect5Y - (myViewRect.height() / 2)) {

                            }
                            // The speed rule matches frnd_cnt2's listener: 50 px above 150 px/s in
                            // either direction, else 5 px. Three slow events put frnd_cnt5 at
                            // container5StartX + 15.
                            if (movingRectX < initRect5X) {

                                if ((mVelocityTracker3.getXVelocity(pointerId) > 150) || (mVelocityTracker3.getXVelocity(pointerId) < -150)) {

                                    displacementCounter4Left += 50;
                                    frnd_cnt5.setX(container5StartX + displacementCounter4Left);

                                } else {

                                    displacementCounter4Left += 5;
                                    frnd_cnt5.setX(container5StartX + displacementCounter4Left);
                                }

                            }

                            if (movingRectX > initRect5X) {

                                if ((mVelocityTracker3.getXVelocity(pointerId) > 150) || (mVelocityTracker3.getXVelocity(pointerId) < -150)) {

                                    displacementCounter4Right += 50;
                                    frnd_cnt5.setX(container5StartX - displacementCounter4Right);

                                } else {

                                    displacementCounter4Right += 5;
                                    frnd_cnt5.setX(container5StartX - displacementCounter4Right);
                                }

                            }
                        }

                        break;


                    // The release stops the sound and legs, returns all five containers over 1000
                    // ms and zeroes every counter.
                    case MotionEvent.ACTION_UP:
                        stopMPayler();
                        ivLegs3.clearAnimation();

                        frnd_cnt3.animate().setListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator arg0) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator arg0) {

                            }

                            @Override
                            public void onAnimationEnd(Animator arg0) {

                            }

                            @Override
                            public void onAnimationCancel(Animator arg0) {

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


                    // The tracker is recycled and nulled first, and then the event is replayed as
                    // UP.
                    case MotionEvent.ACTION_CANCEL:
                        mVelocityTracker3.recycle();
                        mVelocityTracker3 = null;
                        event.setAction(MotionEvent.ACTION_UP);
                        return onTouch(view, event);

                    default:
                        return false;

                }
                return true;
            }
        });

        // Dragging frnd_cnt4 follows the same pattern with 5 px pushes and 50 px fast pushes on
        // frnd_cnt5. The hit rectangles are gathered in a different order here, so otherViewRect2
        // is frnd_cnt3 and otherViewRect3 is frnd_cnt2.
        frnd_cnt4.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int index = event.getActionIndex();
                final int pointerId = event.getPointerId(index);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:

                        container4InitialX = frnd_cnt4.getX()
                                - event.getRawX();
                        container4InitialY = frnd_cnt4.getY()
                                - event.getRawY();


                        if (mVelocityTracker4 == null) {
                            // Retrieve a new VelocityTracker object to watch the velocity of a motion.
                            mVelocityTracker4 = VelocityTracker.obtain();
                        } else {
                            // Reset the velocity tracker back to its initial state.
                            mVelocityTracker4.clear();
                        }
                        // Add a user's movement to the tracker.
                        mVelocityTracker4.addMovement(event);

                        // A fresh pendulum animation with a linear interpolator is loaded on every
                        // press of frnd_cnt4.
                        pendulumAnimate4 = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.pendulum_animation);
                        pendulumAnimate4.setInterpolator(new LinearInterpolator());
                        ivLegs4.startAnimation(pendulumAnimate4);
                        startMPayler();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        mVelocityTracker4.addMovement(event);
                        // When you want to determine the velocity, call
                        // computeCurrentVelocity(). Then call getXVelocity()
                        // and getYVelocity() to retrieve the velocity for each pointer id.
                        mVelocityTracker4.computeCurrentVelocity(1000);

                        frnd_cnt4.animate()
                                .x(event.getRawX() + container4InitialX)
                                .y(event.getRawY() + container4InitialY)
                                .setDuration(0)
                                .start();

                        // check if object intersect with others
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


                        // check Container4 with Container1
                        if (Rect.intersects(myViewRect, otherViewRect)) {

                            if (movingRectY <= initRect2Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect2Y - (myViewRect.height() / 2)) {

                            }


                            // frnd_cnt1 is pushed 5 px per event from startX, driven by
                            // displacementCounterLeft/Right.
                            if (movingRectX < initRect2X) {

                                displacementCounterLeft += 5f;
                                frnd_cnt1.setX(startX + displacementCounterLeft);
                            }

                            if (movingRectX > initRect2X) {

                                displacementCounterRight += 5f;
                                frnd_cnt1.setX(startX - displacementCounterRight);

                            }

                        }

                        // check Container4 with Container3
                        if (Rect.intersects(myViewRect, otherViewRect2)) {

                            if (movingRectY <= initRect3Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect3Y - (myViewRect.height() / 2)) {

                            }


                            // Because of the gathering order above, the displacementCounter2 pair
                            // drives frnd_cnt3 here.
                            if (movingRectX < initRect3X) {

                                displacementCounter2Left += 5f;
                                frnd_cnt3.setX(container3StartX + displacementCounter2Left);
                            }

                            if (movingRectX > initRect3X) {

                                displacementCounter2Right += 5f;
                                frnd_cnt3.setX(container3StartX - displacementCounter2Right);

                            }
                        }

                        // check Container4 with Container2
                        if (Rect.intersects(myViewRect, otherViewRect3)) {

                            if (movingRectY <= initRect4Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect4Y - (myViewRect.height() / 2)) {

                            }


                            // Here the displacementCounter3 pair drives frnd_cnt2 from
                            // container2StartX, because otherViewRect3 holds frnd_cnt2's bounds.
                            if (movingRectX < initRect4X) {

                                displacementCounter3Left += 5f;
                                frnd_cnt2.setX(container2StartX + displacementCounter3Left);
                            }

                            if (movingRectX > initRect4X) {

                                displacementCounter3Right += 5f;
                                frnd_cnt2.setX(container2StartX - displacementCounter3Right);

                            }
                        }

                        // check Container4 with Container5
                        if (Rect.intersects(myViewRect, otherViewRect4)) {
                            // A debug message is logged on every MOVE event while frnd_cnt4
                            // overlaps frnd_cnt5.
                            Log.d("Collision Detected", "Detected Collision of layout 5");

                            if (movingRectY <= initRect5Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect5Y - (myViewRect.height() / 2)) {

                            }
                            // A push on frnd_cnt5 adds 50 px above 150 px/s either way and 5 px
                            // otherwise. One fast event and one slow event give container5StartX +
                            // 55.
                            if (movingRectX < initRect5X) {

                                if ((mVelocityTracker4.getXVelocity(pointerId) > 150) || (mVelocityTracker4.getXVelocity(pointerId) < -150)) {

                                    displacementCounter4Left += 50;
                                    frnd_cnt5.setX(container5StartX + displacementCounter4Left);

                                } else {

                                    displacementCounter4Left += 5;
                                    frnd_cnt5.setX(container5StartX + displacementCounter4Left);

                                }

                            }

                            if (movingRectX > initRect5X) {

                                if ((mVelocityTracker4.getXVelocity(pointerId) > 150) || (mVelocityTracker4.getXVelocity(pointerId) < -150)) {

                                    displacementCounter4Right += 50;
                                    frnd_cnt5.setX(container5StartX - displacementCounter4Right);

                                } else {

                                    displacementCounter4Right += 5;
                                    frnd_cnt5.setX(container5StartX - displacementCounter4Right);
                                }

                            }
                        }

                        break;


                    // The release stops the sound and legs, returns all five containers over 1000
                    // ms and zeroes every counter.
                    case MotionEvent.ACTION_UP:
                        stopMPayler();
                        ivLegs4.clearAnimation();

                        frnd_cnt4.animate().setListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator arg0) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator arg0) {

                            }

                            @Override
                            public void onAnimationEnd(Animator arg0) {

                            }

                            @Override
                            public void onAnimationCancel(Animator arg0) {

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


                    // The tracker is recycled and nulled, and the event is then handled as UP
                    // through the recursive call.
                    case MotionEvent.ACTION_CANCEL:
                        mVelocityTracker4.recycle();
                        mVelocityTracker4 = null;
                        event.setAction(MotionEvent.ACTION_UP);
                        return onTouch(view, event);

                    default:
                        return false;

                }
                return true;
            }
        });


        // Dragging frnd_cnt5 pushes the other four by a fixed 5 px per event with no speed check.
        // In this listener otherViewRect4 holds frnd_cnt2's bounds, so the displacementCounter4
        // pair drives frnd_cnt2.
        frnd_cnt5.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent event) {


                final int index = event.getActionIndex();
                final int pointerId = event.getPointerId(index);


                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // The sound starts first on this press, as in the listeners for frnd_cnt1
                        // and frnd_cnt2.
                        startMPayler();

                        container5InitialX = frnd_cnt5.getX()
                                - event.getRawX();
                        container5InitialY = frnd_cnt5.getY()
                                - event.getRawY();


                        if (mVelocityTracker5 == null) {
                            // Retrieve a new VelocityTracker object to watch the velocity of a motion.
                            mVelocityTracker5 = VelocityTracker.obtain();
                        } else {
                            // Reset the velocity tracker back to its initial state.
                            mVelocityTracker5.clear();
                        }
                        // Add a user's movement to the tracker.
                        mVelocityTracker5.addMovement(event);

                        // The animation is loaded and given a linear interpolator only once. Later
                        // presses restart the same instance on ivLegs5.
                        if (pendulumAnimate5 == null) {
                            pendulumAnimate5 = AnimationUtils.loadAnimation(getActivity(),
                                    R.anim.pendulum_animation);
                            pendulumAnimate5.setInterpolator(new LinearInterpolator());
                        }
                        ivLegs5.startAnimation(pendulumAnimate5);


                        break;

                    case MotionEvent.ACTION_MOVE:
                        mVelocityTracker5.addMovement(event);
                        // When you want to determine the velocity, call
                        // computeCurrentVelocity(). Then call getXVelocity()
                        // and getYVelocity() to retrieve the velocity for each pointer id.
                        mVelocityTracker5.computeCurrentVelocity(1000);

                        // The drag uses the grip offset taken at DOWN, so the centre container
                        // follows the finger from wherever it was grabbed.
                        frnd_cnt5.animate()
                                .x(event.getRawX() + container5InitialX)
                                .y(event.getRawY() + container5InitialY)
                                .setDuration(0)
                                .start();

                        // check if object intersect with others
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


                        // check Container5 with Container1
                        if (Rect.intersects(myViewRect, otherViewRect)) {

                            if (movingRectY <= initRect2Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect2Y - (myViewRect.height() / 2)) {

                            }


                            // frnd_cnt1 is pushed 5 px per event from startX, driven by
                            // displacementCounterLeft/Right.
                            if (movingRectX < initRect2X) {

                                displacementCounterLeft += 5f;
                                frnd_cnt1.setX(startX + displacementCounterLeft);
                            }

                            if (movingRectX > initRect2X) {

                                displacementCounterRight += 5f;
                                frnd_cnt1.setX(startX - displacementCounterRight);

                            }

                        }

                        // check Container5 with Container3
                        if (Rect.intersects(myViewRect, otherViewRect2)) {

                            if (movingRectY <= initRect3Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect3Y - (myViewRect.height() / 2)) {

                            }


                            // frnd_cnt3 is pushed 5 px per event from container3StartX, driven by
                            // the displacementCounter2 pair.
                            if (movingRectX < initRect3X) {

                                displacementCounter2Left += 5f;
                                frnd_cnt3.setX(container3StartX + displacementCounter2Left);
                            }

                            if (movingRectX > initRect3X) {

                                displacementCounter2Right += 5f;
                                frnd_cnt3.setX(container3StartX - displacementCounter2Right);

                            }
                        }

                        // check Container5 with Container4
                        if (Rect.intersects(myViewRect, otherViewRect3)) {

                            if (movingRectY <= initRect4Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect4Y - (myViewRect.height() / 2)) {

                            }


                            // frnd_cnt4 is pushed 5 px per event from container4StartX, driven by
                            // the displacementCounter3 pair.
                            if (movingRectX < initRect4X) {

                                displacementCounter3Left += 5f;
                                frnd_cnt4.setX(container4StartX + displacementCounter3Left);
                            }

                            if (movingRectX > initRect4X) {

                                displacementCounter3Right += 5f;
                                frnd_cnt4.setX(container4StartX - displacementCounter3Right);

                            }
                        }

                        // check Container5 with Container2
                        if (Rect.intersects(myViewRect, otherViewRect4)) {
                            // A debug message is logged on every MOVE event while frnd_cnt5
                            // overlaps frnd_cnt2.
                            Log.d("Collision Detected", "Detected Collision of layout 5");

                            if (movingRectY <= initRect5Y - (myViewRect.height() / 2)) {

                            }

                            if (movingRectY >= initRect5Y - (myViewRect.height() / 2)) {

                            }
                            // frnd_cnt2 moves right 5 px per event from container2StartX. Three
                            // events place it at container2StartX + 15.
                            if (movingRectX < initRect5X) {


                                displacementCounter4Left += 5;
                                frnd_cnt2.setX(container2StartX + displacementCounter4Left);


                            }

                            // frnd_cnt2 moves left 5 px per event from container2StartX. No
                            // velocity threshold applies in this listener.
                            if (movingRectX > initRect5X) {


                                displacementCounter4Right += 5;
                                frnd_cnt2.setX(container2StartX - displacementCounter4Right);

                            }
                        }

                        break;


                    // The release stops the sound, clears the legs animation, returns all five
                    // containers over 1000 ms and zeroes every counter.
                    case MotionEvent.ACTION_UP:
                        stopMPayler();
                        ivLegs5.clearAnimation();

                        frnd_cnt5.animate().setListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator arg0) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator arg0) {

                            }

                            @Override
                            public void onAnimationEnd(Animator arg0) {

                            }

                            @Override
                            public void onAnimationCancel(Animator arg0) {

                            }
                        })
                                .x(container5StartX)
                                .y(container5StartY)
                                .setDuration(1000)
                                .setInterpolator(new DecelerateInterpolator())
                                .start();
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


                    // The tracker is recycled and nulled, and the event is then replayed as UP.
                    case MotionEvent.ACTION_CANCEL:
                        mVelocityTracker5.recycle();
                        mVelocityTracker5 = null;
                        event.setAction(MotionEvent.ACTION_UP);
                        return onTouch(view, event);

                    default:
                        // Actions outside the four handled cases are reported as not consumed.
                        return false;
                }
                return true;
            }
        });

    }

    /**
     * Every path returns the result of MediaPlayer.create for the raw sound resource, built with
     * getActivity() as its context. The context argument is used only to build the reflective
     * subtitle controller. On API 19 and later, the bare player is first given a
     * SubtitleController whose mHandler field holds a new Handler, and is then released.
     */
    MediaPlayer getMediaPlayer(Context context) {

        // This bare instance only serves as the reflective target; on every path it is released
        // and replaced by a create() player.
        MediaPlayer player = new MediaPlayer();
        // Below API 19 no reflection is attempted. The bare player is released and a created one
        // is returned directly.
        if (Build.VERSION.SDK_INT < 19) {
            player.release();
            player = MediaPlayer.create(getActivity(), R.raw.scanner_type04_48k);
        } else {

            try {

                // These hidden platform classes are looked up by name. If any is missing, the
                // ClassNotFoundException reaches the outer catch, which falls back to a plain
                // created player.
                Class<?> cMediaTimeProvider = Class.forName("android.media.MediaTimeProvider");
                Class<?> cSubtitleController = Class.forName("android.media.SubtitleController");
                Class<?> iSubtitleControllerAnchor = Class.forName("android.media.SubtitleController$Anchor");
                Class<?> iSubtitleControllerListener = Class.forName("android.media.SubtitleController$Listener");

                // The controller is built through its (Context, MediaTimeProvider, Listener)
                // constructor, with null for the provider and the listener.
                Constructor constructor = cSubtitleController.getConstructor(new Class[]{Context.class, cMediaTimeProvider, iSubtitleControllerListener});
                Object subtitleInstance = constructor.newInstance(context, null, null);

                // getDeclaredField finds the field even if it is private, and setAccessible(true)
                // is required before writing such a field. If the field does not exist,
                // NoSuchFieldException reaches the outer catch.
                Field f = cSubtitleController.getDeclaredField("mHandler");

                f.setAccessible(true);
                // If the write is refused, the bare player is released and a created one is
                // returned at once. The finally block still runs first and resets accessibility.
                try {
                    f.set(subtitleInstance, new Handler());
                } catch (IllegalAccessException e) {
                    player.release();
                    return MediaPlayer.create(getActivity(), R.raw.scanner_type04_48k);
                } finally {
                    f.setAccessible(false);
                }

                // setSubtitleAnchor is looked up on the runtime class of the bare player and
                // invoked with a null anchor.
                Method setsubtitleanchor = player.getClass().getMethod("setSubtitleAnchor", cSubtitleController, iSubtitleControllerAnchor);

                setsubtitleanchor.invoke(player, subtitleInstance, null);
                // The bare player has served its purpose once the anchor call returns. It is
                // released, and the player returned is a newly created one.
                player.release();
                player = MediaPlayer.create(getActivity(), R.raw.scanner_type04_48k);


            } catch (Exception e) {
                // This catch covers every reflective failure, including exceptions thrown inside
                // the invoked method. Each ends the same way: release the bare player and create a
                // new one.
                player.release();
                player = MediaPlayer.create(getActivity(), R.raw.scanner_type04_48k);

            }

        }

        return player;
    }


    /**
     * Starts a fresh looping sound for every touch-down; the earlier player, playing or stopped,
     * is released first so only one exists at a time.
     */
    private void startMPayler() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        mPlayer = getMediaPlayer(getActivity());
        // With looping on, playback never completes on its own, so the completion listener below
        // is not reached while looping stays on.
        mPlayer.setLooping(true);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {


            }

        });
        // Playback begins at once, and the sound keeps looping until stopMPayler or a lifecycle
        // callback stops it.
        mPlayer.start();

    }

    /**
     * Only stops; the instance is kept for the next start check. A player that onPause already
     * released during the press is skipped.
     */
    private void stopMPayler() {
        if (mPlayer != null)
            mPlayer.stop();
    }

    /**
     * Each onStart posts one more delayed run, and only when a non-empty member list was passed
     * in. After 1000 ms setOwnerChk fills the containers; with a null or empty list they stay
     * hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (groupMembers != null && groupMembers.size() > 0) {
            mHandler.postDelayed(run, 1000);
        }

    }

    /**
     * This runs on mHandler's thread after the delay, and runOnUiThread runs the inner block at
     * once when that is already the UI thread. If the fragment has lost its activity,
     * getActivity() returns null and the resulting NullPointerException is caught and printed.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isAdded guards against filling views after the fragment was removed
                        // during the one-second delay.
                        if (isAdded()) {
                            setOwnerChk();
                        }


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * This first calls setInivisble(2) on the host activity, then fills the containers. Owners go
     * to frnd_cnt5, and the remaining members fill frnd_cnt1 to frnd_cnt4 in list order. Worked
     * example: with [A owner, B, C], A's image goes to frnd_cnt5, B to frnd_cnt1 and C to
     * frnd_cnt2. The list then becomes [B, C, A], and frnd_cnt3 and frnd_cnt4 stay hidden.
     */
    void setOwnerChk() {
        ((HomeActivity) getActivity()).setInivisble(2);
        if (groupMembers != null && groupMembers.size() > 0) {
            int i;
            ArrayList<GroupMembers> gList = new ArrayList<>();
            // Each owner's image is loaded into imgPicFrnd5 without the null or blank check that
            // non-owners get. With two owners the last call targets the same view, and both owners
            // are set aside.
            for (i = 0; i < groupMembers.size(); i++) {
                if (groupMembers.get(i).isOwner() == true) {
                    imageLoader.displayImage(groupMembers.get(i).getAvtar_large(), imgPicFrnd5, options, animationListener);
                    frnd_cnt5.setVisibility(View.VISIBLE);
                    gList.add(groupMembers.get(i));
                }
            }
            for (i = 0; i < gList.size(); i++) {
                // Owners are removed from the list passed in the constructor while the containers
                // are filled, then put back at its end, so a later call (for example on a later
                // onStart) finds them again.
                groupMembers.remove(gList.get(i));
                // This logs the image value of each owner set aside.
                Log.e("image ", String.valueOf(gList.get(i).getAvtar_large()));
            }
            // Only the first four non-owners get a slot, and any fifth or later member is not
            // shown. A member with a null or blank image still makes its container visible, but no
            // image is requested for it.
            for (i = 0; i < groupMembers.size(); i++) {
                switch (i) {
                    case 0:
                        if (groupMembers.get(i).getAvtar_large() != null && !groupMembers.get(i).getAvtar_large().trim().equals(""))
                            imageLoader.displayImage(groupMembers.get(i).getAvtar_large(), imgPicFrnd1, options, animationListener);
                        frnd_cnt1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        if (groupMembers.get(i).getAvtar_large() != null && !groupMembers.get(i).getAvtar_large().trim().equals(""))
                            imageLoader.displayImage(groupMembers.get(i).getAvtar_large(), imgPicFrnd2, options, animationListener);
                        frnd_cnt2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        if (groupMembers.get(i).getAvtar_large() != null && !groupMembers.get(i).getAvtar_large().trim().equals(""))
                            imageLoader.displayImage(groupMembers.get(i).getAvtar_large(), imgPicFrnd3, options, animationListener);
                        frnd_cnt3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        if (groupMembers.get(i).getAvtar_large() != null && !groupMembers.get(i).getAvtar_large().trim().equals(""))
                            imageLoader.displayImage(groupMembers.get(i).getAvtar_large(), imgPicFrnd4, options, animationListener);
                        frnd_cnt4.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }

            }
            // The owners are appended after the non-owners. Repeated calls keep them at the end
            // and reassign the same slots.
            groupMembers.addAll(gList);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause and onDetach release the player only while it is playing; here a stopped one is
        // released too.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Only a player that is still playing is released here. One already stopped by stopMPayler
     * stays for onDestroy to release.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * A press that lasts through a pause loses its sound here. The next DOWN builds a new player,
     * because startMPayler checks for null.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void cloudWithHangerLayout(View view) {


    }

    /**
     * bottemPostion is the top margin given to frnd_cnt1 and frnd_cnt2, derived from the hanger
     * view in onWindowFocusChanged. heightPuppetLayout records the container layout's height at
     * that call.
     */
    int bottemPostion;
    private int heightPuppetLayout;

    /**
     * This is a plain method called from initialization, not a window callback, and hasFocus is
     * never read. It posts the capture of the containers' resting positions, then replaces their
     * layout params. The result is a top row (1 and 2), frnd_cnt5 centred below frnd_cnt2, and a
     * bottom row (3 and 4) below frnd_cnt5.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        // The capture runs later on the UI thread, not during this call. Each pair is set only
        // while both its x and y are still 0, so a later run keeps the first non-zero capture.
        getView().post(new Runnable() {
            @Override
            public void run() {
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
        // This is read during the call itself, so it holds whatever height the layout has at that
        // moment.
        heightPuppetLayout = layoutContainerPuppets.getHeight();

        // The display width in pixels selects the margin rule below. It stays 0 if no metrics are
        // read.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        int width = 0;
        if (displaymetrics != null) {
            getActivity().getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displaymetrics);
            width = displaymetrics.widthPixels;
        }


        // The top row starts at the hanger's bottom edge, its y plus its height; with y = 40 and
        // height = 80 the top margin starts at 120.
        int hangerHeight = ((HomeActivity) getActivity()).homeHangerTextView
                .getHeight();

        int y = (int) ((HomeActivity) getActivity()).homeHangerTextView
                .getY();
        bottemPostion = y + hangerHeight;

        int leftpostion = (int) getActivity().getResources().getDimension(
                R.dimen.margin_cloud_left);
        int rightPostion = (int) getActivity().getResources().getDimension(
                R.dimen.margin_cloud_right);
        int minums_bottem_margin = (int) getActivity().getResources()
                .getDimension(R.dimen.minums_bottem_margin);

        // On displays wider than 480 px the twenty dimension is added below the hanger. If that
        // dimension resolves to 20 px, a hanger at y = 40 with height 80 gives a top margin of
        // 140. A zero result is left for the fallback below.
        if (width > 480) {
            if (bottemPostion != 0)
                bottemPostion = y + hangerHeight + (int) getResources().getDimension(
                        R.dimen.twenty);
        } else {
            if (bottemPostion != 0)
                bottemPostion = y + hangerHeight;
        }


        // When CommonUtilities.isTablet returns true, the twenty_five dimension replaces the
        // width-based offset. It is applied only while the result so far is not 0.
        if (CommonUtilities.isTablet(getActivity())) {
            if (bottemPostion != 0)
                bottemPostion = y + hangerHeight + (int) getResources().getDimension(
                        R.dimen.twenty_five);

        }

        // If the hanger gives no usable position (height and y summing to 0 or less), the margin
        // comes from fixed dimensions. That is two_height on phones of either width, or
        // thre_height when isTablet is true.
        if (bottemPostion <= 0) {

            if (width > 480) {
                bottemPostion = (int) getResources().getDimension(
                        R.dimen.two_height);
            } else {

                bottemPostion = (int) getResources().getDimension(
                        R.dimen.two_height);

            }
            if (CommonUtilities.isTablet(getActivity()))
                bottemPostion = (int) getResources().getDimension(
                        R.dimen.thre_height);
        }

        // frnd_cnt1 sits at the parent's left with the cloud left margin, bottemPostion from the
        // top, and minums_bottem_margin below.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        params1.setMargins(leftpostion, bottemPostion, 0,
                minums_bottem_margin);

        params1.addRule(RelativeLayout.LEFT_OF, R.id.frnd_cnt5);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        frnd_cnt1.setLayoutParams(params1);


        // frnd_cnt2 mirrors frnd_cnt1 on the right, using the same top margin and the cloud right
        // margin.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.setMargins(0, bottemPostion, rightPostion,
                minums_bottem_margin);
        frnd_cnt2.setLayoutParams(params2);


        // frnd_cnt3 sits at the left, directly below frnd_cnt5, with no top margin.
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins(leftpostion, 0, 0,
                minums_bottem_margin);

        params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params3.addRule(RelativeLayout.BELOW, R.id.frnd_cnt5);
        frnd_cnt3.setLayoutParams(params3);


        // frnd_cnt4 mirrors frnd_cnt3 on the right, below frnd_cnt5.
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        params4.setMargins(0, 0, rightPostion,
                minums_bottem_margin);
        params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params4.addRule(RelativeLayout.BELOW, R.id.frnd_cnt5);
        frnd_cnt4.setLayoutParams(params4);

        // frnd_cnt5 is centred horizontally below frnd_cnt2, so its vertical place follows the top
        // row's margin, and the bottom row in turn follows it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(0, 0, 0, minums_bottem_margin);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.BELOW, R.id.frnd_cnt2);
        frnd_cnt5.setLayoutParams(params);
    }

}
