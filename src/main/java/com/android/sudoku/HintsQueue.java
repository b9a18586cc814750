/*
 * Lets callers show a title and message, both given as string resource ids, in a modal alert that
 * has one button to dismiss it.
 */
package com.android.sudoku;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows hints and notices to the player in a dialog.
 */
public class HintsQueue {

	private Context mContext;

	public HintsQueue(Context context) {
		mContext = context;
	}

	/**
	 * Shows a dialog with the title, the message and an OK button that closes it.
	 */
	public void showHint(int titleRes, int messageRes) {
		// With a null listener the OK button keeps the dialog's default action of dismissing it.
		new AlertDialog.Builder(mContext).setTitle(titleRes).setMessage(messageRes)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
