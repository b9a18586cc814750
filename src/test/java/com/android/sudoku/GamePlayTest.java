/*
 * End-to-end Robolectric tests of a game. Each test opens the menu through Screens, starts or
 * resumes a game, drives it the way a player would, and checks the board through its 81-digit
 * string, where '0' marks an empty cell. Helpers build the options menu the way the activity
 * prepares it, pick a digit on the active input method and tap a cell by index, and answer the
 * latest alert dialog. They also run the solver on a board string to get the expected digits.
 */
package com.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.widget.PopupMenu;

import com.android.sudoku.inputmethod.IMControlPanel;
import com.zaldetec.games.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * A player's game on the game screen, started from the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	/**
	 * These are indexed by digit with slot 0 unused, matching the digit buttons' ids.
	 */
	private static final int[] BUTTONS = { 0, R.id.button_1, R.id.button_2, R.id.button_3,
			R.id.button_4, R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8,
			R.id.button_9 };

	private static SudokuPlayerActivity newEasy() {
		return Screens.newGame(Screens.menu(), R.id.img_easy).get();
	}

	/**
	 * The 81 digits on the board.
	 */
	private static String data(Activity a) {
		return ((SudokuBoardView) a.findViewById(R.id.sudoku_board)).getCells()
				.getDataFromCellCollection();
	}

	/**
	 * Picks the digit on the input method, then taps the cell (index 0-80).
	 */
	private static void enter(Activity a, int i, int digit) {
		IMControlPanel panel = a.findViewById(R.id.input_methods);
		// The click picks the digit on whatever method is active, digit first by default. The
		// index then splits into row i / 9 and column i % 9; for example, 40 is row 4, column 4.
		panel.getActiveMethod().getInputMethodView().findViewById(BUTTONS[digit]).performClick();
		((SudokuBoardView) a.findViewById(R.id.sudoku_board)).onCellTouched(i / 9, i % 9);
	}

	/**
	 * The options menu as it is shown.
	 */
	private static Menu options(Activity a) {
		// The PopupMenu only supplies an empty Menu to inflate into; calling onPrepareOptionsMenu
		// as well gives the enabled states the player would see.
		Menu menu = new PopupMenu(a, a.findViewById(R.id.sudoku_board)).getMenu();
		a.onCreateOptionsMenu(menu);
		a.onPrepareOptionsMenu(menu);
		return menu;
	}

	private static void select(Activity a, int id) {
		a.onOptionsItemSelected(options(a).findItem(id));
	}

	private static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// This lets the work posted by the click, such as a toast, run before the test checks the
		// result.
		Screens.idle(0);
	}

	private static int[] solve(String s) {
		// Returns the solution as 81 ints in row order, or null when there is none.
		return SudokuSolver.sudokusolution(Constants.fromPuzzleString(s));
	}

	@Test
	public void newGameOfEachLevelLoadsAPuzzleOfThatLevel() {
		MainActivity menu = Screens.menu();
		int[] images = { R.id.img_easy, R.id.img_medium, R.id.img_hard, R.id.img_extream };
		List<?>[] lists = { Constants.easy_mode_list, Constants.medium_mode_list,
				Constants.hard_mode_list, Constants.extreme_mode_list };
		for (int l = 0; l < 4; l++) {
			ActivityController<SudokuPlayerActivity> game = Screens.newGame(menu, images[l]);
			// The loaded board must be one of that level's puzzle strings, which checks the easy,
			// medium, hard and extreme images in that order.
			assertTrue(lists[l].contains(data(game.get())));
			// Each game is torn down before the next one starts from the same menu.
			game.pause().stop().destroy();
		}
	}

	@Test
	public void undoAndRedoFromTheOptionsMenu() {
		SudokuPlayerActivity a = newEasy();
		int i = data(a).indexOf('0');
		enter(a, i, 5);
		assertEquals('5', data(a).charAt(i));
		// Right after a fresh entry nothing has been undone, so redo stays disabled.
		assertFalse(options(a).findItem(R.id.redo).isEnabled());
		select(a, R.id.undo);
		assertEquals('0', data(a).charAt(i));
		// Undoing the only step empties the undo history.
		assertFalse(options(a).findItem(R.id.undo).isEnabled());
		select(a, R.id.redo);
		assertEquals('5', data(a).charAt(i));
	}

	@Test
	public void validateTellsAValidFromAConflictingBoard() {
		SudokuPlayerActivity a = newEasy();
		select(a, R.id.validate);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Puzzle is Valid", ShadowToast.getTextOfLatestToast());
		String s = data(a);
		int i = s.indexOf('0');
		// A digit that its row already holds
		enter(a, i, s.substring(i / 9 * 9, i / 9 * 9 + 9).replace("0", "").charAt(0) - '0');
		select(a, R.id.validate);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Puzzle is Invalid", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hintFillsOneEmptyCellWithItsSolutionDigit() {
		SudokuPlayerActivity a = newEasy();
		String before = data(a);
		// The solution is taken before the hint, so it comes from the untouched puzzle.
		int[] solution = solve(before);
		select(a, R.id.hint);
		String after = data(a);
		int changed = 0;
		for (int i = 0; i < 81; i++) {
			if (after.charAt(i) != before.charAt(i)) {
				changed++;
				assertEquals('0', before.charAt(i));
				assertEquals(solution[i], after.charAt(i) - '0');
			}
		}
		assertEquals(1, changed);
	}

	@Test
	public void autoFillNotesExactlyTheCandidatesOfEachEmptyCell() {
		SudokuPlayerActivity a = newEasy();
		select(a, R.id.autofill);
		String s = data(a);
		SudokuBoardView board = a.findViewById(R.id.sudoku_board);
		for (int i = 0; i < 81; i++) {
			for (int d = 1; d <= 9; d++) {
				// A filled cell has no candidates, so its note must be empty.
				boolean candidate = s.charAt(i) == '0';
				// Not when a cell of its row, column or box holds d
				for (int j = 0; j < 81; j++) {
					// i / 27 is the band of three rows and i % 9 / 3 the stack of three columns.
					// For example, cells 0 and 20 are both in band 0 and stack 0, so they share a
					// box.
					if (s.charAt(j) - '0' == d && (i / 9 == j / 9 || i % 9 == j % 9
							|| i / 27 == j / 27 && i % 9 / 3 == j % 9 / 3))
						candidate = false;
				}
				assertEquals(candidate, board.getCells().getCell(i / 9, i % 9).getNote().hasNumber(d));
			}
		}
	}

	@Test
	public void solveFillsInTheSolversSolution() {
		SudokuPlayerActivity a = newEasy();
		String s = data(a);
		select(a, R.id.solve);
		answer(AlertDialog.BUTTON_POSITIVE);
		// Arrays.toString gives "[1, 2, ...]", and dropping every non-digit leaves the 81-digit
		// string to compare with the board.
		assertEquals(Arrays.toString(solve(s)).replaceAll("\\D", ""), data(a));
	}

	@Test
	public void resetPutsTheOriginalPuzzleBack() {
		SudokuPlayerActivity a = newEasy();
		String s = data(a);
		int i = s.indexOf('0');
		enter(a, i, 5);
		// The hint adds a second change, so reset must undo both the player's entry and the hint.
		select(a, R.id.hint);
		select(a, R.id.reset);
		assertEquals(s, data(a));
		// The board takes entries again
		enter(a, i, 7);
		assertEquals('7', data(a).charAt(i));
	}

	@Test
	public void leavingSavesAndTheInProgressResumeBringsProgressAndTimeBack() {
		MainActivity menu = Screens.menu();
		ActivityController<SudokuPlayerActivity> game = Screens.newGame(menu, R.id.img_easy);
		String s = data(game.get());
		int i = s.indexOf('0');
		enter(game.get(), i, 5);
		// The 65 s of idling is what the resumed timer must show as 01:05.
		Screens.idle(65000);
		game.pause().stop().destroy();
		menu.findViewById(R.id.img_new_game).performClick();
		menu.findViewById(R.id.img_easy).performClick();
		// The negative answer keeps the saved game instead of starting a new one, as the next
		// assertions show.
		answer(AlertDialog.BUTTON_NEGATIVE);
		SudokuPlayerActivity a = Screens.next(menu, SudokuPlayerActivity.class).get();
		assertEquals(s.substring(0, i) + 5 + s.substring(i + 1), data(a));
		assertEquals("Time 01:05", Constants.chronometerIMSingleNumber.getText().toString());
		// The player's digit stays the player's
		enter(a, i, 6);
		assertEquals('6', data(a).charAt(i));
	}

	@Test
	public void resumeGameWithNothingPlayedClosesTheGameScreen() {
		MainActivity menu = Screens.menu();
		menu.findViewById(R.id.img_resume_game).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// The activity is built from the started intent by hand, so its onCreate runs with that
		// intent and finishes it at once.
		SudokuPlayerActivity a = Robolectric.buildActivity(SudokuPlayerActivity.class, intent)
				.create().get();
		assertEquals("You don't have played game last time.", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void resumeGameAfterAGameRestoresThatGame() {
		MainActivity menu = Screens.menu();
		ActivityController<SudokuPlayerActivity> game = Screens.newGame(menu, R.id.img_medium);
		enter(game.get(), data(game.get()).indexOf('0'), 5);
		String played = data(game.get());
		Screens.idle(65000);
		game.pause().stop().destroy();
		menu.findViewById(R.id.img_resume_game).performClick();
		assertEquals(played, data(Screens.next(menu, SudokuPlayerActivity.class).get()));
		assertEquals("Time 01:05", Constants.chronometerIMSingleNumber.getText().toString());
	}

	@Test
	public void completingThePuzzleAddsOneHistoryEntry() {
		SudokuPlayerActivity a = newEasy();
		String s = data(a);
		int[] solution = solve(s);
		// Idling 125 s before the entries sets the time recorded in history, 02:05.
		Screens.idle(125000);
		for (int i = 0; i < 81; i++) {
			if (s.charAt(i) == '0')
				enter(a, i, solution[i]);
		}
		assertEquals("Puzzle solved in 02:05", ShadowToast.getTextOfLatestToast());
		SharedPreferences history = a.getSharedPreferences("SudokuHistory", 0);
		assertEquals(1, history.getInt("easy_counter", 0));
		// History keys are per level: a counter plus time entries numbered from 1.
		assertEquals("02:05", history.getString("easy_mode_time_history1", null));
		// Entering the last digit again adds nothing
		int last = s.lastIndexOf('0');
		enter(a, last, solution[last]);
		assertEquals(1, history.getInt("easy_counter", 0));
	}
}
