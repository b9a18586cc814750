/*
 * Base for the input methods that IMControlPanel hosts, and initialize must run first. It stores
 * the context, board and game, builds the controls through the subclass's createControls and adds
 * them to the panel. Subclasses then receive taps through onCellTapped. They change the game only
 * through setCellValue and toggleNote, which route each change through SudokuGame so it becomes an
 * undoable step. The static helpers give each subclass digit buttons indexed 1-9 and tagged with
 * their digit, plus labels that read the shared digit counts in Constants.
 */
package com.android.sudoku.inputmethod;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;

import com.android.sudoku.Constants;
import com.android.sudoku.SudokuBoardView;
import com.android.sudoku.game.Cell;
import com.android.sudoku.game.SudokuGame;
import com.zaldetec.games.R;

/**
 * A way of entering digits and notes. Its controls sit in IMControlPanel, shown while it is the
 * active method, which gets the board's taps.
 */
public abstract class InputMethod {

	/**
	 * The ids of the digit buttons 1-9, at their digit's index.
	 */
	static final int[] NUMBER_BUTTON_IDS = { 0, R.id.button_1, R.id.button_2, R.id.button_3,
			R.id.button_4, R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8,
			R.id.button_9 };

	protected Context mContext;
	protected SudokuBoardView mBoard;
	protected SudokuGame mGame;
	protected View mInputMethodView;
	/**
	 * Each subclass's createControls must set this before settimervisibilty is called.
	 */
	protected Chronometer mChronometer;
	// While on, the board is validated after each entry
	protected boolean mFlagConflictValues;

	/**
	 * Adds the method's controls, hidden, to the panel.
	 */
	void initialize(IMControlPanel panel, SudokuBoardView board, SudokuGame game) {
		mContext = panel.getContext();
		mBoard = board;
		mGame = game;
		// Subclasses read mContext in createControls, so it has to be assigned before this call.
		mInputMethodView = createControls(panel);
		mInputMethodView.setVisibility(View.GONE);
		panel.addView(mInputMethodView);
	}

	/**
	 * Makes the controls (not yet added to parent) and sets mChronometer.
	 */
	protected abstract View createControls(ViewGroup parent);

	/**
	 * A tap on the board; cell is null when the tap only selected a cell.
	 */
	protected abstract void onCellTapped(Cell cell);

	/**
	 * Refreshes the controls after the board changed.
	 */
	public void update() {
	}

	/**
	 * The controls that the panel shows for this method.
	 */
	public View getInputMethodView() {
		return mInputMethodView;
	}

	/**
	 * Shows or hides the timer.
	 */
	public void settimervisibilty(boolean visible) {
		mChronometer.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setflag_conflict_values(boolean flag) {
		mFlagConflictValues = flag;
	}

	/**
	 * Enters the value as a step of the game, then flags conflicts if asked to.
	 */
	protected void setCellValue(Cell cell, int value) {
		mGame.setCellValue(cell, value, mContext);
		if (mFlagConflictValues) {
			// This validates the whole board and marks each cell's validity, and the redraw shows
			// the flags; with the flag off, no revalidation happens here.
			mGame.getCells().validate();
			mBoard.invalidate();
		}
	}

	/**
	 * Toggles the digit in the note of the game's own cell at the cell's place, which stays right
	 * after Reset or Solve replace the game's cells.
	 */
	protected void toggleNote(Cell cell, int number) {
		// The note is also read from the game's cell, so the toggle starts from the game's current
		// note and not from the tapped cell's.
		Cell own = mGame.getCells().getCell(cell.getRowIndex(), cell.getColumnIndex());
		// toggleNumber yields a new note and leaves the old one as it was; setCellNote then makes
		// the change an undoable step.
		mGame.setCellNote(own, own.getNote().toggleNumber(number));
	}

	/**
	 * Finds the digit buttons 1-9 of the controls (index 1-9), each tagged with its digit and
	 * handing its clicks to the listener.
	 */
	static Button[] findNumberButtons(View controls, View.OnClickListener listener) {
		// The array has size 10 so that the digit is the index; slot 0 stays null, so callers loop
		// over 1-9 only.
		Button[] buttons = new Button[10];
		for (int i = 1; i <= 9; i++) {
			buttons[i] = controls.findViewById(NUMBER_BUTTON_IDS[i]);
			// The tag boxes the digit as an Integer, which the click listeners cast back.
			buttons[i].setTag(i);
			buttons[i].setOnClickListener(listener);
		}
		return buttons;
	}

	/**
	 * Labels the digit buttons (index 1-9), with how many of each digit stand on the board when
	 * totals is on, e.g. "5 (3)".
	 */
	static void labelNumberButtons(Button[] buttons, boolean totals) {
		// Slot 0 is a placeholder so that counts[i] lines up with digit i.
		int[] counts = { 0, Constants.digit1_count, Constants.digit2_count,
				Constants.digit3_count, Constants.digit4_count, Constants.digit5_count,
				Constants.digit6_count, Constants.digit7_count, Constants.digit8_count,
				Constants.digit9_count };
		for (int i = 1; i <= 9; i++) {
			buttons[i].setText(totals ? i + " (" + counts[i] + ")" : String.valueOf(i));
		}
	}
}
