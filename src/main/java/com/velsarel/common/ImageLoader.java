/*
 * Shows a bitmap on an image view: one already cached for the url goes up at once; otherwise the
 * stub resource does, and a new thread downloads the url and caches the bitmap. The views map
 * keeps the latest url asked for each view, so the main thread sets the downloaded bitmap only if
 * that view still wants it. A failed download leaves the stub in place.
 */
package com.velsarel.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows images from the net: the stub at once, then the downloaded image, which is kept in memory.
 */
public class ImageLoader {

	/**
	 * Both maps are synchronized because download threads write the cache while the main thread
	 * reads it and the views map.
	 */
	private final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private final Map<ImageView, String> views = Collections.synchronizedMap(new HashMap<ImageView, String>());
	private final Handler handler;

	public ImageLoader(Context context) {
		// The handler runs on the main looper, so downloaded bitmaps are set on views from the UI
		// thread.
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(final String url, final ImageView imageView, int stubId) {
		views.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(stubId);
		new Thread() {
			public void run() {
				final Bitmap b = download(url);
				if (b == null) {
					return;
				}
				memoryCache.put(url, b);
				handler.post(new Runnable() {
					public void run() {
						// a recycled row may show another url by now
						if (url.equals(views.get(imageView))) {
							imageView.setImageBitmap(b);
						}
					}
				});
			}
		}.start();
	}

	private static Bitmap download(String url) {
		try {
			InputStream is = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			// Any failure, such as a bad url or an I/O error, returns null, and the caller then
			// keeps the stub; decodeStream also returns null for data it cannot decode.
			return null;
		}
	}

	public void clearCache() {
		memoryCache.clear();
	}
}
