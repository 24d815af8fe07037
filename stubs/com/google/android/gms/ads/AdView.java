// Stand-in for Google Mobile Ads' AdView: ads are not rebuilt here. It draws a plain grey bar where
// the banner would show and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFBDBDBD);
	}

	/**
	 * Does nothing, unlike the library, which requests an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
