/*
 * Keeps a numbered list of finishing times for each of four difficulty levels in the private
 * "SudokuHistory" preferences file. A save method bumps the level's counter key and stores the
 * time under the level's base key with that counter appended, so entries run from 1 to the
 * counter, for example easy_mode_time_history3. A show method reads the counter back, rebuilds
 * keys 1 through counter and appends each stored time to the shared Constants.mygamehistory list.
 * Keys are built by overwriting the static history fields in Settings_keys, so each method first
 * resets its field to the base name before appending a number.
 */
package com.android.sudoku;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Button;

public class HistoryPreference {

	String TAG = "MainActivity";
	String PREFS_NAME = "SudokuHistory";
	SharedPreferences history;
	/**
	 * Set by openeditor; savehistory commits whatever was put through it since then, so a save
	 * must call openeditor before its first put.
	 */
	SharedPreferences.Editor editor;
	Button saveHistory;
	Button showHistory;
	Context context;

	public HistoryPreference(Context cntxt) {
		context = cntxt;
		history = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

	}

	public void showEasyGame() {
		Log.d(TAG, "showEasyGame");

		// A level never saved has no counter and reads as 0, so the loop runs zero times and
		// nothing is added.
		int counter = history.getInt(Settings_keys.key_easy_counter, 0);
		Log.d(TAG, "Easy counter>>>" + counter);

		for (int i = 1; i <= counter; i++) {

			// Reset on each pass because the next line appends to the field; without it pass 2
			// would look up easy_mode_time_history12 instead of easy_mode_time_history2.
			Settings_keys.key_easy_mode_time_history = "easy_mode_time_history";
			Settings_keys.key_easy_mode_time_history = Settings_keys.key_easy_mode_time_history
					+ i;

			// A missing numbered entry comes back as "0".
			String easyModeTime = history.getString(
					Settings_keys.key_easy_mode_time_history, "0");

			Log.d(TAG, "Easy Time" + easyModeTime);

			// Appends without clearing the list, so its contents include whatever earlier show
			// calls added.
			Constants.mygamehistory.add(easyModeTime);
		}

		Log.d(TAG, "Easy History Size>>>" + Constants.mygamehistory.size());

	}

	public void saveEasyGame(String easyModeTime) {

		// Drops any number left on the field by an earlier show or save before the new one is
		// appended.
		Settings_keys.key_easy_mode_time_history = "easy_mode_time_history";

		Log.d(TAG, "Save Easy Game>>>>" + easyModeTime);

		openeditor();

		// Read from the stored file, not the editor; for example a stored counter of 2 becomes 3
		// and the time goes under easy_mode_time_history3.
		int counter = history.getInt(Settings_keys.key_easy_counter, 0);
		counter++;
		Log.d(TAG, "Save Easy counter>>>" + counter);
		editor.putInt(Settings_keys.key_easy_counter, counter);

		Settings_keys.key_easy_mode_time_history = Settings_keys.key_easy_mode_time_history
				+ counter;

		editor.putString(Settings_keys.key_easy_mode_time_history, easyModeTime);

		// Commits the new counter and the time together in one write.
		savehistory();

	}
	
	
	
	public void showMediumGame() {
		Log.d(TAG, "showMediumGame");

		int counter = history.getInt(Settings_keys.key_medium_counter, 0);

		
		// Same walk as the easy loop, over the medium counter's entries.
		for (int i = 1; i <= counter; i++) {

			Settings_keys.key_medium_mode_time_history = "medium_mode_time_history";
			Settings_keys.key_medium_mode_time_history = Settings_keys.key_medium_mode_time_history
					+ i;

			String mediumModeTime = history.getString(
					Settings_keys.key_medium_mode_time_history, "0");
			Log.d(TAG, "Medium Time>>" + mediumModeTime);

			Constants.mygamehistory.add(mediumModeTime);
		}
		Log.d(TAG, "Medium History Size>>>" + Constants.mygamehistory.size());
	}
	
	public void saveMediumGame(String mediumModeTime) {

		Log.d(TAG, "Save Medium Game>>>>" + mediumModeTime);
		
		Settings_keys.key_medium_mode_time_history = "medium_mode_time_history";

		openeditor();

		int counter = history.getInt(Settings_keys.key_medium_counter, 0);
		counter++;
		editor.putInt(Settings_keys.key_medium_counter, counter);

		// With a stored counter of 0 this yields medium_mode_time_history1, the first entry.
		Settings_keys.key_medium_mode_time_history = Settings_keys.key_medium_mode_time_history
				+ counter;
		editor.putString(Settings_keys.key_medium_mode_time_history,
				mediumModeTime);

		savehistory();

	}
	
	
	public void showHardGame() {
		Log.d(TAG, "showHardGame");

		
		int counter = history.getInt(Settings_keys.key_hard_counter, 0);
		
		for (int i = 1; i <= counter; i++) {

			Settings_keys.key_hard_mode_time_history = "hard_mode_time_history";
			Settings_keys.key_hard_mode_time_history = Settings_keys.key_hard_mode_time_history
					+ i;

			String hardModeTime = history.getString(
					Settings_keys.key_hard_mode_time_history, "0");

			Log.d(TAG, "Hard Time>>>" + hardModeTime);

			Constants.mygamehistory.add(hardModeTime);
		}
		Log.d(TAG, "Hard History Size>>>" + Constants.mygamehistory.size());
	}

	public void saveHardGame(String hardModeTime) {

		Settings_keys.key_hard_mode_time_history = "hard_mode_time_history";

		openeditor();

		int counter = history.getInt(Settings_keys.key_hard_counter, 0);
		counter++;
		editor.putInt(Settings_keys.key_hard_counter, counter);

		Settings_keys.key_hard_mode_time_history = Settings_keys.key_hard_mode_time_history
				+ counter;

		editor.putString(Settings_keys.key_hard_mode_time_history, hardModeTime);

		savehistory();

	}
	
	public void showExtremeGame() {
		Log.d(TAG, "showExtremeGame");

		int counter = history.getInt(Settings_keys.key_extreme_counter, 0);
		
		for (int i = 1; i <= counter; i++) {

			Settings_keys.key_extreme_mode_time_history = "extreme_mode_time_history";
			Settings_keys.key_extreme_mode_time_history = Settings_keys.key_extreme_mode_time_history
					+ i;

			String extremeModeTime = history.getString(
					Settings_keys.key_extreme_mode_time_history, "0");

			Log.d(TAG, "Extreme Time>>" + extremeModeTime);

			Constants.mygamehistory.add(extremeModeTime);
		}
		Log.d(TAG, "Extreme History Size>>>" + Constants.mygamehistory.size());
	}
	
	
	public void saveExtremeGame(String extremeModeTime) {

		Settings_keys.key_extreme_mode_time_history = "extreme_mode_time_history";

		openeditor();

		
		int counter = history.getInt(Settings_keys.key_extreme_counter, 0);
		counter++;
		editor.putInt(Settings_keys.key_extreme_counter, counter);

		Settings_keys.key_extreme_mode_time_history = Settings_keys.key_extreme_mode_time_history
				+ counter;

		editor.putString(Settings_keys.key_extreme_mode_time_history,
				extremeModeTime);
		savehistory();

	}

	/**
	 * Starts a fresh batch of edits on each call; puts made on an earlier editor and not committed
	 * are not carried over.
	 */
	public void openeditor() {

		editor = history.edit();
	}

	public void savehistory() {
		// Writes synchronously on the calling thread; the success result is ignored.
		editor.commit();

	}

}
