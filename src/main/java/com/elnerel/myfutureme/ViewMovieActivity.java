/*
 * Plays a bundled video full-screen with play, pause, mute and skip controls, then either opens
 * the login screen or simply closes, depending on whether a stored user exists. onCreate inflates
 * the layout and wires the controls through initialization. onStart then calls playVedio, which
 * loads and starts the video and begins a once-per-second progress loop. splashVideoView is the
 * shared state: skip, onPause and onDestroy stop playback and set it to null, which also ends the
 * progress loop and keeps the other paths from stopping it again. Because onPause finishes the
 * activity, leaving the screen ends it rather than pausing it.
 */
package com.elnerel.myfutureme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.elnerel.myfutureme.database.User;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.custome.AudioControl;
import com.elnerel.myfutureme.utility.custome.Utilities;

public class ViewMovieActivity extends Activity implements
SurfaceHolder.Callback,
MediaPlayer.OnBufferingUpdateListener,
MediaPlayer.OnPreparedListener,
MediaPlayer.OnErrorListener{
	private ImageView volumnButtton;
	private AudioManager myAudioManager;
	private User user;
	
	private AudioControl audioControl;
	
	private boolean isSoundOn = true;
	private VideoView splashVideoView;
	private SeekBar movieProgressBar;
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The status bar colour API exists only from API 21. Clearing the translucent flag and
		// asking the window to draw system bar backgrounds is what lets setStatusBarColor show.
		if(Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	        window.setStatusBarColor(getResources().getColor(R.color.bg_rose_color));
		}
    	setContentView(R.layout.movie_layout);
    	// Built with the raw sound resource before initialization attaches the skip listener that
    	// calls audioControl.start().
    	audioControl = new AudioControl(ViewMovieActivity.this, R.raw.robonoise_03_48k);
    	initialization();
    	
	}
	@Override
	protected void onPause() {
		super.onPause();
		// The null check means this stops playback and finishes only when skip has not already
		// stopped and cleared the video.
		if(splashVideoView!=null){
			splashVideoView.stopPlayback();
			splashVideoView = null;
			finish();
		}
		
	}

	private void initialization() {
		context = ViewMovieActivity.this;
		myAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		RelativeLayout skipLayout = (RelativeLayout)findViewById(R.id.skipLayout);
    	splashVideoView = (VideoView)findViewById(R.id.splashScreenVideoView);
    	TextView skipTextView = (TextView)findViewById(R.id.skipTextView);
    	skipTextView.setTypeface(CommonUtilities.getFontType(context));
    	movieProgressBar = (SeekBar)findViewById(R.id.movieProgressBar);
    	movieProgressBar.setProgress(0);
    	// A max of 100 puts the bar on a 0 to 100 scale, so a progress of 50 sits at its midpoint.
    	movieProgressBar.setMax(100);
    	
    	ImageView playButton = (ImageView)findViewById(R.id.playButton);
    	volumnButtton = (ImageView)findViewById(R.id.volumnButtton);
    	ImageView pauseButton = (ImageView)findViewById(R.id.pauseButton);
    	
    	// Read once at creation. Whether it is null decides, at skip and at completion, whether
    	// LoginActivity is opened.
    	user = CommonUtilities.getUserDetail(ViewMovieActivity.this);
    	volumnButtton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isMute();
			}
		});
    	
    	playButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if(splashVideoView!=null && !splashVideoView.isPlaying()){
					splashVideoView.start();
				}
			}
    		
    	});
    	pauseButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if(splashVideoView!=null && splashVideoView.isPlaying()){
					splashVideoView.pause();
				}
				
			}
			
    	});
    	
    	splashVideoView.setOnErrorListener(this);
    	skipLayout.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				audioControl.start();
				if(splashVideoView!=null){
					splashVideoView.stopPlayback();
					splashVideoView = null;
				}
				// finish only marks the activity to close, so the startActivity call after it
				// still runs and the login screen opens.
				if(user==null){
					finish();
					startActivity(new Intent(ViewMovieActivity.this,LoginActivity.class));
				}else{
					finish();
				}
				
			}
    		
    	});
	
	}
	/**
	 * Toggles the device's music stream, not only this video, between muted and unmuted, and swaps
	 * the button icon. isSoundOn starts true, so the first tap mutes. From API 23 (M) ADJUST_MUTE
	 * and ADJUST_UNMUTE are used; earlier releases fall back to setStreamMute.
	 */
	public void isMute()
	{
		if(isSoundOn==true)
		{
			
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			    myAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_MUTE, 0);
			}
			else
			{
				  myAudioManager.setStreamMute(AudioManager.STREAM_MUSIC,true);
			}
			volumnButtton.setImageResource(R.drawable.mute);
			
			isSoundOn=false;
		}
		else
		{
			
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				myAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_UNMUTE, 0);
			}
			else
			{
			myAudioManager.setStreamMute(AudioManager.STREAM_MUSIC,false);
			}
			volumnButtton.setImageResource(R.drawable.volume);
			
			isSoundOn=true;
		}
	
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		
		
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		
		
	}
	@Override
	public void onBufferingUpdate(MediaPlayer mediaplayer, int arg1) {
		
		
	}
	/**
	 * Returning false reports the error as not handled under the MediaPlayer.OnErrorListener
	 * contract.
	 */
	@Override
	public boolean onError(MediaPlayer mediaplayer, int arg1, int arg2) {
		
		return false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		
		
	}
	@Override
	public void onDestroy(){
		if(splashVideoView!=null){
			splashVideoView.stopPlayback();
			splashVideoView = null;
		}
		
		super.onDestroy();
	}


	
	/**
	 * Needs splashVideoView already bound by initialization; being called from onStart, which
	 * follows onCreate, ensures that.
	 */
	public void playVedio(){
		// The android.resource scheme addresses the raw resource named dutch inside this app's own
		// package.
		Uri uri = Uri.parse("android.resource://com.elnerel.myfutureme/raw/dutch"); 
		
		splashVideoView.setVideoURI(uri);
		splashVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

			@Override
			public void onCompletion(MediaPlayer mpp) {
				try {
					// With no stored user the login screen is started while this activity stays
					// open; with a user the activity just closes.
					if(user==null){
						
						startActivity(new Intent(ViewMovieActivity.this,LoginActivity.class));
					}else{
						finish();
						
					}
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				}
				
			}
			
		});
		
		splashVideoView.start();
		// The first tick comes one second after start, and onEverySecond then schedules each
		// following one.
		movieProgressBar.postDelayed(onEverySecond, 1000);
	}
	/**
	 * Re-posts itself every 1000 ms on the progress bar's handler while splashVideoView is
	 * non-null. Once skip, onPause or onDestroy clears the field, the next tick updates nothing
	 * and does not re-post, which ends the loop.
	 */
	private Runnable onEverySecond = new Runnable() {
	    @Override public void run() {

	        if(splashVideoView != null)
	        {
	        	 long totalDuration = splashVideoView.getDuration();
	             long currentDuration = splashVideoView.getCurrentPosition();
	        	Utilities utils = new Utilities();
	        	 movieProgressBar.setProgress(utils.getProgressPercentage(currentDuration, totalDuration));
	            movieProgressBar.postDelayed(onEverySecond, 1000);
	        }

	    }
	};

	@Override
	public void onPrepared(MediaPlayer mp) {
		
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		playVedio();
	}


}
