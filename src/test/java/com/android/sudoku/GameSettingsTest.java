/*
 * Robolectric tests of each setting's effect. Every test starts from a fresh easy game made in the
 * field initializers and opens Settings from the game's options menu. It clicks views on the
 * settings screen or in its latest dialog, resumes the game, and checks the board view, the input
 * method panel or the options menu. Helpers list given or empty cells in row order, tap cells and
 * press controls of the active input method. Others read the board view's per-cell background, its
 * wrong flag and its box shading.
 */
package com.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.android.sudoku.game.Cell;
import com.android.sudoku.inputmethod.IMControlPanel;
import com.android.sudoku.inputmethod.IMNumpad;
import com.zaldetec.games.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setting as the player sets it on the settings screen, opened from the game's menu, and what
 * the board, the input methods and the menu show when the game resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {

	static final int[] BUTTONS = { 0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
			R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9 };

	/**
	 * JUnit makes a new instance for each test, so these initializers give every test its own
	 * game.
	 */
	ActivityController<SudokuPlayerActivity> game = Screens.newGame(Screens.menu(), R.id.img_easy);
	SudokuBoardView board = game.get().findViewById(R.id.sudoku_board);

	/**
	 * The game's options menu, prepared as when it opens.
	 */
	static Menu options(SudokuPlayerActivity player) {
		Menu menu = new PopupMenu(player, player.findViewById(R.id.sudoku_board)).getMenu();
		player.onCreateOptionsMenu(menu);
		player.onPrepareOptionsMenu(menu);
		return menu;
	}

	/**
	 * Settings from the game's menu; a click on each view (on the screen, else in its open popup);
	 * Back; the game resumes and shows.
	 */
	static void settings(ActivityController<SudokuPlayerActivity> game, int... clicks) {
		game.get().onOptionsItemSelected(options(game.get()).findItem(R.id.settings));
		game.pause().stop();
		// The game is paused and stopped before the settings screen is taken, as when one activity
		// covers another.
		ActivityController<SudokuSettings> settings = Screens.next(game.get(), SudokuSettings.class);
		// Ids not found on the settings screen are looked up in the latest dialog, so a click on a
		// dialog control must follow the click that opened the dialog.
		for (int id : clicks) {
			View v = settings.get().findViewById(id);
			(v != null ? v : ShadowDialog.getLatestDialog().findViewById(id)).performClick();
		}
		settings.pause().stop().destroy();
		// Restarting and resuming is what the checks after each call rely on to see the saved
		// settings.
		game.restart().resume();
		Screens.idle(0);
	}

	/**
	 * The given (or empty) cells, row by row.
	 */
	static List<Cell> cells(SudokuBoardView board, boolean given) {
		List<Cell> list = new ArrayList<Cell>();
		// given = true picks the cells that aren't editable and false the empty ones; for example,
		// cells(board, false).get(0) is the first empty cell in row order.
		for (Cell[] row : board.getCells().getCells())
			for (Cell c : row)
				if (c.isEditable() != given)
					list.add(c);
		return list;
	}

	static void tap(SudokuBoardView board, Cell c) {
		board.onCellTouched(c.getRowIndex(), c.getColumnIndex());
	}

	/**
	 * A click on a control of the active input method.
	 */
	static void press(SudokuPlayerActivity player, int id) {
		((IMControlPanel) player.findViewById(R.id.input_methods)).getActiveMethod()
				.getInputMethodView().findViewById(id).performClick();
	}

	int bg(Cell c) {
		return board.getCellBackground(c.getRowIndex(), c.getColumnIndex());
	}

	boolean wrong(Cell c) {
		return board.isWrong(c.getRowIndex(), c.getColumnIndex());
	}

	void shaded(String boxes) {
		for (int b = 0; b < 9; b++)
			assertEquals("box " + b, boxes.charAt(b) == '#', board.isBoxShaded(b));
	}

	@Test
	public void boardPatternAndCrosshair() {
		// Each character is one box, with '#' meaning shaded; the default shades boxes 1, 3, 4, 5
		// and 7.
		shaded(".#.###.#.");
		Cell a = cells(board, false).get(0);
		int r = a.getRowIndex(), c = a.getColumnIndex();
		tap(board, a);
		Cell inRow = board.getCells().getCell(r, (c + 1) % 9), inCol = board.getCells().getCell((r + 1) % 9, c);
		// Before the crosshair setting is on, a cell in the tapped cell's row doesn't get the
		// crosshair colour.
		assertNotEquals(Constants.crosshairscells, bg(inRow));
		// One settings pass opens the pattern dialog, chooses X, saves it, and then switches
		// crosshairs on.
		settings(game, R.id.board_pattern_relative_layout, R.id.radio_X, R.id.btn_save,
				R.id.img_show_crosshairs);
		shaded("#.#.#.#.#");
		assertEquals(Constants.crosshairscells, bg(inRow));
		assertEquals(Constants.crosshairscells, bg(inCol));
		// The crosshair covers only the tapped cell's row and column, not a diagonal neighbour.
		assertNotEquals(Constants.crosshairscells, bg(board.getCells().getCell((r + 1) % 9, (c + 1) % 9)));
		settings(game, R.id.board_pattern_relative_layout, R.id.radio_none, R.id.btn_save);
		shaded(".........");
	}

	@Test
	public void highlightDigitsPencilBothOrNone() {
		List<Cell> given = cells(board, true);
		Cell g = null, same = null;
		// g ends as the last given in row order whose digit another given repeats, and same is
		// another given with that digit. The puzzle must repeat some given digit.
		for (Cell x : given)
			for (Cell y : given)
				if (x != y && x.getValue() == y.getValue())
					g = x;
		for (Cell y : given)
			if (y != g && y.getValue() == g.getValue())
				same = y;
		int d = g.getValue();
		Cell noted = cells(board, false).get(0);
		// Pencil mode puts d into the empty cell's note, so that cell can be highlighted through
		// its note.
		press(game.get(), BUTTONS[d]);
		press(game.get(), R.id.switch_num_note);
		tap(board, noted);
		// Selecting the given lets the setting decide whether cells holding d as a value, as a
		// note, or both get highlighted.
		tap(board, g);
		int sel = Constants.cell_bg_selected;
		// By default, matching values are highlighted but notes are not.
		assertEquals(sel, bg(same));
		assertNotEquals(sel, bg(noted));
		settings(game, R.id.highlight_relative_layout, R.id.radio_pencil, R.id.btn_save);
		assertNotEquals(sel, bg(same));
		assertEquals(sel, bg(noted));
		settings(game, R.id.highlight_relative_layout, R.id.radio_both, R.id.btn_save);
		assertEquals(sel, bg(same));
		assertEquals(sel, bg(noted));
		settings(game, R.id.highlight_relative_layout, R.id.radio_none, R.id.btn_save);
		assertNotEquals(sel, bg(same));
		assertNotEquals(sel, bg(noted));
	}

	@Test
	public void initialCellsHighlightedAndBold() {
		Cell g = cells(board, true).get(0), a = cells(board, false).get(0);
		// By default, givens get the fixed background and plain text.
		assertEquals(Constants.cell_bg_fixed, bg(g));
		assertFalse(board.isValueBold(g.getRowIndex(), g.getColumnIndex()));
		settings(game, R.id.img_highlight_initial, R.id.img_bold_initial);
		assertNotEquals(Constants.cell_bg_fixed, bg(g));
		assertTrue(board.isValueBold(g.getRowIndex(), g.getColumnIndex()));
		press(game.get(), BUTTONS[1]);
		tap(board, a);
		// Bold applies only to givens; a digit the player enters stays plain.
		assertFalse(board.isValueBold(a.getRowIndex(), a.getColumnIndex()));
	}

	@Test
	public void incorrectValuesAndConflictsFlagged() {
		int[] sol = SudokuSolver.sudokusolution(Constants.fromPuzzleString(Constants.original_level));
		List<Cell> empty = cells(board, false);
		Cell a = empty.get(0), b = empty.get(1);
		int right = sol[a.getRowIndex() * 9 + a.getColumnIndex()];
		// right % 9 + 1 is always a wrong digit; for example, 9 gives 1.
		press(game.get(), BUTTONS[right % 9 + 1]);
		tap(board, a);
		// Without the incorrect-values setting, the wrong digit is not flagged.
		assertFalse(wrong(a));
		// validating first leaves the player's board, wrong digit and all, in the game's level
		game.get().onOptionsItemSelected(options(game.get()).findItem(R.id.validate));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settings(game, R.id.img_flag_incorrect_values);
		assertTrue(new SettingsPreference(game.get()).getflag_incorrect_values());
		assertTrue(wrong(a));
		press(game.get(), BUTTONS[right]);
		tap(board, a);
		// Entering the right digit clears the flag.
		assertFalse(wrong(a));
		// b takes a digit given in its row
		Cell g = null;
		// g is the last given in b's row, so entering its digit in b makes a conflict; that row
		// must hold a given.
		for (Cell x : cells(board, true))
			if (x.getRowIndex() == b.getRowIndex())
				g = x;
		press(game.get(), BUTTONS[g.getValue()]);
		tap(board, b);
		// Conflicts are not flagged until their setting is on.
		assertFalse(wrong(g));
		settings(game, R.id.img_flag_conflicting_values);
		// The repeat tap goes through setCellValue, which now validates the whole board and flags
		// the given as well.
		tap(board, b);
		assertTrue(wrong(g));
		assertEquals(Constants.cell_bg_wrong, bg(g));
		// b's solution digit removes the clash, so the flag goes.
		press(game.get(), BUTTONS[sol[b.getRowIndex() * 9 + b.getColumnIndex()]]);
		tap(board, b);
		assertFalse(wrong(g));
	}

	@Test
	public void twoTapsToEditTakeASecondTapOnAFilledCell() {
		List<Cell> empty = cells(board, false);
		Cell a = empty.get(0), b = empty.get(1);
		press(game.get(), BUTTONS[1]);
		tap(board, a);
		press(game.get(), BUTTONS[2]);
		tap(board, b);
		// Without the two-tap setting, one tap on the filled cell a overwrites its 1 with the
		// picked 2.
		tap(board, a);
		assertEquals(2, a.getValue());
		settings(game, R.id.img_two_taps_to_edit);
		press(game.get(), BUTTONS[3]);
		tap(board, b);
		// With the setting on, the first tap on a only selects it, and the second enters 3.
		tap(board, a);
		assertEquals(2, a.getValue());
		tap(board, a);
		assertEquals(3, a.getValue());
	}

	@Test
	public void cellFirstAndTimerVisibility() {
		// By default the timer is hidden and digit-first is the active method.
		assertEquals(View.GONE, Constants.chronometerIMSingleNumber.getVisibility());
		settings(game, R.id.default_digit_entry_mode_relative_layout, R.id.radio_cell_first, R.id.btn_save);
		IMControlPanel panel = game.get().findViewById(R.id.input_methods);
		assertTrue(panel.getActiveMethod() instanceof IMNumpad);
		// Only the active method's controls are visible.
		assertEquals(View.VISIBLE, panel.getInputMethod(2).getInputMethodView().getVisibility());
		assertEquals(View.GONE, panel.getInputMethod(1).getInputMethodView().getVisibility());
		assertEquals(View.GONE, Constants.chronometerNumpad.getVisibility());
		settings(game, R.id.img_show_timer);
		assertEquals(View.VISIBLE, Constants.chronometerNumpad.getVisibility());
	}

	@Test
	public void disableAllHelpDisablesHelpItemsWhileUndoRedoFollowTheGame() {
		int[] help = { R.id.validate, R.id.hint, R.id.autofill, R.id.solve };
		Menu m = options(game.get());
		for (int id : help)
			assertTrue(m.findItem(id).isEnabled());
		// A new game has no step to undo.
		assertFalse(m.findItem(R.id.undo).isEnabled());
		settings(game, R.id.img_disable_all_help);
		Cell a = cells(board, false).get(0);
		press(game.get(), BUTTONS[4]);
		tap(board, a);
		m = options(game.get());
		for (int id : help)
			assertFalse(m.findItem(id).isEnabled());
		assertTrue(m.findItem(R.id.undo).isEnabled());
		assertFalse(m.findItem(R.id.redo).isEnabled());
		// Undoing the single entry empties a and makes redo available.
		game.get().onOptionsItemSelected(m.findItem(R.id.undo));
		assertEquals(0, a.getValue());
		m = options(game.get());
		assertFalse(m.findItem(R.id.undo).isEnabled());
		assertTrue(m.findItem(R.id.redo).isEnabled());
	}
}
