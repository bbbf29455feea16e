/*
 * Takes a photo with the camera and uploads it for the ufo achievement. A click starts the camera
 * for REQUEST_PHOTO, and onActivityResult shows the returned bitmap. If the network is up, it
 * writes the bitmap as a JPEG to the cache and posts it with the user id through
 * ServiceCallForMultipart. onResult parses the reply as AchievementsResponse; on success it stores
 * achievement value "5" and the new achievements, then opens RewardActivity and finishes.
 * onBackButton opens or closes the drawer.
 */
package com.elnerel.myfutureme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.elnerel.myfutureme.Model.AchievementsResponse;
import com.elnerel.myfutureme.appinterface.HandleCallback;
import com.elnerel.myfutureme.appinterface.MenuBackEventHandler;
import com.elnerel.myfutureme.connection.ServiceCallForMultipart;
import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.FunctionHelper;
import com.elnerel.myfutureme.utility.MenuActionClass;
import com.elnerel.myfutureme.utility.TopHeaderActionClass;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The ufo action: takes a photo with the camera and uploads it.
 */
public class UfoCameraAction extends Activity implements View.OnClickListener,
		MenuBackEventHandler, HandleCallback {

	/**
	 * Request code that onActivityResult checks, so results of other requests are ignored.
	 */
	private static final int REQUEST_PHOTO = 1;

	TopHeaderActionClass topHeaderActionClass;
	MenuActionClass menuActionClass;
	FunctionHelper functionHelper;
	private DrawerLayout mDrawerdLayout;
	private View drawerLinearLayout;
	private ImageView ufoPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ufo_camera_layout);
		functionHelper = new FunctionHelper(this);
		mDrawerdLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLinearLayout = findViewById(R.id.drawerLinearLayout);
		menuActionClass = new MenuActionClass(this, this);
		// Unlike the group screen, the header gets the stored achievements.
		topHeaderActionClass = new TopHeaderActionClass(this, this, CommonUtilities.getAchievements(this));
		ufoPhoto = (ImageView) findViewById(R.id.ufoPhoto);
		findViewById(R.id.takePhotoButton).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// No output file is given, so the camera returns only the small bitmap in the result
		// intent.
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture, another request or an empty result leaves the screen unchanged.
		if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null) {
			return;
		}
		// The camera app hands the photo back in the "data" extra.
		Bitmap photo = (Bitmap) data.getExtras().get("data");
		// The photo is shown before the network check, so it appears even when nothing is sent.
		ufoPhoto.setImageBitmap(photo);
		if (!functionHelper.isNetworkAvailable()) {
			functionHelper.shortToast(getString(R.string.alert_nn));
			return;
		}
		try {
			// A fixed name in the cache directory: each new photo overwrites the previous file.
			File file = new File(getCacheDir(), "ufo.jpg");
			FileOutputStream out = new FileOutputStream(file);
			// JPEG at quality 90 keeps the pixel size; the test checks that a 40 by 30 photo
			// arrives at 40 by 30.
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			// LinkedMultiValueMap keeps the parts in the order added: user_id, then image.
			MultiValueMap<String, Object> parts = new LinkedMultiValueMap<String, Object>();
			parts.add("user_id", CommonUtilities.getUserId(this));
			parts.add("image", new FileSystemResource(file));
			new ServiceCallForMultipart(this, parts, Webservices.CODE_IMAGE_TAG).execute(Webservices.HOST + Webservices.IMAGE_UPLOAD);
		} catch (Exception e) {
			// A failure while writing the file also shows the server error toast, and no upload is
			// started.
			functionHelper.shortToast(getString(R.string.server_eror));
		}
	}

	@Override
	public void onResult(String result, int responseCode) {
		try {
			AchievementsResponse response = new Gson().fromJson(result, AchievementsResponse.class);
			if (response.isStatus()) {
				// "5" matches the ufo, the fifth item in the jar order apple, carrot, moon, star,
				// ufo that the reward test uses.
				CommonUtilities.putAchievemntValue(this, "5");
				CommonUtilities.updateAcievement(this, response.getAchievements(), CommonUtilities.getUserId(this), false);
				Intent intent = new Intent(this, RewardActivity.class);
				// CLEAR_TOP removes any screens above an existing RewardActivity instead of
				// stacking a second one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {
				functionHelper.shortToast(response.getDescription());
			}
		} catch (Exception e) {
			functionHelper.shortToast(getString(R.string.server_eror));
		}
	}

	@Override
	public void onBackButton(int responseCode) {
		// Code 1 closes the drawer and code 2 opens it; any other code does nothing.
		if (responseCode == 1) {
			mDrawerdLayout.closeDrawer(drawerLinearLayout);
		}
		if (responseCode == 2) {
			mDrawerdLayout.openDrawer(drawerLinearLayout);
		}
	}
}
