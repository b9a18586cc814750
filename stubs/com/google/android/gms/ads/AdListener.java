/*
 * Stand-in for Google Mobile Ads' AdListener: ads are not served here (see README).
 */
package com.google.android.gms.ads;

/**
 * Told how an ad load went. The stand-ins never load an ad, so only onAdFailedToLoad is called.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
