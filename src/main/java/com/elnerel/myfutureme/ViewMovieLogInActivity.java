/*
 * Runs the same video player flow as the standalone movie screen, but inside a layout with a side
 * menu drawer and a top header. onCreate inflates the layout and runs initialization, which binds
 * the drawer, the menu and the playback controls. onResume reloads the stored user and rebuilds
 * the header, and onStart calls playVedio to load the bundled video and start the progress loop.
 * splashVideoView is shared by skip, onPause, onDestroy and the progress runnable, and setting it
 * to null is how each of them marks playback as over. MenuActionClass and TopHeaderActionClass are
 * both given this activity, whose onBackButton opens or closes the drawer.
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
import android.support.v4.widget.DrawerLayout;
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

import com.elnerel.myfutureme.Model.GroupDetails;
import com.elnerel.myfutureme.appinterface.MenuBackEventHandler;
import com.elnerel.myfutureme.database.User;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.MenuActionClass;
import com.elnerel.myfutureme.utility.TopHeaderActionClass;
import com.elnerel.myfutureme.utility.custome.AudioControl;
import com.elnerel.myfutureme.utility.custome.Utilities;

public class ViewMovieLogInActivity extends Activity implements
SurfaceHolder.Callback,
MediaPlayer.OnBufferingUpdateListener,
MediaPlayer.OnPreparedListener,
MediaPlayer.OnErrorListener,
MenuBackEventHandler{
	private ImageView volumnButtton;
	private AudioManager myAudioManager;
	private User user;
	
	private AudioControl audioControl;
	
	private boolean isSoundOn = true;
	private VideoView splashVideoView;
	private SeekBar movieProgressBar;
	Context context;
	
	
	private DrawerLayout mDrawerdLayout;
	private MenuActionClass menuActionClass;
	private View drawerLinearLayout;
	public TopHeaderActionClass topHeaderActionClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	        window.setStatusBarColor(getResources().getColor(R.color.bg_rose_color));
		}
    	setContentView(R.layout.movie_login_layout);
    	audioControl = new AudioControl(ViewMovieLogInActivity.this, R.raw.robonoise_03_48k);
    	initialization();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume so the header reflects the current stored user. getGroupInfo is
		// called on it directly afterwards, so this path requires a stored user to be present.
		user = CommonUtilities.getUserDetail(ViewMovieLogInActivity.this);
		
		topHeaderActionClass = new TopHeaderActionClass(ViewMovieLogInActivity.this, this, CommonUtilities.getAchievements(ViewMovieLogInActivity.this));
		GroupDetails groupDetails = CommonUtilities.getGroupModel(user.getGroupInfo());
		// A missing group and a group id of 0 both count as no group, and in either case the
		// header's achievement area is hidden.
		if(groupDetails==null || groupDetails.getGroupId()==0){
			topHeaderActionClass.setForINVisibleAchievement();
		}
		
	}
	// 1 closes the menu drawer, 2 opens it
	@Override
	public void onBackButton(int keyEvent){
		// Values other than 1 or 2 do nothing, and both branches act on the same
		// drawerLinearLayout view.
		if(keyEvent == 1){
			mDrawerdLayout.closeDrawer(drawerLinearLayout);
		}
		if(keyEvent == 2){
			mDrawerdLayout.openDrawer(drawerLinearLayout);
		}
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen stops and clears the video and finishes the activity, so playback is
		// never resumed. The null check skips this once skip has already cleared the field.
		if(splashVideoView!=null){
			splashVideoView.stopPlayback();
			splashVideoView = null;
			finish();
		}
		
		
	}

	private void initialization() {
		context = ViewMovieLogInActivity.this;
		mDrawerdLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		menuActionClass = new MenuActionClass(ViewMovieLogInActivity.this, this);
		// DrawerLayout's openDrawer and closeDrawer accept only a view it manages as a sliding
		// drawer, so this view must be such a child of drawer_layout.
		drawerLinearLayout =  findViewById(R.id.drawerLinearLayout);
		
		
		myAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		RelativeLayout skipLayout = (RelativeLayout)findViewById(R.id.skipLayout);
    	splashVideoView = (VideoView)findViewById(R.id.splashScreenVideoView);
    	TextView skipTextView = (TextView)findViewById(R.id.skipTextView);
    	skipTextView.setTypeface(CommonUtilities.getFontType(context));
    	// Unlike the standalone screen, neither max nor starting progress is set here, so the bar
    	// keeps whatever the layout defines.
    	movieProgressBar = (SeekBar)findViewById(R.id.movieProgressBar);
    	
    	ImageView playButton = (ImageView)findViewById(R.id.playButton);
    	volumnButtton = (ImageView)findViewById(R.id.volumnButtton);
    	ImageView pauseButton = (ImageView)findViewById(R.id.pauseButton);
    	
    	user = CommonUtilities.getUserDetail(ViewMovieLogInActivity.this);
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
				// finish does not end this method, so startActivity still runs and the login
				// screen opens as this one closes.
				if(user==null){
					finish();
					startActivity(new Intent(ViewMovieLogInActivity.this,LoginActivity.class));
				}else{
					finish();
				}
				
			}
    		
    	});
	
	}
	/**
	 * Flips the device's shared music stream between mute and unmute and updates the button image.
	 * API 23 and later use adjustStreamVolume; older releases use setStreamMute. isSoundOn tracks
	 * only the taps made on this screen and starts at true.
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
	@Override
	public boolean onError(MediaPlayer mediaplayer, int arg1, int arg2) {
		
		// Reports the error as unhandled, per MediaPlayer.OnErrorListener.
		return false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		
		
	}
	@Override
	public void onDestroy(){
		// Stops playback only if the video is still attached; after onPause or skip the field is
		// already null.
		if(splashVideoView!=null){
			splashVideoView.stopPlayback();
			splashVideoView = null;
		}
		
		super.onDestroy();
	}


	
	public void playVedio(){
		// Points at the raw resource named dutch packaged with this app.
		Uri uri = Uri.parse("android.resource://com.elnerel.myfutureme/raw/dutch"); 
		
		splashVideoView.setVideoURI(uri);
		splashVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

			@Override
			public void onCompletion(MediaPlayer mpp) {
				try {
					// When no user is stored, the login screen opens on top without finishing this
					// one; otherwise the activity closes. The listed runtime exceptions are caught
					// and only printed.
					if(user==null){
						
						startActivity(new Intent(ViewMovieLogInActivity.this,LoginActivity.class));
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
		// The progress loop starts one second after playback begins.
		movieProgressBar.postDelayed(onEverySecond, 1000);
	}
	/**
	 * Every 1000 ms this reads the position and duration, sets the bar from getProgressPercentage,
	 * and re-posts itself. After splashVideoView becomes null, the loop stops at its next tick.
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
		// onStart follows onCreate, so splashVideoView is already bound when playVedio uses it.
		playVedio();
	}


}
