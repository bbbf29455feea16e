/*
 * Plays a reward sequence in which earned achievement icons drop one after another onto a jar area
 * and then settle into a shaking resting icon. The sequence ends by swapping the header fragment
 * for a board that shows how many achievements are earned. onCreate wires the views, sound player
 * and header and adds the initial flight fragment. onResume loads the user and a comma-separated
 * list of local achievement codes. showAchievements starts the chain with the apple, and each
 * icon's end callback picks the next icon from the head of that list or, if there is no list, from
 * the model's flags in a fixed order.
 */
package com.elnerel.myfutureme;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnerel.myfutureme.Model.Achievements;
import com.elnerel.myfutureme.Model.GroupDetails;
import com.elnerel.myfutureme.appinterface.MenuBackEventHandler;
import com.elnerel.myfutureme.database.User;
import com.elnerel.myfutureme.fragments.RewardBoard;
import com.elnerel.myfutureme.fragments.RewardFlight;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.MenuActionClass;
import com.elnerel.myfutureme.utility.TopHeaderActionClass;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class RewardActivity extends FragmentActivity implements
		MenuBackEventHandler {

	/**
	 * fallAnimation is rebuilt and overwritten by each step of the chain, so only the most recent
	 * drop is held here.
	 */
	private TranslateAnimation fallAnimation, aniAppleFloat;
	/**
	 * The ami_ views are the ones that fall; when a fall ends, the matching achi_ view is shown in
	 * place and shaken.
	 */
	private ImageView achi_apple, achi_carrot, achi_moon, achi_star, achi_ufo,
			ami_apple, ami_carrot, ami_moon, ami_star, ami_ufo;
	private MediaPlayer mPlayer;
	/**
	 * Stays null until showAchievements parses it; every end callback reads its flags, so the
	 * chain must only start after that parse.
	 */
	private Achievements achivements;
	/**
	 * Queue of achievement codes read in onResume; steps after the apple take and remove the head
	 * entry to choose the next icon.
	 */
	private ArrayList<String> localAcievments;
	private RelativeLayout rrShow, rlJar;

	private DrawerLayout mDrawerdLayout;
	/** This will have drawer linear layout */
	private View drawerLinearLayout;
	MenuActionClass menuActionClass;

	TopHeaderActionClass topHeaderActionClass;

	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// translucent status flag is off, hence both flag changes first.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();

			// clear FLAG_TRANSLUCENT_STATUS flag:
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.green_gb));
		}
		setContentView(R.layout.rewards);
		mDrawerdLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		menuActionClass = new MenuActionClass(this, this);
		drawerLinearLayout = findViewById(R.id.drawerLinearLayout);
		achi_apple = (ImageView) findViewById(R.id.achi_apple);

		achi_carrot = (ImageView) findViewById(R.id.achi_carrot);
		achi_moon = (ImageView) findViewById(R.id.achi_moon);
		achi_star = (ImageView) findViewById(R.id.achi_star);
		achi_ufo = (ImageView) findViewById(R.id.achi_ufo);

		ami_apple = (ImageView) findViewById(R.id.ami_apple);
		ami_carrot = (ImageView) findViewById(R.id.ami_carrot);
		ami_moon = (ImageView) findViewById(R.id.ami_moon);
		ami_star = (ImageView) findViewById(R.id.ami_star);
		ami_ufo = (ImageView) findViewById(R.id.ami_ufo);

		
			// MediaPlayer.create hands back an already prepared player, so animationApple can call
			// start() without a prepare step.
			mPlayer = getMediaPlayer(this);
		
			
			mPlayer.setOnCompletionListener(new OnCompletionListener()
			{

				@Override
				public void onCompletion(MediaPlayer mp) {
					
				}
				
			});

		topHeaderActionClass = new TopHeaderActionClass(this, this,
				CommonUtilities.getAchievements(this));
		// The header starts with its achievement item hidden; showAchievements later builds a new
		// header and hides it again only when the user has no group.
		topHeaderActionClass.setForINVisibleAchievement();

		// The resting icons stay hidden until their falling copy lands, so only earned icons ever
		// appear.
		achi_apple.setVisibility(View.INVISIBLE);
		achi_carrot.setVisibility(View.INVISIBLE);
		achi_moon.setVisibility(View.INVISIBLE);
		achi_star.setVisibility(View.INVISIBLE);
		achi_ufo.setVisibility(View.INVISIBLE);

		rrShow = (RelativeLayout) findViewById(R.id.rrShow);
		rlJar = (RelativeLayout) findViewById(R.id.rlJar);

		// This fragment fills headerLayout until setAchievements replaces it with the board.
		RewardFlight fragment = new RewardFlight();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fragmentTransaction.add(R.id.headerLayout, fragment, "home");

		fragmentTransaction.commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The player is released whether or not it is playing. After release the field is null, so
		// a second lifecycle call skips it.
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only a playing sound is stopped here; a player that is idle survives the pause and is
		// released in onDestroy.
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	/**
	 * The drop chain starts only when the user's achievement data parses to a model. The header is
	 * rebuilt here regardless, and its achievement item is hidden when the group is missing or its
	 * id is 0.
	 */
	public void showAchievements() {
		achivements = CommonUtilities.getAcievmentModel(user.getAchievements());
		if (achivements != null)
			animationApple();

		topHeaderActionClass = new TopHeaderActionClass(this, this,
				CommonUtilities.getAchievements(this));

		GroupDetails groupobj = CommonUtilities.getGroupModel(user
				.getGroupInfo());

		if (groupobj == null || groupobj.getGroupId() == 0) {
			topHeaderActionClass.setForINVisibleAchievement();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// showAchievements reads this user, so onResume must have run before it is called.
		user = CommonUtilities.getUserDetail(this);
		// Example: a stored value "4,5" becomes the list ["4","5"], so after the carrot the star
		// plays and then the ufo. When the stored value is null, the list from an earlier resume
		// is kept.
		String str_ach = CommonUtilities.getAchivementValue(this);
		if (str_ach != null) {
			localAcievments = new ArrayList<String>();
			String[] ach = str_ach.split(",");
			if (ach != null) {
				for (int i = 0; i < ach.length; i++) {
					localAcievments.add(ach[i]);
				}
			} else
				localAcievments = null;
		}
		if (topHeaderActionClass != null) {
			topHeaderActionClass.setSelectionFalse();
		}
	}

	/**
	 * Always the first drop, whatever the first flag holds, and the only step that starts the
	 * sound.
	 */
	public void animationApple() {
		mPlayer.start();
		// With ABSOLUTE deltas the view moves from its own position offset by rrShow's top to an
		// offset of rrShow's bottom minus rlJar's top. For example, top 100, bottom 900 and jar
		// top 600 give a fall from y+100 to y+300. These positions are read when the method runs,
		// so layout must already have happened.
		fallAnimation = new TranslateAnimation(Animation.ABSOLUTE,
				0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rrShow.getTop(),
				Animation.ABSOLUTE, rrShow.getBottom() - rlJar.getTop());

		fallAnimation.setDuration(1500);
		// Fill-after keeps the falling copy at its end position until the end callback fades and
		// hides it.
		fallAnimation.setFillAfter(true);
		fallAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				ami_apple.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ami_apple.setAlpha(0f);
				ami_apple.setVisibility(View.INVISIBLE);
				achi_apple.setVisibility(View.VISIBLE);
				Animation as_ani = AnimationUtils.loadAnimation(
						RewardActivity.this, R.anim.shake);
				// An infinite, reversing repeat makes the shake swing back and forth for as long
				// as the icon is shown.
				as_ani.setRepeatCount(Animation.INFINITE);
				as_ani.setRepeatMode(Animation.REVERSE);
				achi_apple.startAnimation(as_ani);
				// The apple ignores the local list and checks the flags from 2 to 5 in order. For
				// example, flag 2 = 0 and flag 3 = 1 plays the moon next, and with no later flag
				// set the board is shown.
				if (achivements.getAchivement_2() == 1) {
					animationCarrot();
				} else if (achivements.getAchivement_3() == 1) {
					animationMoon();
				} else if (achivements.getAchivement_4() == 1) {
					animationStar();
				} else if (achivements.getAchivement_5() == 1) {
					animationUfo();
				} else {
					setAchievements();
				}
			}
		});
		ami_apple.startAnimation(fallAnimation);
	}

	public void animationCarrot() {
		fallAnimation = new TranslateAnimation(Animation.ABSOLUTE,
				0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE,
				rrShow.getTop(), Animation.ABSOLUTE, rrShow.getBottom()
						- rlJar.getTop());

		fallAnimation.setDuration(1500);
		fallAnimation.setFillAfter(true);
		fallAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				ami_carrot.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ami_carrot.setAlpha(0f);
				ami_carrot.setVisibility(View.INVISIBLE);
				achi_carrot.setVisibility(View.VISIBLE);
				Animation as_ani = AnimationUtils.loadAnimation(
						RewardActivity.this, R.anim.shake);
				as_ani.setRepeatCount(Animation.INFINITE);
				as_ani.setRepeatMode(Animation.REVERSE);
				achi_carrot.startAnimation(as_ani);
				// When a local list exists, it alone decides the next step. Codes 3, 4 and 5 play
				// the moon, star and ufo and remove that entry, while any other code or an empty
				// list shows the board. Each entry must be integer text, or Integer.parseInt
				// throws NumberFormatException.
				if (localAcievments != null) {
					if (localAcievments.size() != 0) {
						switch (Integer.parseInt(localAcievments.get(0))) {
						case 3:
							localAcievments.remove(0);
							animationMoon();
							break;
						case 4:
							localAcievments.remove(0);
							animationStar();
							break;
						case 5:
							localAcievments.remove(0);
							animationUfo();
							break;
						default:
							setAchievements();
						}
					} else {
						setAchievements();
					}
				} else {
					// Without a list, only flags later than the carrot are checked, so the chain
					// never moves back to an earlier icon.
					if (achivements.getAchivement_3() == 1) {
						animationMoon();
					} else if (achivements.getAchivement_4() == 1) {
						animationStar();
					} else if (achivements.getAchivement_5() == 1) {
						animationUfo();
					} else {
						setAchievements();
					}
				}
			}
		});
		ami_carrot.startAnimation(fallAnimation);
	}

	public void animationMoon() {
		fallAnimation = new TranslateAnimation(Animation.ABSOLUTE,
				0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE,
				rrShow.getTop(), Animation.ABSOLUTE, rrShow.getBottom()
						- rlJar.getTop());

		fallAnimation.setDuration(1500);
		fallAnimation.setFillAfter(true);
		fallAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				ami_moon.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ami_moon.setAlpha(0f);
				ami_moon.setVisibility(View.INVISIBLE);
				achi_moon.setVisibility(View.VISIBLE);
				Animation as_ani = AnimationUtils.loadAnimation(
						RewardActivity.this, R.anim.shake);
				as_ani.setRepeatCount(Animation.INFINITE);
				as_ani.setRepeatMode(Animation.REVERSE);
				achi_moon.startAnimation(as_ani);
				if (localAcievments != null) {
					if (localAcievments.size() != 0) {
						switch (Integer.parseInt(localAcievments.get(0))) {
						case 3:
							localAcievments.remove(0);
							animationMoon();
							break;
						case 4:
							localAcievments.remove(0);
							animationStar();
							break;
						case 5:
							localAcievments.remove(0);
							animationUfo();
							break;
						default:
							setAchievements();
						}
					} else {
						setAchievements();
					}
				} else {
					// The flag fallback skips the carrot and moon here, so after the moon only the
					// star or ufo can follow.
					if (achivements.getAchivement_4() == 1) {
						animationStar();
					} else if (achivements.getAchivement_5() == 1) {
						animationUfo();
					} else {
						setAchievements();
					}
				}
			}
		});
		ami_moon.startAnimation(fallAnimation);

	}

	public void animationStar() {
		fallAnimation = new TranslateAnimation(Animation.ABSOLUTE,
				0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE,
				rrShow.getTop(), Animation.ABSOLUTE, rrShow.getBottom()
						- rlJar.getTop());

		fallAnimation.setDuration(1500);
		fallAnimation.setFillAfter(true);
		fallAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				ami_star.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ami_star.setAlpha(0f);
				ami_star.setVisibility(View.INVISIBLE);
				achi_star.setVisibility(View.VISIBLE);
				Animation as_ani = AnimationUtils.loadAnimation(
						RewardActivity.this, R.anim.shake);
				as_ani.setRepeatCount(Animation.INFINITE);
				as_ani.setRepeatMode(Animation.REVERSE);
				achi_star.startAnimation(as_ani);
				if (localAcievments != null) {
					if (localAcievments.size() != 0) {
						switch (Integer.parseInt(localAcievments.get(0))) {
						case 3:
							localAcievments.remove(0);
							animationMoon();
							break;
						case 4:
							localAcievments.remove(0);
							animationStar();
							break;
						case 5:
							localAcievments.remove(0);
							animationUfo();
							break;
						default:
							setAchievements();
						}
					} else {
						setAchievements();
					}
				} else {
					// From the star, only the ufo flag can continue the chain before the board is
					// shown.
					if (achivements.getAchivement_5() == 1) {
						animationUfo();
					} else {
						setAchievements();
					}
				}
			}
		});
		ami_star.startAnimation(fallAnimation);

	}

	public void animationUfo() {
		fallAnimation = new TranslateAnimation(Animation.ABSOLUTE,
				0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE,
				rrShow.getTop(), Animation.ABSOLUTE, rrShow.getBottom()
						- rlJar.getTop());

		fallAnimation.setDuration(1500);
		fallAnimation.setFillAfter(true);
		fallAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				ami_ufo.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ami_ufo.setAlpha(0f);
				ami_ufo.setVisibility(View.INVISIBLE);
				achi_ufo.setVisibility(View.VISIBLE);
				Animation as_ani = AnimationUtils.loadAnimation(
						RewardActivity.this, R.anim.shake);
				as_ani.setRepeatCount(Animation.INFINITE);
				as_ani.setRepeatMode(Animation.REVERSE);
				achi_ufo.startAnimation(as_ani);
				// The list can still loop back to the moon or star after the ufo, but with no list
				// the ufo is the last drop.
				if (localAcievments != null) {
					if (localAcievments.size() != 0) {
						switch (Integer.parseInt(localAcievments.get(0))) {
						case 3:
							localAcievments.remove(0);
							animationMoon();
							break;
						case 4:
							localAcievments.remove(0);
							animationStar();
							break;
						case 5:
							localAcievments.remove(0);
							animationUfo();
							break;
						default:
							setAchievements();
						}
					} else {
						setAchievements();
					}
				} else {
					setAchievements();
				}
			}
		});
		ami_ufo.startAnimation(fallAnimation);

	}

	@Override
	public void onBackButton(int menu) {

		// Menu code 1 closes the drawer and 2 opens it, and any other value does nothing.
		if (menu == 1) {
			mDrawerdLayout.closeDrawer(drawerLinearLayout);
		}

		if (menu == 2) {
			mDrawerdLayout.openDrawer(drawerLinearLayout);
		}

	}

	/**
	 * Nothing is written to outState and super is not called, so the framework saves no view or
	 * fragment state into this bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Counts the flags equal to 1 and passes the total as "achieve". For example, flags 1,1,0,1,0
	 * give 3. With a null model the count is 0. The board then replaces whatever fragment
	 * headerLayout holds.
	 */
	public void setAchievements() {

		RewardBoard fragment = new RewardBoard();
		Bundle args = new Bundle();
		int achieve = 0;
		if (achivements != null) {
			if (achivements.getAchivement_1() == 1)
				achieve++;
			if (achivements.getAchivement_2() == 1)
				achieve++;
			if (achivements.getAchivement_3() == 1)
				achieve++;
			if (achivements.getAchivement_4() == 1)
				achieve++;
			if (achivements.getAchivement_5() == 1)
				achieve++;
		}
		args.putInt("achieve", achieve);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		fragment.setArguments(args);

		ft.replace(R.id.headerLayout, fragment);
		ft.commit();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		return;
	}

	/**
	 * Below API 19 this returns MediaPlayer.create directly. On 19 and later it first tries to
	 * attach a SubtitleController to a freshly constructed player, then releases that player and
	 * still returns a new player from MediaPlayer.create. MediaPlayer.create returns null when the
	 * resource cannot be prepared.
	 */
	MediaPlayer getMediaPlayer(final Context context) {
		MediaPlayer mp = new MediaPlayer();
		
		// On older APIs the reflection target does not apply, so the throwaway player is released
		// and a created one is returned.
		if(android.os.Build.VERSION.SDK_INT < 19)
		{
			mp.release();
			return MediaPlayer.create(context, R.raw.telemetry01_48k);
		}
		// On API 19+ a SubtitleController with a Handler is attached through reflection first
		try {
	        Class<?> cMediaTimeProvider = Class.forName( "android.media.MediaTimeProvider" );
	        Class<?> cSubtitleController = Class.forName( "android.media.SubtitleController" );
	        Class<?> iSubtitleControllerAnchor = Class.forName( "android.media.SubtitleController$Anchor" );
	        Class<?> iSubtitleControllerListener = Class.forName( "android.media.SubtitleController$Listener" );
	        Constructor constructor = cSubtitleController.getConstructor(new Class[]{Context.class, cMediaTimeProvider, iSubtitleControllerListener});
	        // The controller is built with a null time provider and listener. Only its handler
	        // field is set before it is passed to the anchor method.
	        Object subtitleInstance = constructor.newInstance(context, null, null);

	        Field f = cSubtitleController.getDeclaredField("mHandler");

	        f.setAccessible(true);
	        try {
	            f.set(subtitleInstance, new Handler());
	        }
	        catch (IllegalAccessException e) {mp.release(); return MediaPlayer.create(context, R.raw.telemetry01_48k);}
	        finally {
	            // This runs even after the early return in the catch, so the field's accessibility
	            // is always restored.
	            f.setAccessible(false);
	        }

	        // The anchor argument is null, so only the controller is handed over.
	        Method setsubtitleanchor = mp.getClass().getMethod("setSubtitleAnchor", cSubtitleController, iSubtitleControllerAnchor);
	        
	        setsubtitleanchor.invoke(mp, subtitleInstance, null);
	    } catch (Exception e) {}
	    // Any reflection failure other than IllegalAccessException is swallowed by the empty catch
	    // and reaches here. Every API 19+ path therefore releases the reflected player and returns
	    // a separate created one.
	    mp.release();
	    return MediaPlayer.create(context, R.raw.telemetry01_48k);
	}
	

}
