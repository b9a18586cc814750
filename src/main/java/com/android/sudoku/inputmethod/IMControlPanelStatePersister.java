/*
 * Takes a context and keeps nothing, so making one has no effect on the input methods.
 */
package com.android.sudoku.inputmethod;

import android.content.Context;

/**
 * Made by the player for the input methods' state, of which nothing is kept yet.
 */
public class IMControlPanelStatePersister {

	public IMControlPanelStatePersister(Context context) {
	}
}
