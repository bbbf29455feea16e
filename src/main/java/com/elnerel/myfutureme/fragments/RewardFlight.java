/*
 * Runs two independent steps once the fragment is shown: onStart downloads the user's picture in
 * ImageTask behind a blocking progress dialog, while a one-time layout listener measures the view
 * and starts the rocket flight. The start of the flight plays the sound prepared in onStart, and
 * its end hides the rocket. The sound is stopped in onPause, onDetach and onDestroy, so it is cut
 * off when the fragment leaves the screen or is torn down. With no network the picture is skipped,
 * but the flight still runs.
 */
package com.elnerel.myfutureme.fragments;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.RewardActivity;
import com.elnerel.myfutureme.appinterface.LoadImageInterface;
import com.elnerel.myfutureme.database.User;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.FunctionHelper;
import com.elnerel.myfutureme.utility.custome.MediaControl;
import com.elnerel.myfutureme.utility.custome.RoundedImageView;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Loads the user's picture, then flies the rocket diagonally off screen and calls back into
 * RewardActivity.showAchievements. The hosting activity must therefore be a RewardActivity.
 */
public class  RewardFlight extends Fragment implements LoadImageInterface{
	
	private RoundedImageView imgPic;
	private LinearLayout llRoket;
	private FrameLayout frmRocket;
	private User user;
	private FunctionHelper functionHelper;
	/**
	 * Distance the rocket rises: the fragment view's bottom minus the rocket layout's height. Both
	 * bottom and right are set in the layout listener before onWindowFocusChanged reads them.
	 */
	public int bottom;
	public int right;
	private MediaControl audioControl;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.cloud_rocket, container,false);
	}

	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		imgPic=(RoundedImageView)view.findViewById(R.id.imgPic1);
		llRoket=(LinearLayout)view
				.findViewById(R.id.llRoket);
		frmRocket=(FrameLayout)view
				.findViewById(R.id.frmRocket);
		functionHelper=new FunctionHelper(getActivity());
		// The listener removes itself after the first layout pass, so the animation starts once.
		// Sizes are only non-zero after layout, which is why the work happens here rather than in
		// onViewCreated.
		frmRocket.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				try {
					frmRocket.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					Log.d("height ", "" +llRoket.getHeight());
					// E.g. a view bottom of 1800 px and a rocket height of 300 px give bottom =
					// 1500, so the rocket climbs 1500 px; right takes the view's right edge as the
					// horizontal distance.
					bottom = (getView().getBottom()-llRoket.getHeight());
					right = getView().getRight();
					onWindowFocusChanged(true);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// The user is loaded here, before ImageTask starts, because doInBackground reads its image
		// URL.
		user=CommonUtilities.getUserDetail(getActivity());
		audioControl=new MediaControl(getActivity().getApplicationContext());
		audioControl.set(R.raw.scifi_general56_48k);
		if (functionHelper.isNetworkAvailable()) {
		
			new ImageTask().execute();
		} else {
			functionHelper.shortToast(getString(R.string.alert_nn));
		}
				
	}

	@Override
	public void onResume() {	
		super.onResume();		
	}
	
	@Override
	public void onDestroy() {	
		super.onDestroy();
		audioControl.stop();
	}
	
	@Override
	public void onDetach() {	
		super.onDetach();
		audioControl.stop();
	}
	
	@Override
	public void onPause() {		
		super.onPause();
		// Stopping on pause cuts the sound if the user leaves mid-flight; onDetach and onDestroy
		// repeat the stop for the teardown paths.
		audioControl.stop();
	}

	/**
	 * Not a fragment callback: the layout listener calls it, and hasFocus is not read. It needs
	 * bottom and right already measured; with both still 0 the rocket would not move.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		// Moves the rocket right px across and bottom px up, the negative y pointing upward on
		// screen.
		final TranslateAnimation animation = new TranslateAnimation(
						0.0f, right, 0.0f,
						-bottom);
		animation.setDuration(2000);
		// fillAfter keeps the rocket at its end position instead of snapping back when the
		// two-second flight finishes, and the accelerate interpolator makes it start slow and
		// speed up.
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						llRoket.setVisibility(View.VISIBLE);
						audioControl.start();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						llRoket.setAlpha(0);
						llRoket.setVisibility(View.INVISIBLE);
						audioControl.stop();
						
						// The flight lasts 2 s, so the fragment may be gone by the end; isAdded
						// avoids calling into a null activity.
						if(isAdded()){
							((RewardActivity) getActivity()).showAchievements();
						}
				}
		});
		// setAnimation attaches the animation to the view so it runs when the view is next drawn,
		// rather than starting it directly.
		llRoket.setAnimation(animation);
	}
	
	/**
	 * A blocking network read, called from ImageTask.doInBackground off the main thread. Any
	 * failure, including a stream that cannot be decoded, yields null.
	 */
	public Bitmap getBitmapFromURL(String src) {

		// Only spaces are escaped; other characters in the address are passed on unchanged.
		src = src.replaceAll(" ", "%20");
		Bitmap myBitmap = null;
		try {
			URL url = new URL(src);
			InputStream input;
			input = url.openConnection().getInputStream();
			myBitmap = BitmapFactory.decodeStream(input);
			input.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myBitmap;
	}
	
	private class ImageTask extends AsyncTask<String, Void, Bitmap> {
		private ProgressDialog dialog;
		int position;

		public ImageTask() {
		}

		@Override
		protected void onPreExecute() {
			// Indeterminate and not cancelable by the user, so the screen stays blocked until
			// onPostExecute or onCancelled dismisses it.
			dialog = ProgressDialog.show(getActivity(),
					getResources().getString(R.string.alert_load),
					getResources().getString(R.string.alert_pw), true, false);
			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(String... params) {

			return getBitmapFromURL(user.getImage());
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			dialog.dismiss();
			// On null the image from the layout stays in place.
			if (result!=null) {
				imgPic.setImageBitmap(result);
			}
		}

		@Override
		protected void onCancelled(Bitmap result) {
			super.onCancelled(result);
			dialog.dismiss();
		}
	}
}
