package com.elnerel.myfutureme.appinterface;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Interface
 * Gives the screens that show pictures one image loader, its options and a fade-in on load.
 */
public interface LoadImageInterface {

	/**
	 * Interface fields are static and final, so every screen shares this loader;
	 * MyFutureMeApplication must have initialised it first.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Cached in memory and on disk; RGB_565 takes 2 bytes a pixel instead of 4, with no alpha.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	ImageLoadingListener animationListener = new SimpleImageLoadingListener() {
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				// A 500 ms fade; skipped when loading gave no bitmap.
				FadeInBitmapDisplayer.animate((ImageView) view, 500);
			}
		}
	};

	/**
	 * Shows the owner's picture of a group in the header; value 2 also shows the alert button.
	 */
	default void setOwnerImage(String userImg, int value) {
	}
}
