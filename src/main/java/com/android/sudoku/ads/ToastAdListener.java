/*
 * Reports each ad load outcome to the user as a short toast, with the numeric error code on
 * failure.
 */
package com.android.sudoku.ads;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * Shows a toast that says how an ad load went.
 */
public class ToastAdListener extends AdListener {

	private Context mContext;

	public ToastAdListener(Context context) {
		mContext = context;
	}

	@Override
	public void onAdLoaded() {
		Toast.makeText(mContext, "Ad loaded", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// The error code is shown as received, with no mapping to a reason.
		Toast.makeText(mContext, "Ad failed to load (error " + errorCode + ")",
				Toast.LENGTH_SHORT).show();
	}
}
