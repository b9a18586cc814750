/*
 * Unit tests of the game model, run under Robolectric for a Context. They cover CellCollection's
 * string round trip and editability, validate's per-cell flags, the solver, CellNote toggling, and
 * SudokuGame's undo and redo. They also cover the rule that a completed board goes into its
 * level's history only when it has no conflict and was not already solved. PUZZLE is one fixed
 * board string, and EMPTY is 81 zeros for building boards that differ by a few digits.
 */
package com.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.sudoku.game.Cell;
import com.android.sudoku.game.CellCollection;
import com.android.sudoku.game.CellNote;
import com.android.sudoku.game.SudokuGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The rules of the board, the solver, the notes and a game's steps.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	private static final String PUZZLE = "409000000768050032020060400830190064000234005000000320085016040216503087340000006";
	private static final String EMPTY = "0".repeat(81);

	private static int[] solve(String s) {
		return SudokuSolver.sudokusolution(Constants.fromPuzzleString(s));
	}

	@Test
	public void deserializeRoundTripsAndOnlyEmptyCellsAreEditable() {
		CellCollection cells = CellCollection.deserialize(PUZZLE);
		assertEquals(PUZZLE, cells.getDataFromCellCollection());
		for (int i = 0; i < 81; i++) {
			Cell cell = cells.getCells()[i / 9][i % 9];
			assertEquals(PUZZLE.charAt(i) - '0', cell.getValue());
			// Only the zeros are editable, so input methods never change a given.
			assertEquals(PUZZLE.charAt(i) == '0', cell.isEditable());
		}
		assertFalse(cells.isCompleted());
	}

	@Test
	public void validateFlagsTheRepeatsOfARowAColumnAndABox() {
		// Two 5s: in a row, a column, a box, and in none of them
		int[][] pairs = { { 12, 17 }, { 4, 76 }, { 30, 50 }, { 3, 27 } };
		// Pairs by index: 12 and 17 share row 1; 4 and 76 share column 4; 30 and 50 share the box
		// of rows 3-5 and columns 3-5; 3 and 27 (row 0 col 3, row 3 col 0) share nothing.
		for (int[] p : pairs) {
			char[] data = EMPTY.toCharArray();
			data[p[0]] = data[p[1]] = '5';
			CellCollection cells = CellCollection.deserialize(new String(data));
			// Only the last pair has no clash, so it alone leaves validate true and every cell
			// valid.
			boolean clash = p[1] != 27;
			assertEquals(!clash, cells.validate());
			for (int i = 0; i < 81; i++)
				assertEquals(clash && (i == p[0] || i == p[1]), !cells.getCell(i / 9, i % 9).isValid());
			// Mended, the flags go
			cells.getCell(p[1] / 9, p[1] % 9).setValue(0);
			assertTrue(cells.validate());
			assertTrue(cells.getCell(p[0] / 9, p[0] % 9).isValid());
		}
	}

	@Test
	public void solverSolvesOrReturnsNull() {
		int[] solved = solve(PUZZLE);
		// The solved array goes back through deserialize, so the model's own isCompleted and
		// validate check it.
		CellCollection cells = CellCollection.deserialize(Arrays.toString(solved).replaceAll("\\D", ""));
		assertTrue(cells.isCompleted() && cells.validate());
		for (int i = 0; i < 81; i++) {
			// The givens must come through the solve unchanged.
			if (PUZZLE.charAt(i) != '0')
				assertEquals(PUZZLE.charAt(i) - '0', solved[i]);
		}
		// Givens that clash
		assertNull(solve("55" + EMPTY.substring(2)));
		// No clash, but the first cell's row holds 1-8 and its column 9
		assertNull(solve("0123456789" + EMPTY.substring(10)));
	}

	@Test
	public void toggleAddsOrRemovesOneDigitOfANewNote() {
		// Digits 1 and 9 test both ends of the range.
		CellNote note = CellNote.EMPTY.toggleNumber(1).toggleNumber(9);
		assertTrue(note.hasNumber(1) && note.hasNumber(9) && !note.hasNumber(5));
		// EMPTY is still empty after the toggles above, because toggleNumber returned new notes.
		assertTrue(CellNote.EMPTY.isEmpty());
		note = note.toggleNumber(1);
		assertFalse(note.hasNumber(1));
		assertTrue(note.toggleNumber(9).isEmpty());
	}

	@Test
	public void undoAndRedoWalkTheStepsAndANewStepClearsRedo() {
		Context context = RuntimeEnvironment.getApplication();
		SudokuGame game = new SudokuGame();
		game.setCells(CellCollection.deserialize(PUZZLE));
		Cell cell = game.getCells().getCell(0, 1);
		// The value a cell already holds is no step
		game.setCellValue(game.getCells().getCell(0, 0), PUZZLE.charAt(0) - '0', context);
		assertFalse(game.hasSomethingToUndo());
		// A cell of another board at the same place sets the game's own
		Cell other = CellCollection.deserialize(PUZZLE).getCell(0, 1);
		// other comes from a separate collection; the game looks up its place in its own cells, so
		// other keeps 0.
		game.setCellValue(other, 4, context);
		assertEquals(0, other.getValue());
		assertEquals(4, cell.getValue());
		game.setCellNote(cell, CellNote.EMPTY.toggleNumber(2));
		// Steps undo newest first: the note, then the value.
		game.undo();
		assertTrue(cell.getNote().isEmpty());
		game.undo();
		assertEquals(0, cell.getValue());
		assertFalse(game.hasSomethingToUndo());
		game.redo();
		assertEquals(4, cell.getValue());
		assertTrue(game.hasSomethingToRedo());
		// Any new step discards the redo history, so the note step undone earlier is lost and the
		// redo below changes nothing.
		game.setCellValue(game.getCells().getCell(0, 3), 7, context);
		assertFalse(game.hasSomethingToRedo());
		game.redo();
		assertTrue(cell.getNote().isEmpty());
	}

	@Test
	public void aCompleteBoardGoesIntoItsLevelsHistoryOnlyWithNoConflict() {
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferences history = context.getSharedPreferences("SudokuHistory", 0);
		int[] solved = solve(PUZZLE);
		SudokuGame game = new SudokuGame();
		game.setCells(CellCollection.deserialize(PUZZLE));
		// The assertions expect completions with this id to count under hard_counter.
		Constants.sudoku_id = 3;
		int last = PUZZLE.lastIndexOf('0');
		// Every empty cell except the last gets its solution digit, leaving one step to complete
		// the board.
		for (int i = 0; i < last; i++) {
			if (PUZZLE.charAt(i) == '0')
				game.setCellValue(game.getCells().getCell(i / 9, i % 9), solved[i], context);
		}
		Cell cell = game.getCells().getCell(last / 9, last % 9);
		// Another digit fills the board with a clash
		game.setCellValue(cell, solved[last] % 9 + 1, context);
		assertEquals(0, history.getInt("hard_counter", 0));
		// Correcting the cell completes the board with no conflict, which adds exactly one entry.
		game.setCellValue(cell, solved[last], context);
		assertEquals(1, history.getInt("hard_counter", 0));
		// A solved board replayed through another board's cells, as a resume does, is no new solve
		SudokuGame resumed = new SudokuGame();
		resumed.setCells(CellCollection.deserialize(PUZZLE));
		// replayed is a separate copy, so each call maps by place onto resumed's cells, including
		// the givens, which already hold those digits.
		Cell[][] replayed = CellCollection.deserialize(PUZZLE).getCells();
		for (int i = 0; i < 81; i++)
			resumed.setCellValue(replayed[i / 9][i % 9], solved[i], context);
		assertTrue(resumed.getCells().isCompleted());
		assertEquals(1, history.getInt("hard_counter", 0));
		Screens.reset();
	}
}
