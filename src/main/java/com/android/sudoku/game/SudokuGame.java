/*
 * Wraps a CellCollection with an undo and redo history. Every change made through setCellValue or
 * setCellNote becomes a Step that records the old and new state; it is applied to the game's own
 * cell and pushed on the undo stack. Undo applies a step backwards and moves it to the redo stack,
 * and redo does the reverse. Completing the board records the time played, measured from
 * Constants.chrono_base, in the level's history once per game. The two-tap and incorrect-value
 * flags are only stored here for the board view to read.
 */
package com.android.sudoku.game;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.android.sudoku.Constants;
import com.android.sudoku.HistoryPreference;
import com.android.sudoku.SudokuSolver;

import java.util.Stack;

/**
 * A game on one board. Cell values and notes set through the game are steps that undo and redo
 * walk back and forth.
 */
public class SudokuGame {

	/**
	 * setCells also clears the steps; a direct assignment leaves them in place.
	 */
	public CellCollection mCells;

	private Stack<Step> mUndoStack = new Stack<Step>();
	private Stack<Step> mRedoStack = new Stack<Step>();

	private boolean mTwoTaps;
	private boolean mIncorrectValues;
	// Set once the solved time is in the history, so it is added only once
	private boolean mSolved;

	public SudokuGame() {
	}

	/**
	 * Replaces the board; the steps of the old board are dropped.
	 */
	public void setCells(CellCollection cells) {
		mCells = cells;
		// Old steps hold cells of the previous board, so keeping them would let undo change cells
		// no longer shown.
		mUndoStack.clear();
		mRedoStack.clear();
	}

	public CellCollection getCells() {
		return mCells;
	}

	/**
	 * Sets the value of the game's own cell at the cell's row and column. A player's entry that
	 * completes the board with no conflict adds the time played to the level's history and tells
	 * the player.
	 */
	public void setCellValue(Cell cell, int value, Context context) {
		// The cell passed in may belong to another collection; only its row and column are used,
		// so the step always changes this game's cell.
		Cell own = mCells.getCell(cell.getRowIndex(), cell.getColumnIndex());
		// The same value again (e.g. a given of a replayed board) is no step
		if (own.getValue() == value)
			return;
		Step step = new Step(own, false);
		step.oldValue = own.getValue();
		step.newValue = value;
		doStep(step);

		// A saved board replayed through another collection's cells is no new solve
		if (!mSolved && cell == own && mCells.isCompleted()
				&& SudokuSolver.sudokusolution(Constants.fromPuzzleString(mCells
						.getDataFromCellCollection())) != null) {
			mSolved = true;
			// Shown as the timer shows it, e.g. "03:25"
			String time = DateUtils.formatElapsedTime((SystemClock.elapsedRealtime()
					- Constants.chrono_base) / 1000);
			HistoryPreference history = new HistoryPreference(context);
			// A level id outside 1-4 saves nothing, but the toast below still shows.
			if (Constants.sudoku_id == 1L)
				history.saveEasyGame(time);
			else if (Constants.sudoku_id == 2L)
				history.saveMediumGame(time);
			else if (Constants.sudoku_id == 3L)
				history.saveHardGame(time);
			else if (Constants.sudoku_id == 4L)
				history.saveExtremeGame(time);
			Toast.makeText(context, "Puzzle solved in " + time, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Sets the note of the game's own cell at the cell's row and column.
	 */
	public void setCellNote(Cell cell, CellNote note) {
		Cell own = mCells.getCell(cell.getRowIndex(), cell.getColumnIndex());
		// A note step carries no value and a value step no note; apply picks which to set by the
		// flag.
		Step step = new Step(own, true);
		step.oldNote = own.getNote();
		step.newNote = note;
		doStep(step);
	}

	// A new step makes the undone ones unreachable
	private void doStep(Step step) {
		// Applied before it is pushed, so the top of the undo stack always describes the board's
		// current state.
		step.apply(true);
		mUndoStack.push(step);
		mRedoStack.clear();
	}

	public void undo() {
		if (!mUndoStack.isEmpty()) {
			// Does nothing on an empty stack; hasSomethingToUndo tells beforehand whether it will
			// act.
			Step step = mUndoStack.pop();
			step.apply(false);
			mRedoStack.push(step);
		}
	}

	public void redo() {
		if (!mRedoStack.isEmpty()) {
			Step step = mRedoStack.pop();
			step.apply(true);
			mUndoStack.push(step);
		}
	}

	public boolean hasSomethingToUndo() {
		return !mUndoStack.isEmpty();
	}

	public boolean hasSomethingToRedo() {
		return !mRedoStack.isEmpty();
	}

	public void setTwoTaps(boolean twoTaps) {
		mTwoTaps = twoTaps;
	}

	public boolean isTwoTaps() {
		return mTwoTaps;
	}

	public void setIncorrectValues(boolean incorrectValues) {
		mIncorrectValues = incorrectValues;
	}

	public boolean isIncorrectValues() {
		return mIncorrectValues;
	}

	/**
	 * One change of a cell's value, or of its note, from the old to the new one.
	 */
	private static class Step {
		Cell cell;
		boolean note;
		int oldValue, newValue;
		CellNote oldNote, newNote;

		Step(Cell cell, boolean note) {
			this.cell = cell;
			this.note = note;
		}

		/**
		 * true sets the new state and false the old one; each set notifies the collection's
		 * listeners, which redraw the board.
		 */
		void apply(boolean forward) {
			if (note)
				cell.setNote(forward ? newNote : oldNote);
			else
				cell.setValue(forward ? newValue : oldValue);
		}
	}
}
