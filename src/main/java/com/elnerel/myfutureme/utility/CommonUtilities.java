/*
 * Static helpers shared across the app: fonts loaded from assets, a hash of the app's signing
 * certificates, a device identifier, and access to the stored user. User data is read by fetching
 * all User rows through a Repo and using only the first row. Its achievements and group-info
 * columns hold JSON that Gson turns into Achievements and GroupDetails objects and back. A further
 * set of helpers keeps a help flag and a comma-separated list of achievement ids in the private
 * SharedPreferences file named after the app.
 */
package com.elnerel.myfutureme.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.google.gson.Gson;
import com.elnerel.myfutureme.Model.Achievements;
import com.elnerel.myfutureme.Model.GroupDetails;
import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.database.Repo;
import com.elnerel.myfutureme.database.User;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtilities {
	/**
	 * Creates a new Typeface from the asset on every call; the font file must exist in assets or
	 * createFromAsset throws.
	 */
	public static Typeface getFontType(Context contex) {
		return Typeface.createFromAsset(contex.getAssets(),
				"innocent_headline_bold.otf");
	}

	public static Typeface getNormalFontType(Context contex) {
		return Typeface.createFromAsset(contex.getAssets(),
				"innocent_hand.ttf");
	}

	/**
	 * Hashes each signing certificate with SHA and Base64-encodes the digest; with several
	 * signatures only the last hash is returned. Flag 0 is Base64.DEFAULT, which ends the text
	 * with a newline. Any failure is printed and null is returned.
	 */
	public static String printKeyHash(Activity context) {
		String key = null;
		PackageInfo packageInfo;
		try {

			String packageName = context.getApplicationContext()
					.getPackageName();

			packageInfo = context.getPackageManager().getPackageInfo(
					packageName, PackageManager.GET_SIGNATURES);

			System.out.println("Package Name="
					+ context.getApplicationContext().getPackageName());

			for (Signature signature : packageInfo.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				key = new String(Base64.encode(md.digest(), 0));
				System.out.println("Key Hash=" + key);
			}
		} catch (PackageManager.NameNotFoundException e1) {
			System.out.println("Name not found" + e1.toString());
		} catch (NoSuchAlgorithmException e) {
			System.out.println("No such an algorithm" + e.toString());
		} catch (Exception e) {
			System.out.println("Exception" + e.toString());
		}
		return key;
	}

	// Google sender id for google Cloud messaging
	public static String SENDER_ID = "YOUR_GCM_SENDER_ID";
	public static int count = 0;

	/**
	 * Prefers the telephony device id and falls back to Settings.Secure.ANDROID_ID when that id is
	 * null or when the call throws, for example a SecurityException without phone-state
	 * permission.
	 */
	public static String getUniqueID(Context context) {
		String myAndroidDeviceId = null;
		try {
			TelephonyManager mTelephony = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			if (mTelephony.getDeviceId() != null) {
				myAndroidDeviceId = mTelephony.getDeviceId();
			} else {
				myAndroidDeviceId = Settings.Secure.getString(
						context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
		} catch (Exception e) {
			e.printStackTrace();
			myAndroidDeviceId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}

		return myAndroidDeviceId;
	}

	/**
	 * Returns the first stored user's id as text, or an empty string when no user row exists.
	 */
	public static String getUserId(Context mContext) {

		User user = new User();
		Repo<User> repo = new Repo<User>(mContext, User.class);
		List<User> lUser = user.getAll(repo);

		String userID = "";
		if (lUser != null && lUser.size() > 0) {
			User firstUser = lUser.get(0);
			userID = String.valueOf(firstUser.getUser_id());
		}
		return userID;
	}

	/**
	 * Returns null when no user row exists; MenuActionClass treats that null as the logged-out
	 * case.
	 */
	public static User getUserDetail(Context mContext) {

		User user = new User();
		Repo<User> repo = new Repo<User>(mContext, User.class);
		List<User> lUser = user.getAll(repo);

		User firstUser = null;
		if (lUser != null && lUser.size() > 0) {
			System.out.println(" lUser.get(0) " + String.valueOf(lUser.get(0)));
			firstUser = lUser.get(0);
		}
		return firstUser;
	}
	/**
	 * Parses the first user's group-info JSON; no user, or any exception during lookup or parsing,
	 * gives null.
	 */
	public static GroupDetails getGroupDetail(Context mContext){
	GroupDetails groupDetails=null;
	
	try {
		User user = new User();
		Repo<User> repo = new Repo<User>(mContext, User.class);
		List<User> lUser = user.getAll(repo);
		if (lUser != null && lUser.size() > 0) {
			
			Gson gson=new Gson();
			 groupDetails=gson.fromJson(lUser.get(0).getGroupInfo(), GroupDetails.class);
			
		}
		
	} catch (Exception e) {
		// any failure leaves the result null
	}
		return groupDetails;
	}
	
	public static GroupDetails getGroupModel(String gropuDetailString){
		GroupDetails groupDetails=null;
		
		try {
		
				
				Gson gson=new Gson();
				groupDetails=gson.fromJson(gropuDetailString, GroupDetails.class);
				
			
			
		} catch (Exception e) {
			// invalid JSON leaves the result null
		}
		return groupDetails;
		}
	
	public static Achievements getAcievmentModel(String acievment){
		Achievements achievements=null;
		
		try {
			
				
				Gson gson=new Gson();
				achievements=gson.fromJson(acievment, Achievements.class);
				
			
		} catch (Exception e) {
			// invalid JSON leaves the result null
		}
		return achievements;
		}
	
	

	/**
	 * Each update helper builds a fresh Repo and passes back the int returned by the matching User
	 * method unchanged.
	 */
	public static int updateHasGroupValue(Context mContext,
			boolean has_Group, String userID) {

		User user = new User();
		Repo<User> repo = new Repo<User>(mContext, User.class);
		return (user.updateHasGroupValue(repo, has_Group,userID));

	}

	public static String getAchievementObject(Achievements achievements) {
		Gson gson = new Gson();
		return gson.toJson(achievements);

	}
public static String getGroupObject(GroupDetails groupDetails) {
		
		Gson gson=new Gson();
		return gson.toJson(groupDetails);

	}
	public static int updateData(Context mContext,
			String achievements,String userID) {

		User user = new User();
		Repo<User> repo = new Repo<User>(mContext, User.class);
		return (user.updateData(repo, achievements,userID));

	}
	public static int updateGroupData(Context mContext,
			String groupData,String userID) {

		User user = new User();
		Repo<User> repo = new Repo<User>(mContext, User.class);
		return (user.updateGroupData(repo, groupData,userID));

	}
	/**
	 * Reads the resolution key from the first user's group-info JSON. It returns an empty string
	 * when there is no user, or when the JSON or key is invalid, because the JSONException is
	 * caught before res is assigned.
	 */
	public static String getResolution(Context mContext){
		String res="";
		try{
		User user = new User();
		Repo<User> repo = new Repo<User>(mContext, User.class);
		List<User> lUser = user.getAll(repo);

		
		if (lUser != null && lUser.size() > 0) {
			JSONObject jsonObject=new JSONObject(lUser.get(0).getGroupInfo());
			res=jsonObject.getString("resolution");
			
		}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
		
	}
	/**
	 * Returns null when no user exists or when the achievements column fails to parse.
	 */
	public static Achievements getAchievements(Context mContext) {
		
		Achievements achievements=null;
		User user = new User();
		try {
			
			Repo<User> repo = new Repo<User>(mContext, User.class);
			List<User> lUser = user.getAll(repo);

			
			if (lUser != null && lUser.size() > 0) {
				Gson gson = new Gson();
				achievements = gson.fromJson(
						lUser.get(0).getAchievements(),
						Achievements.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return achievements;
	}

	/**
	 * Writes the whole Achievements object as JSON to the user row, then sets the has-group value
	 * only when hasGroup is true, so passing false never clears a group flag already stored.
	 */
	public static void updateAcievement(Context mContext,
			Achievements achievements,String userId,boolean hasGroup) {
		
		Gson gson=new Gson();
		String json=gson.toJson(achievements);
		
		updateData(mContext, json,userId);
		if(hasGroup)
			updateHasGroupValue(mContext, hasGroup,userId);
		
		System.out.println("user detail " + CommonUtilities.getUserDetail(mContext));
	}

	/**
	 * commit writes synchronously; fetchHelpCheck reads the same is_Help key and defaults to
	 * false.
	 */
	public static void putHelpCheck(Context context, boolean is_Help) {
		try {
			SharedPreferences mPrefs = context.getSharedPreferences(
					context.getString(R.string.app_name),
					Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putBoolean("is_Help", is_Help);
			editor.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean fetchHelpCheck(Context context) {
		boolean helpCheck = false;
		try {
			SharedPreferences mPrefs = context.getSharedPreferences(
					context.getString(R.string.app_name),
					Context.MODE_PRIVATE);
			if (mPrefs != null)

				helpCheck = mPrefs.getBoolean("is_Help", false);

		} catch (Exception e) {
			helpCheck = false;
			e.printStackTrace();
		}
		return helpCheck;
	}
	
/**
 * Returns the raw comma-separated id list stored under ach_id, or null if nothing has been saved.
 */
public static String getAchivementValue(Context context) {
		
		String achievementIds = null;
	    
		SharedPreferences mPrefs = context.getSharedPreferences(
				context.getString(R.string.app_name),
				Context.MODE_PRIVATE);
				
		achievementIds = mPrefs.getString("ach_id", null);
		SharedPreferences.Editor editor = mPrefs.edit(); 
	    
		editor.commit(); 
		return achievementIds;
	}
	
	/**
	 * Appends one id to the stored list. Example: stored "3,7" plus "9" becomes "3,7,9"; with
	 * nothing or an empty string stored, the result is just "9". An id already present is appended
	 * again.
	 */
	public static void putAchievemntValue(Context context, String achievementId) {
		
			String achievementIds=getAchivementValue(context);
			if(achievementIds!=null&&achievementIds.length()!=0){
				achievementIds = achievementIds +","+ achievementId;
			}
			else
			{
				achievementIds=achievementId;
			}
			puthtAchivement(context, achievementIds);
			
	}
	
	
	/**
	 * Replaces the whole ach_id value rather than appending to it.
	 */
	public static void puthtAchivement(Context context,
			String achievementIds) {
		try {
			SharedPreferences mPrefs = context.getSharedPreferences(
					context.getString(R.string.app_name),
					Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putString("ach_id",achievementIds);
			editor.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
/**
 * Masks the screen-size bits of screenLayout and counts both large and xlarge screens as tablets;
 * any exception reads as false.
 */
public static boolean isTablet(Context context) {
		try{
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
				Configuration.SCREENLAYOUT_SIZE_LARGE;
		}catch (Exception e) {
			// treat as non-tablet when the configuration is unavailable
		}
		return false;
	}

}
