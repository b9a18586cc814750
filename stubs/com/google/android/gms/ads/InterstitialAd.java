/*
 * Stand-in for Google Mobile Ads' InterstitialAd: ads are not served here (see README).
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that never loads: loadAd tells the listener that the load failed, isLoaded
 * stays false and show does nothing.
 */
public class InterstitialAd {

	private AdListener mAdListener;
	private String mAdUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void loadAd(AdRequest request) {
		// Fails at once; the library loads asynchronously and may succeed.
		if (mAdListener != null)
			mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
