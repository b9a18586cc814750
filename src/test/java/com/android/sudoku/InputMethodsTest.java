/*
 * Drives the game screen of an easy puzzle through its three input methods: IMSingleNumber, which
 * is active at start, IMNumpad and IMPopup. It checks the digit counts on the keypad labels and
 * the time stored when the screen stops. JUnit makes a new instance for each test, so the fields
 * open a fresh game from the menu every time, and settings from GameSettingsTest switches options
 * before the steps. The helpers count and label read a digit's tally from Constants and from the
 * active method's button.
 */
package com.android.sudoku;

import static com.android.sudoku.GameSettingsTest.BUTTONS;
import static com.android.sudoku.GameSettingsTest.cells;
import static com.android.sudoku.GameSettingsTest.press;
import static com.android.sudoku.GameSettingsTest.settings;
import static com.android.sudoku.GameSettingsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.android.sudoku.game.Cell;
import com.android.sudoku.inputmethod.IMControlPanel;
import com.android.sudoku.inputmethod.IMNumpad;
import com.android.sudoku.inputmethod.IMPopup;
import com.android.sudoku.inputmethod.IMSingleNumber;
import com.zaldetec.games.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Digits and notes entered with each input method of the game screen, the digit counts, and the
 * time that leaving the game saves.
 */
@RunWith(RobolectricTestRunner.class)
public class InputMethodsTest {

	/**
	 * Screens.menu resets the static Constants first, so tallies and ids left by an earlier test
	 * don't carry over into this game.
	 */
	ActivityController<SudokuPlayerActivity> game = Screens.newGame(Screens.menu(), R.id.img_easy);
	SudokuPlayerActivity player = game.get();
	SudokuBoardView board = player.findViewById(R.id.sudoku_board);
	IMControlPanel panel = player.findViewById(R.id.input_methods);
	/**
	 * The tests rely on a and b accepting digits and notes, and on g refusing notes and keeping
	 * its value through a clear.
	 */
	Cell a = cells(board, false).get(0), b = cells(board, false).get(1), g = cells(board, true).get(0);

	/**
	 * Index 0 maps to 0 so that the digit itself is the index: count(5) reads
	 * Constants.digit5_count. The array is rebuilt on every call, so it shows the static fields at
	 * that moment. A digit outside 0..9 throws ArrayIndexOutOfBoundsException.
	 */
	static int count(int digit) {
		return new int[] { 0, Constants.digit1_count, Constants.digit2_count,
				Constants.digit3_count, Constants.digit4_count, Constants.digit5_count,
				Constants.digit6_count, Constants.digit7_count, Constants.digit8_count,
				Constants.digit9_count }[digit];
	}

	/**
	 * Reads the button in whichever method is active, so after a method switch it looks at the new
	 * view. With counts shown, the text has the form "5 (n)".
	 */
	String label(int digit) {
		return ((TextView) panel.getActiveMethod().getInputMethodView().findViewById(BUTTONS[digit]))
				.getText().toString();
	}

	@Test
	public void digitFirstEntersDigitsAndNotesAndTheCountsFollow() {
		// Without the counts setting, the label is the bare digit.
		assertTrue(panel.getActiveMethod() instanceof IMSingleNumber);
		assertEquals("5", label(5));
		settings(game, R.id.img_show_digit_counts);
		// The tally is read before entering, so the test doesn't depend on how many fives the
		// puzzle starts with.
		int fives = count(5);
		assertEquals("5 (" + fives + ")", label(5));
		// Here the digit is picked first, and a touch on the board then applies it to that cell.
		press(player, BUTTONS[5]);
		// a touch on a's square of the board
		float w = board.getWidth() / 9f, h = board.getHeight() / 9f;
		// A zero size would put every touch at 0,0, so this proves the board was laid out.
		assertTrue(w > 0 && h > 0);
		// The touch aims at the centre of a's square: with a 900-pixel-wide board, w is 100, so
		// column 2 lands at x = 250.
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
				(a.getColumnIndex() + 0.5f) * w, (a.getRowIndex() + 0.5f) * h, 0));
		assertEquals(5, a.getValue());
		// One entered five raises the static tally by one, and the label follows it.
		assertEquals(fives + 1, count(5));
		assertEquals("5 (" + (fives + 1) + ")", label(5));
		// pencil: a tap toggles the note; a given cell takes none
		press(player, R.id.switch_num_note);
		tap(board, b);
		assertTrue(b.getNote().hasNumber(5));
		assertEquals(0, b.getValue());
		tap(board, g);
		assertTrue(g.getNote().isEmpty());
		// A second tap with the same digit removes the note again.
		tap(board, b);
		assertFalse(b.getNote().hasNumber(5));
	}

	@Test
	public void cellFirstEntersClearsAndNotesOnlyEditableCells() {
		settings(game, R.id.default_digit_entry_mode_relative_layout, R.id.radio_cell_first,
				R.id.btn_save, R.id.img_show_digit_counts);
		// The settings steps above switch the default entry to IMNumpad, where the cell is picked
		// first and the keypad digit goes into it.
		assertTrue(panel.getActiveMethod() instanceof IMNumpad);
		int sevens = count(7);
		tap(board, a);
		press(player, BUTTONS[7]);
		assertEquals(7, a.getValue());
		assertEquals("7 (" + (sevens + 1) + ")", label(7));
		// Clear empties the value, and the tally drops back to what it was before.
		press(player, R.id.button_clear);
		assertEquals(0, a.getValue());
		assertEquals(sevens, count(7));
		// In note mode a digit goes into the note, and Clear empties the note.
		press(player, R.id.switch_num_note);
		press(player, BUTTONS[3]);
		assertTrue(a.getNote().hasNumber(3));
		press(player, R.id.button_clear);
		assertTrue(a.getNote().isEmpty());
		// given % 9 + 1 is always a digit other than given: 9 gives 1 and 4 gives 5. So the value
		// press below would change g if it were editable.
		int given = g.getValue();
		tap(board, g);
		press(player, BUTTONS[3]);
		assertTrue(g.getNote().isEmpty());
		press(player, R.id.switch_num_note);
		press(player, BUTTONS[given % 9 + 1]);
		press(player, R.id.button_clear);
		assertEquals(given, g.getValue());
		// after Reset, a note toggles on the new board's cell, not on the replaced one
		tap(board, a);
		press(player, R.id.switch_num_note);
		press(player, BUTTONS[3]);
		// A PopupMenu supplies a Menu for the activity to fill, so Reset can be picked as a user
		// would pick it.
		Menu menu = new PopupMenu(player, board).getMenu();
		player.onCreateOptionsMenu(menu);
		player.onOptionsItemSelected(menu.findItem(R.id.reset));
		// Note mode set before Reset is still on, so the 5 lands as a note.
		press(player, BUTTONS[5]);
		// Looked up again, because a still refers to the Cell object from before Reset.
		Cell fresh = board.getCells().getCell(a.getRowIndex(), a.getColumnIndex());
		assertTrue(fresh.getNote().hasNumber(5));
		assertFalse(fresh.getNote().hasNumber(3));
	}

	@Test
	public void popupOpensOnEditableCellsForDigitsAndNotes() {
		// Switches the digit entry style to the popup.
		settings(game, R.id.digit_entry_relative_layout, R.id.radio_popup, R.id.btn_save);
		assertTrue(panel.getActiveMethod() instanceof IMPopup);
		tap(board, a);
		// The same Dialog object is shown again on later taps, which the asserts below rely on.
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		popup.findViewById(BUTTONS[8]).performClick();
		assertEquals(8, a.getValue());
		// A digit closes the popup at once, while notes leave it open so several can be made in
		// one opening.
		assertFalse(popup.isShowing());
		tap(board, b);
		assertTrue(popup.isShowing());
		popup.findViewById(R.id.switch_num_note).performClick();
		popup.findViewById(BUTTONS[2]).performClick();
		popup.findViewById(BUTTONS[6]).performClick();
		assertTrue(b.getNote().hasNumber(2) && b.getNote().hasNumber(6));
		assertTrue(popup.isShowing());
		popup.findViewById(R.id.button_clear).performClick();
		assertTrue(b.getNote().isEmpty());
		assertFalse(popup.isShowing());
		// A given cell opens no popup.
		tap(board, g);
		assertFalse(popup.isShowing());
	}

	@Test
	public void leavingTheGameSavesTheTimePlayed() {
		// Advancing the main looper's clock by 7 s gives the game timer 7 s of play.
		Screens.idle(7000);
		game.pause().stop();
		// Stored as a string. The test expects minus the time played, with under a second of
		// slack: after 7000 ms, a value from -7999 to -7000.
		long saved = Long.parseLong(player.getSharedPreferences("LAST_PLAYED", 0)
				.getString("LASTPLAYEDTIME", null));
		assertTrue("saved " + saved, saved <= -7000 && saved > -8000);
	}
}
