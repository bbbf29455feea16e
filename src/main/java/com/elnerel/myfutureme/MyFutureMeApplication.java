package com.elnerel.myfutureme;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialises the image loader that LoadImageInterface hands to the screens, once for the app.
 */
public class MyFutureMeApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity, so the loader is initialised once, before
		// any screen uses it.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
