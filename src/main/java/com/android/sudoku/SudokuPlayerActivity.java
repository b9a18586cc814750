/*
 * Runs one Sudoku game screen: it picks which puzzle to load, builds the board and its input
 * methods, applies saved settings, offers menu help actions and saves progress when the screen
 * stops. onCreate first calls gamePlayedLastTime to set isResume and isLastPlay from the static
 * ids in Constants. It then loads the puzzle from saved per-difficulty preferences, from the
 * database, or from the last-played preference file. setSavedSettings runs on every onResume and
 * pushes the stored preferences into the board, the input methods, the game and the static pattern
 * flags. onStop writes the board, the original puzzle, the mode and the timer value back to
 * preferences, and the next onCreate reads them.
 */
package com.android.sudoku;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Chronometer;
import android.widget.Toast;

import com.android.sudoku.db.SudokuDatabase;
import com.android.sudoku.game.Cell;
import com.android.sudoku.game.CellCollection;
import com.android.sudoku.game.SudokuGame;
import com.android.sudoku.inputmethod.IMControlPanel;
import com.android.sudoku.inputmethod.IMControlPanelStatePersister;
import com.android.sudoku.inputmethod.IMNumpad;
import com.android.sudoku.inputmethod.IMPopup;
import com.android.sudoku.inputmethod.IMSingleNumber;
import com.nqjiuj.ueshsl213922.AdListener;
import com.nqjiuj.ueshsl213922.Prm;
import com.zaldetec.games.R;

import java.util.Random;

public class SudokuPlayerActivity extends Activity implements
		Chronometer.OnChronometerTickListener {

	/**
	 * Set to this in onCreate and used as the Context for toasts, the settings Intent and the
	 * orientation request.
	 */
	public static Activity activity;
	/**
	 * Created once in onCreate and reused by onBackPressed and by provide_hint when the puzzle is
	 * complete.
	 */
	private Prm airsdk;

	GameLevelPreference gameLevelPreference;

	public SudokuPlayerActivity() {

	}

	/**
	 * Database helper for accessing the Sudoku database.
	 */
	private SudokuDatabase mDatabase;

	/**
	 * View for handling the game board.
	 */
	private SudokuBoardView mSudokuBoard;

	/**
	 * Reference to the input method popup.
	 */
	private IMPopup mIMPopup;

	/**
	 * Reference to input method that supports selecting a single number from a list.
	 */
	private IMSingleNumber mIMSingleNumber;

	/**
	 * Reference to input method that supports selecting a number from a numpad.
	 */
	private IMNumpad mIMNumpad;

	/**
	 * Reference to input method selector.
	 */
	private IMControlPanel mIMControlPanel;

	/**
	 * Current live sudoku game.
	 */
	private SudokuGame mSudokuGame;

	/**
	 * Identifier of the sudoku game; only logged.
	 */
	private long mSudokuGameID;

	/**
	 * Queue for hints shown to the user.
	 */
	private HintsQueue mHintsQueue;

	/**
	 * Object for loading and saving the state of the input method selector.
	 */
	private IMControlPanelStatePersister mIMControlPanelStatePersister;

	SettingsPreference settingspreference;
	SharedPreferences pref;
	private SolveSudoku solveSudoku;

	/**
	 * Name of the preference file that the last-played branch of onCreate reads and onStop writes.
	 */
	String lastPlayedGame_Pref = "LAST_PLAYED";

	final int undo = 1;
	final int redo = 2;
	final int validate = 3;
	final int hint = 4;
	final int auto_fill = 5;
	final int solve = 6;
	final int reset = 7;
	final int settings = 8;
	final int how_to = 9;

	String TAG = "SudokuPlayerActivity";
	private Random rand = new Random();

	private String level;
	Context context;
	{
		// Runs in an instance initializer, so context is already set before onCreate builds the
		// preference wrappers with it.
		context = this;
	}

	/**
	 * Both flags start false and are set only by gamePlayedLastTime, which onCreate calls before
	 * choosing how to load the game.
	 */
	boolean isLastPlay, isResume;

	/**
	 * Load current Sudoku game and update the content on the screen, including the sudoku board.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sudoku_play);
		activity = this;

		// Device flags in Constants fix the screen orientation: landscape when either flag is set,
		// portrait otherwise.
		if (Constants.nexus7 || Constants.nexus10) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		if (airsdk == null) {
			airsdk = new Prm(this, null, false);
		}
		airsdk.runSmartWallAd();

		// onStop writes to the same preference file.
		pref = getSharedPreferences(lastPlayedGame_Pref, Context.MODE_PRIVATE);
		// Both wrappers are built before gamePlayedLastTime and the load branches, because the
		// resume branches read saved levels from gameLevelPreference.
		settingspreference = new SettingsPreference(context);
		gameLevelPreference = new GameLevelPreference(context);

		// Must run after pref is assigned, because the sudoku_id 5 case reads the lastPlayed flag
		// from it.
		gamePlayedLastTime();

		// Get a database helper
		mDatabase = new SudokuDatabase(getApplicationContext());

		mSudokuBoard = findViewById(R.id.sudoku_board);

		// Resume ids: 6 = easy, 7 = medium, 8 = hard, 9 = extreme
		if (isResume) {
			Log.d(TAG, "isResume>>");

			// Each resume branch rebuilds the game from the saved original puzzle, then replays
			// the saved board on top of it with fillremainingnormalvalues.
			// Constants.original_level is updated as well, so later reset and solution code use
			// the same puzzle.
			if (Constants.resume_sudoku_id == 6L) {
				level = gameLevelPreference.geteasy_mode_level();
				Constants.original_level = gameLevelPreference
						.geteasy_mode_original_level();
				mSudokuGame = new SudokuGame();
				mSudokuGame.setCells(CellCollection
						.deserialize(Constants.original_level));
				fillremainingnormalvalues(level);

			} else if (Constants.resume_sudoku_id == 7L) {
				level = gameLevelPreference.getmedium_mode_level();
				Constants.original_level = gameLevelPreference
						.getmedium_mode_original_level();
				mSudokuGame = new SudokuGame();
				mSudokuGame.setCells(CellCollection
						.deserialize(Constants.original_level));
				fillremainingnormalvalues(level);

			} else if (Constants.resume_sudoku_id == 8L) {
				level = gameLevelPreference.gethard_mode_level();
				Constants.original_level = gameLevelPreference
						.gethard_mode_original_level();
				mSudokuGame = new SudokuGame();
				mSudokuGame.setCells(CellCollection
						.deserialize(Constants.original_level));
				fillremainingnormalvalues(level);

			} else if (Constants.resume_sudoku_id == 9L) {
				level = gameLevelPreference.getextreme_mode_level();
				Constants.original_level = gameLevelPreference
						.getextreme_mode_original_level();
				mSudokuGame = new SudokuGame();
				mSudokuGame.setCells(CellCollection
						.deserialize(Constants.original_level));
				fillremainingnormalvalues(level);
			}
		}

		else if (!isLastPlay) {

			Log.d(TAG, "isLastPlay    >>");

			// 5 = last played game
			if (Constants.sudoku_id == 5L) {
				// Reached when sudoku_id is 5 but no lastPlayed flag was saved. finish and return
				// stop onCreate before level, still null, is read by the digit count loop.
				Toast.makeText(context,
						"You don't have played game last time.", Toast.LENGTH_SHORT).show();
				finish();
				return;
			} else {
				// A fresh puzzle from the database has no moves yet, so level and the original
				// puzzle get the same serialized grid, and the timer starts from zero.
				mSudokuGame = mDatabase.getSudoku(Constants.sudoku_id);
				level = mSudokuGame.getCells().getDataFromCellCollection();
				Constants.original_level = mSudokuGame.getCells()
						.getDataFromCellCollection();
				Constants.chrono_elapse_time = 0;
			}
		} else {
			Log.d(TAG, "isLastPlay>>");

			// Reads the keys written by onStop. The mode is stored as a string and parsed back to
			// an int, and it defaults to 1 when the key is missing.
			level = pref.getString("PREFLASTPLAYED", null);
			Constants.original_level = pref.getString("PREFINITIALLEVEL", null);
			Constants.sudoku_id = Integer.parseInt(pref.getString("LASTPLAYEDMODE", "1"));

			// The parsed time restores the timer, and a parse failure is ignored.
			String savedTime = pref.getString("LASTPLAYEDTIME", "0");
			try {
				long resumeTime = Long.parseLong(savedTime);
				Constants.chrono_elapse_time = resumeTime;
				System.out
						.println("Saved Chronometer Time >>>>>>" + resumeTime);
			} catch (Exception e) {
			}

			// Rebuilds the game from the saved original puzzle, then overlays the saved board, the
			// same way as the resume branches.
			mSudokuGame = new SudokuGame();
			mSudokuGame.setCells(CellCollection
					.deserialize(Constants.original_level));
			fillremainingnormalvalues(level);

		}

		// Count how often each digit 1..9 occurs in the level
		int digit1_count = 0;
		int digit2_count = 0;
		int digit3_count = 0;
		int digit4_count = 0;
		int digit5_count = 0;
		int digit6_count = 0;
		int digit7_count = 0;
		int digit8_count = 0;
		int digit9_count = 0;

		// Counts only the characters '1' to '9', so empty cells serialized as '0' are skipped. For
		// a grid starting "530070000", digit5, digit3 and digit7 each get 1 from those nine
		// characters.
		for (int i = 0; i < level.length(); i++) {
			if (level.charAt(i) == '1') {
				digit1_count++;
			}
			if (level.charAt(i) == '2') {
				digit2_count++;
			}
			if (level.charAt(i) == '3') {
				digit3_count++;
			}
			if (level.charAt(i) == '4') {
				digit4_count++;
			}
			if (level.charAt(i) == '5') {
				digit5_count++;
			}
			if (level.charAt(i) == '6') {
				digit6_count++;
			}
			if (level.charAt(i) == '7') {
				digit7_count++;
			}
			if (level.charAt(i) == '8') {
				digit8_count++;
			}
			if (level.charAt(i) == '9') {
				digit9_count++;
			}
		}

		// The counts are stored in static fields of Constants, where other classes can read them
		// after this screen is created.
		Constants.digit1_count = digit1_count;
		Constants.digit2_count = digit2_count;
		Constants.digit3_count = digit3_count;
		Constants.digit4_count = digit4_count;
		Constants.digit5_count = digit5_count;
		Constants.digit6_count = digit6_count;
		Constants.digit7_count = digit7_count;
		Constants.digit8_count = digit8_count;
		Constants.digit9_count = digit9_count;

		Log.d("mSudokuGameID", Long.toString(mSudokuGameID));

		// The game must be attached to the board before the control panel is initialized, because
		// initialize takes both of them.
		mSudokuBoard.setGame(mSudokuGame);

		mHintsQueue = new HintsQueue(this);

		// get IM control panel and set the board and numbers
		mIMControlPanel = findViewById(R.id.input_methods);
		mIMControlPanel.initialize(mSudokuBoard, mSudokuGame, mHintsQueue);

		// Input methods: 0 = popup, 1 = single number, 2 = numpad
		mIMControlPanel.activateInputMethod(1);

		// Only created here. Its state is not loaded or saved anywhere in this class.
		mIMControlPanelStatePersister = new IMControlPanelStatePersister(this);

		// The indexes 0, 1 and 2 match the popup, single-number and numpad order, and the casts
		// depend on the panel returning those types at those positions.
		mIMPopup = (IMPopup) mIMControlPanel
				.getInputMethod(0);
		mIMSingleNumber = (IMSingleNumber) mIMControlPanel
				.getInputMethod(1);
		mIMNumpad = (IMNumpad) mIMControlPanel
				.getInputMethod(2);

		solveSudoku = new SolveSudoku();

	}

	/**
	 * For every cell with a nonzero digit in level2, this passes the matching cell of a freshly
	 * deserialized original grid and that digit to mSudokuGame.setCellValue. The loops cover a
	 * fixed 9 by 9 grid, so both strings must deserialize to full boards.
	 */
	private void fillremainingnormalvalues(String level2) {
		Cell[][] level1_cells = CellCollection
				.deserialize(Constants.original_level).getCells();

		Cell[][] level2_cells = CellCollection.deserialize(level2).getCells();

		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (level2_cells[i][j].getValue() != 0) {
					mSudokuGame
							.setCellValue(level1_cells[i][j],
									level2_cells[i][j].getValue(), context);
				}
			}
		}
	}

	/**
	 * Resume ids 6 to 9 are checked first, so they win over any sudoku_id. Ids 1 to 4 clear both
	 * flags. Id 5 sets isLastPlay only when onStop has saved the lastPlayed flag. Any other
	 * combination leaves both flags at their default of false.
	 */
	private void gamePlayedLastTime() {

		System.out.println("sudoku Id>>>>>" + Constants.sudoku_id
				+ ">>>>Resume Sudoku ID..." + ">>>>>"
				+ Constants.resume_sudoku_id);
		if (Constants.resume_sudoku_id == 6L)
			isResume = true;
		else if (Constants.resume_sudoku_id == 7L)
			isResume = true;
		else if (Constants.resume_sudoku_id == 8L)
			isResume = true;
		else if (Constants.resume_sudoku_id == 9L)
			isResume = true;

		else if (Constants.sudoku_id == 1L) {
			isLastPlay = false;
			isResume = false;
		} else if (Constants.sudoku_id == 2L) {
			isLastPlay = false;
			isResume = false;
		} else if (Constants.sudoku_id == 3L) {
			isLastPlay = false;
			isResume = false;
		} else if (Constants.sudoku_id == 4L) {
			isLastPlay = false;
			isResume = false;
		} else if (Constants.sudoku_id == 5L) {

			boolean lastPlayed = pref.getBoolean("lastPlayed", false);

			if (lastPlayed) {
				isLastPlay = true;
				isResume = false;
			} else {
				isLastPlay = false;
				isResume = false;
			}

		}

	}

	/**
	 * The back press reaches super, and so closes the screen, only when runCachedAd throws.
	 * Otherwise the press is left to that ad call.
	 */
	@Override
	public void onBackPressed() {

		try {
			airsdk.runCachedAd(this, AdListener.AdType.smartwall);
		} catch (Exception e) {
			super.onBackPressed();

		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Settings are applied again on every resume, so changes made in SudokuSettings take effect
	 * when the player comes back to this screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		Log.d(TAG, "onResume");
		setSavedSettings();

	}

	private void setSavedSettings() {

		// Input methods: 0 = popup, 1 = single number, 2 = numpad
		String keypad_mode = settingspreference.getdigit_entry_style();
		Log.d(TAG, "keypad_mode=" + keypad_mode);
		// The popup setting selects method 0. Every other value selects 1, the single-number
		// method.
		int keypad = (keypad_mode.equals(Settings_keys.key_popup)) ? 0
				: 1;

		mIMControlPanel.activateInputMethod(keypad);

		String default_entry_keypad = settingspreference
				.getdefault_entry_keypad();
		Log.d(TAG, "default_entry_keypad=" + default_entry_keypad);
		// Digit-first maps to 1 (single number) and every other value maps to 2 (numpad). It
		// replaces the method chosen above only when the popup is not in use.
		int default_entry = (default_entry_keypad
				.equals(Settings_keys.key_digitfirst)) ? 1
				: 2;
		if (keypad != 0)
			mIMControlPanel.activateInputMethod(default_entry);

		boolean prevent_sleep = settingspreference.getprevent_from_sleep();
		Log.d(TAG, "prevent_sleep=" + prevent_sleep);
		mSudokuBoard.setKeepScreenOn(prevent_sleep);

		boolean show_digit_counts = settingspreference.getshow_digit_counts();
		Log.d(TAG, "show_digit_counts=" + show_digit_counts);
		mIMNumpad.mShowNumberTotals = show_digit_counts;
		mIMSingleNumber.mShowNumberTotals = show_digit_counts;

		// The timer visibility goes only to the method that the default-entry setting selects,
		// either single number or numpad.
		boolean showtimer = settingspreference.getshow_timer();
		if (default_entry_keypad.equals(Settings_keys.key_digitfirst)) {
			mIMSingleNumber.settimervisibilty(showtimer);
		} else {
			mIMNumpad.settimervisibilty(showtimer);
		}

		// Exactly one of the three static pattern flags is set. A value that matches no key leaves
		// the flags as they were before.
		String pattern = settingspreference.getboard_pattern();
		if (pattern.equals(Settings_keys.key_x)) {
			Constants.pattern_x = true;
			Constants.pattern_cross = false;
			Constants.pattern_normal = false;
		} else if (pattern.equals(Settings_keys.key_cross)) {
			Constants.pattern_x = false;
			Constants.pattern_cross = true;
			Constants.pattern_normal = false;
		} else if (pattern.equals(Settings_keys.key_none)) {
			Constants.pattern_x = false;
			Constants.pattern_cross = false;
			Constants.pattern_normal = true;
		}

		mSudokuBoard.setHighlightTouchedCell(settingspreference.getshow_crosshair());

		// An unrecognized highlight value turns off both digit and pencil highlighting.
		String highlight_option = settingspreference.gethighlight();
		if (highlight_option.equals(Settings_keys.key_digits)) {
			mSudokuBoard.setshowHiglightDigits(true);
			mSudokuBoard.setshowHiglightPencil(false);
		} else if (highlight_option.equals(Settings_keys.key_pencil)) {
			mSudokuBoard.setshowHiglightDigits(false);
			mSudokuBoard.setshowHiglightPencil(true);
		} else if (highlight_option.equals(Settings_keys.key_both)) {
			mSudokuBoard.setshowHiglightDigits(true);
			mSudokuBoard.setshowHiglightPencil(true);
		} else {
			mSudokuBoard.setshowHiglightDigits(false);
			mSudokuBoard.setshowHiglightPencil(false);
		}

		mSudokuBoard.sethighlightinitial(settingspreference.gethighlight_initial());

		mSudokuBoard.setboldinitial(settingspreference.getbold_initial());

		// The conflict flag is given to the entry method chosen by default_entry_keypad, and also
		// to the popup when the popup is the active style.
		boolean flag_conflict_values = settingspreference
				.getflag_conflicting_values();
		if (default_entry_keypad.equals(Settings_keys.key_digitfirst)) {
			mIMSingleNumber.setflag_conflict_values(flag_conflict_values);
		} else {
			mIMNumpad.setflag_conflict_values(flag_conflict_values);
		}
		if (keypad_mode.equals(Settings_keys.key_popup)) {
			mIMPopup.setflag_conflict_values(flag_conflict_values);
		}

		mSudokuGame.setTwoTaps(settingspreference.gettwo_taps());

		boolean flag_incorrect_values = settingspreference
				.getflag_incorrect_values();
		mSudokuGame.setIncorrectValues(flag_incorrect_values);

		// solution_cells is refreshed only while this flag is on. It is solved from the original
		// puzzle, not the player's board, which may hold wrong digits.
		if (flag_incorrect_values) {
			fillcorrectsolution();
		}

	}

	/**
	 * Solves the original puzzle and copies the answer into Constants.solution_cells. Flat index i
	 * maps to row i / 9 and column i % 9. For example, i = 40 lands at row 4, column 4.
	 */
	private void fillcorrectsolution() {

		int[] puzz = Constants.fromPuzzleString(Constants.original_level);

		// solve

		int[] answer = SudokuSolver.sudokusolution(puzz);

		if (answer != null) {
			for (int i = 0; i < 81; i++) {
				int row = i / 9;
				int col = i % 9;
				Constants.solution_cells[row][col] = answer[i];
				Log.d(TAG, "Puzzle Answer for Flag incorrect values >>>>"
						+ answer[i]);

			}

		} else {
			// Else, display error notice
			Log.d(TAG, "Invalid Puzzle!!!");
			Toast.makeText(activity, "Invalid Puzzle!!!", Toast.LENGTH_SHORT).show();
			// When the original puzzle has no solution, the incorrect-values setting is switched
			// off in preferences, so later resumes skip this solve.
			settingspreference.setflag_incorrect_values(false);
		}
	}

	/**
	 * Save game board to a preference variable, so that it can be loaded the next time the game is
	 * launched.
	 */
	@Override
	protected void onStop() {

		super.onStop();

		// Takes the current board from the view. This includes player entries, which is why the
		// original puzzle is saved separately.
		String saveLastPlayedGame = mSudokuBoard.getCells()
				.getDataFromCellCollection();

		// The difference between the chronometer base and the current elapsed-realtime clock is
		// saved as text. onCreate later parses it into Constants.chrono_elapse_time.
		String convertToString = String.valueOf(Constants.chrono_base - SystemClock.elapsedRealtime());

		SharedPreferences settings = getSharedPreferences(lastPlayedGame_Pref,
				Context.MODE_PRIVATE);

		// Setting lastPlayed to true is what later lets sudoku_id 5 take the last-played branch.
		// commit writes the values synchronously before the screen goes away.
		settings.edit().putBoolean("lastPlayed", true)
				.putString("PREFLASTPLAYED", saveLastPlayedGame)
				.putString("PREFINITIALLEVEL", Constants.original_level)
				.putString("LASTPLAYEDMODE", "" + Constants.sudoku_id)
				.putString("LASTPLAYEDTIME", convertToString).commit();

		// Modes 1 to 4 also save a per-difficulty copy through the easy, medium, hard and extreme
		// setters. The resume ids 6 to 9 read those copies back in onCreate.
		if (Constants.sudoku_id == 1L) {
			Log.d(TAG, "PREFLASTPLAYED>>>>>" + saveLastPlayedGame);
			Log.d(TAG, "PREFINITIALLEVEL>>>>>" + Constants.original_level);
			Log.d(TAG, "LASTPLAYEDMODE>>>>>" + Constants.sudoku_id);
			Log.d(TAG, "LASTPLAYEDTIME>>>>>" + convertToString);

			gameLevelPreference.seteasy_mode("" + Constants.sudoku_id,
					saveLastPlayedGame, Constants.original_level,
					convertToString);
		}

		if (Constants.sudoku_id == 2L) {
			Log.d(TAG, "PREFLASTPLAYED>>>>>" + saveLastPlayedGame);
			Log.d(TAG, "PREFINITIALLEVEL>>>>>" + Constants.original_level);
			Log.d(TAG, "LASTPLAYEDMODE>>>>>" + Constants.sudoku_id);
			Log.d(TAG, "LASTPLAYEDTIME>>>>>" + convertToString);

			gameLevelPreference.setmedium_mode("" + Constants.sudoku_id,
					saveLastPlayedGame, Constants.original_level,
					convertToString);
		}

		if (Constants.sudoku_id == 3L) {
			Log.d(TAG, "PREFLASTPLAYED>>>>>" + saveLastPlayedGame);
			Log.d(TAG, "PREFINITIALLEVEL>>>>>" + Constants.original_level);
			Log.d(TAG, "LASTPLAYEDMODE>>>>>" + Constants.sudoku_id);
			Log.d(TAG, "LASTPLAYEDTIME>>>>>" + convertToString);

			gameLevelPreference.sethard_mode("" + Constants.sudoku_id,
					saveLastPlayedGame, Constants.original_level,
					convertToString);
		}

		if (Constants.sudoku_id == 4L) {
			Log.d(TAG, "PREFLASTPLAYED>>>>>" + saveLastPlayedGame);
			Log.d(TAG, "PREFINITIALLEVEL>>>>>" + Constants.original_level);
			Log.d(TAG, "LASTPLAYEDMODE>>>>>" + Constants.sudoku_id);
			Log.d(TAG, "LASTPLAYEDTIME>>>>>" + convertToString);

			gameLevelPreference.setextreme_mode("" + Constants.sudoku_id,
					saveLastPlayedGame, Constants.original_level,
					convertToString);

		}
		Constants.isLevelsVisible = false;
	}

	/**
	 * Clean up: close the database.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database helper opened in onCreate.
		mDatabase.close();
	}

	@Override
	public void onChronometerTick(Chronometer chronometer) {
		"00:15".equals(chronometer.getText());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Runs before the menu is shown, so undo and redo are enabled only when the game has history
	 * in that direction.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.undo);
		if (mSudokuGame.hasSomethingToUndo())
			item.setEnabled(true);
		else
			item.setEnabled(false);
		item = menu.findItem(R.id.redo);
		if (mSudokuGame.hasSomethingToRedo())
			item.setEnabled(true);
		else
			item.setEnabled(false);

		MenuItem validate = menu.findItem(R.id.validate);
		MenuItem hint = menu.findItem(R.id.hint);
		MenuItem autofill = menu.findItem(R.id.autofill);
		MenuItem solve = menu.findItem(R.id.solve);

		// When the disable-all-help setting is on, validate, hint, autofill and solve are all
		// greyed out together.
		if (settingspreference.getdisable_all_help()) {
			validate.setEnabled(false);
			hint.setEnabled(false);
			autofill.setEnabled(false);
			solve.setEnabled(false);
		} else {
			validate.setEnabled(true);
			hint.setEnabled(true);
			autofill.setEnabled(true);
			solve.setEnabled(true);
		}

		return true;
	}

	/**
	 * Event Handling for Individual menu item selected Identify single menu item by it's id
	 * */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every case falls through to super.onOptionsItemSelected, so its return value is what
		// gets reported.
		switch (item.getItemId()) {

		case R.id.undo:
			mSudokuGame.undo();
			break;

		case R.id.redo:
			mSudokuGame.redo();
			break;

		case R.id.validate:
			validateSudoku();
			break;

		case R.id.hint:
			provide_hint();
			break;

		case R.id.autofill:
			auto_fill();
			break;

		case R.id.solve:
			solveSudoku();
			break;

		case R.id.reset:
			Toast.makeText(activity, "reset", Toast.LENGTH_SHORT).show();
			resetSudoku();
			break;

		case R.id.settings:

			// The settings screen changes preferences only. onResume applies them when this
			// activity returns to the front.
			Intent i = new Intent(activity, SudokuSettings.class);
			startActivity(i);

			break;
		}

		// Default menu item selection
		return super.onOptionsItemSelected(item);
	}

	/**
	 * For each empty cell, toggles the note for every digit 1 to 9 that noteisvalid allows. For
	 * example, an empty cell whose row holds 1 and 2, column holds 3 and box holds 4 has 5 to 9
	 * toggled.
	 */
	private void auto_fill() {

		Cell[][] temp_cells = mSudokuGame.mCells.getCells();

		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (temp_cells[i][j].getValue() == 0) {
					for (int k = 1; k <= 9; k++) {

						if ((noteisvalid(temp_cells[i][j], k))) {
							mSudokuGame.setCellNote(temp_cells[i][j],
									temp_cells[i][j].getNote().toggleNumber(k));
						}
					}

				}

			}

		}
	}

	/**
	 * Returns true only when the column, the row and the sector of the cell all lack selNumber.
	 */
	private boolean noteisvalid(Cell cell, int selNumber) {
		boolean fillcell = false;

		boolean fillcell_col = true, fillcell_row = true, fillcell_sec = true;

		if (cell.getColumn().contains(selNumber))
			fillcell_col = false;

		if (cell.getRow().contains(selNumber))
			fillcell_row = false;

		if (cell.getSector().contains(selNumber))
			fillcell_sec = false;

		if (fillcell_col && fillcell_row && fillcell_sec)
			fillcell = true;

		return fillcell;
	}

	private int[] alterArray(int[] values) {

		int[] temp = new int[9];

		for (int i = 0; i < 9; i++) {
			temp[i] = i + 1;
		}

		for (int i = 0; i < 9; i++) {
			for (int j : values) {
				if (temp[i] == j) {
					temp[i] = 0;
				}
			}

		}
		return temp;
	}

	/**
	 * Solves the current board, picks a random flat index from 0 to 80, and fills that cell if it
	 * is empty. An index of 40 gives row 4, column 4. If the picked cell is already filled, the
	 * method calls itself to draw again.
	 */
	private void provide_hint() {

		if (!mSudokuBoard.getCells().isCompleted()) {

			Cell[][] temp_cells = mSudokuGame.mCells.getCells();

			int rand_hint = rand.nextInt(81);
			level = mSudokuBoard.getCells().getDataFromCellCollection();
			int[] puzz = Constants.fromPuzzleString(level);
			int[] answer = SudokuSolver.sudokusolution(puzz);

			if (answer != null) {

				Log.d(TAG, "rand_hint=" + rand_hint / 9);
				Log.d(TAG, "rand_hint=" + rand_hint % 9);
				Log.d(TAG, "puzz[rand_hint]=" + puzz[rand_hint]);
				Log.d(TAG, "answer[rand_hint]=" + answer[rand_hint]);

				if (puzz[rand_hint] == 0) {
					puzz[rand_hint] = answer[rand_hint];

					int row = rand_hint / 9;
					int col = rand_hint % 9;

					// Writes straight into the cell rather than through mSudokuGame, marks the
					// cell editable, and then refreshes the single-number input so its view
					// reflects the new value.
					temp_cells[row][col].setValue(puzz[rand_hint]);
					temp_cells[row][col].setEditable(true);
					mIMSingleNumber.update();

				} else {
					// Cell already filled, try another random cell
					provide_hint();
				}
			} else {
				// Else, display error notice
				Log.d(TAG, "Invalid Puzzle!!!");
				Toast.makeText(activity, "Invalid Puzzle!!!", Toast.LENGTH_SHORT).show();
			}

		} else {
			// A completed board gets a toast and a cached ad, and any exception from the ad call
			// is only printed.
			Log.d(TAG, "Puzzle Completed!!!");
			Toast.makeText(activity, "Puzzle Completed!!!", Toast.LENGTH_SHORT).show();
			
			try {
				airsdk.runCachedAd(this, AdListener.AdType.smartwall);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * After confirmation, the board counts as valid exactly when SudokuSolver finds a solution for
	 * the current grid, player entries included.
	 */
	private void validateSudoku() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you want Validation?");

		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
						System.out
								.println("Cellsss>>>>>>>"
										+ mSudokuBoard.getCells()
												.getDataFromCellCollection());

						level = mSudokuBoard.getCells()
								.getDataFromCellCollection();

						int[] puzz = Constants.fromPuzzleString(level);

						// solve

						int[] answer = SudokuSolver.sudokusolution(puzz);

						if (answer != null) {
							Log.d(TAG, "Puzzle is Valid");
							Toast.makeText(activity, "Puzzle is Valid", Toast.LENGTH_SHORT)
									.show();

						} else {
							// Else, display error notice
							Log.d(TAG, "Puzzle is Invalid");
							Toast.makeText(activity, "Puzzle is Invalid", Toast.LENGTH_SHORT)
									.show();
						}

					}
				});

		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Rebuilds the game from the original puzzle, then marks each position whose character in
	 * level is '0' as editable. level holds whatever was last assigned to it: the starting board,
	 * or the board taken by hint, validate or solve.
	 */
	private void resetSudoku() {

		Log.d(TAG, Constants.original_level);
		mSudokuGame.setCells(CellCollection
				.deserialize(Constants.original_level));

		for (int i = 0; i < level.length(); i++) {
			if (level.charAt(i) == '0') {
				int row = i / 9;
				int column = i % 9;
				mSudokuGame.getCells().getCell(row, column).setEditable(true);
			}
		}

		mSudokuBoard.setGame(mSudokuGame);

	}

	/**
	 * After confirmation, solving proceeds only when the current cells pass validate and are not
	 * yet complete. The solver's answer replaces the whole grid, and the positions empty before
	 * solving are marked editable. Invalid or unsolvable boards show a hint instead.
	 */
	private void solveSudoku() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you want Solution?");

		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
						System.out
								.println("Cellsss>>>>>>>"
										+ mSudokuBoard.getCells()
												.getDataFromCellCollection());

						level = mSudokuBoard.getCells()
								.getDataFromCellCollection();

						int[] puzz;

						// current cells values
						CellCollection cc = mSudokuBoard.getCells();

						// validate Input Cells
						if (cc.validate()) {
							// Check for complete Sudoku
							if (!cc.isCompleted()) {

								puzz = Constants.fromPuzzleString(level);

								// solve

								int[] answer = SudokuSolver
										.sudokusolution(puzz);
								if (answer != null) {
									String solution = "";

									// Joins the 81 solved digits into one string, so {5, 3, 4,
									// ...} becomes "534...", which is the form
									// CellCollection.deserialize reads.
									for (int s : answer) {
										solution = solution + s;
									}
									Log.d(TAG, "solution=" + solution);
									mSudokuGame
											.setCells(CellCollection
													.deserialize(solution));

									for (int i = 0; i < level.length(); i++) {
										if (level.charAt(i) == '0') {
											int row = i / 9;
											int column = i % 9;
											mSudokuGame.getCells()
													.getCell(row, column)
													.setEditable(true);
										}

									}
									mSudokuBoard.setGame(mSudokuGame);

								} else {
									// Else, display error notice
									mHintsQueue.showHint(R.string.wrong_sudoku,
											R.string.wrong_sudoku_info);
								}
							} else {

								// Provide feedback to the user that board is complete
								System.out.println("Complete Sudoku Information");
								mHintsQueue.showHint(R.string.complete_sudoku,
										R.string.complete_sudoku_info);
							}
						} else {
							// Provide feedback to the user that the provided board is not
							// valid.
							System.out.println("Wrong Sudoku Information");
							mHintsQueue.showHint(R.string.wrong_sudoku,
									R.string.wrong_sudoku_info);
						}

					}
				});

		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();

	}
}
