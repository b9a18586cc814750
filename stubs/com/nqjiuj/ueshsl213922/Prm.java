/*
 * Stand-in for a second ad SDK's Prm: ads are not served here (see README).
 */
package com.nqjiuj.ueshsl213922;

import android.app.Activity;

/**
 * Never has an ad cached: runSmartWallAd caches nothing, and runCachedAd throws for want of one.
 */
public class Prm {

	public Prm(Activity activity, AdListener listener, boolean caching) {
	}

	public void runSmartWallAd() {
	}

	public void runCachedAd(Activity activity, AdListener.AdType type) {
		throw new IllegalStateException("No " + type + " ad cached");
	}
}
