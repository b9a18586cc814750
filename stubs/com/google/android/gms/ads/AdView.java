/*
 * Stand-in for Google Mobile Ads' banner AdView: ads are not served here (see README).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty banner. No ad is ever served: loadAd tells the listener that the load failed.
 */
public class AdView extends View {

	private AdListener mAdListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	/**
	 * Fails at once; the library loads over the network and reports later.
	 */
	public void loadAd(AdRequest request) {
		if (mAdListener != null)
			mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
