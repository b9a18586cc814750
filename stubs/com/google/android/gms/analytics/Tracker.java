/*
 * Stand-in for Google Analytics' Tracker: analytics are not sent here (see README).
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Logs each hit with the screen name set last; nothing leaves the device.
 */
public class Tracker {

	private final String mName;
	private String mScreenName;

	public Tracker(String name) {
		mName = name;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void setScreenName(String screenName) {
		mScreenName = screenName;
	}

	/**
	 * Only logs here; the library queues hits for upload.
	 */
	public void send(Map<String, String> hit) {
		Log.d("Tracker", mName + " " + mScreenName + " " + hit);
	}
}
