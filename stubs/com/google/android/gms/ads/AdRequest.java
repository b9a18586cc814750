/*
 * Stand-in for Google Mobile Ads' AdRequest: ads are not served here (see README).
 */
package com.google.android.gms.ads;

public class AdRequest {

	/**
	 * The error code that a load without an ad reports.
	 */
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
