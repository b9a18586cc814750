/*
 * Owns all input methods, links them to the board view and starts their timers. Taps from the
 * board go to whichever method activateInputMethod last chose. Cell changes recount the digits
 * into Constants and refresh every method, hidden ones included. initialize must run before
 * activateInputMethod, which indexes the list initialize fills.
 */
package com.android.sudoku.inputmethod;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.sudoku.Constants;
import com.android.sudoku.HintsQueue;
import com.android.sudoku.SudokuBoardView;
import com.android.sudoku.game.Cell;
import com.android.sudoku.game.SudokuGame;

import java.util.ArrayList;

/**
 * Holds the input methods (0 popup, 1 single number, 2 numpad) and their controls; the active
 * one gets the board's taps.
 */
public class IMControlPanel extends LinearLayout {

	private SudokuGame mGame;
	/**
	 * Indexes 0, 1 and 2 are the popup, single-number and numpad methods, in the order initialize
	 * adds them.
	 */
	private ArrayList<InputMethod> mInputMethods = new ArrayList<InputMethod>();
	/**
	 * Null until a method is activated; until then taps are dropped.
	 */
	private InputMethod mActiveMethod;

	public IMControlPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Makes the three input methods and starts their timers from the game's start. The methods
	 * show no hints, so hintsQueue is not kept.
	 */
	public void initialize(SudokuBoardView board, SudokuGame game, HintsQueue hintsQueue) {
		mGame = game;
		mInputMethods.add(new IMPopup());
		mInputMethods.add(new IMSingleNumber());
		mInputMethods.add(new IMNumpad());

		// chrono_elapse_time is 0 for a new puzzle, minus the time played for a resumed one
		long base = SystemClock.elapsedRealtime() + Constants.chrono_elapse_time;
		// Stored so SudokuGame times a solve from the same base as the timers shown.
		Constants.chrono_base = base;
		for (InputMethod im : mInputMethods) {
			// The two lines after this need each method's mChronometer to be set by now.
			im.initialize(this, board, game);
			im.mChronometer.setBase(base);
			im.mChronometer.start();
		}

		board.setOnBoardListener(new SudokuBoardView.OnBoardListener() {
			@Override
			public void onCellTapped(Cell cell) {
				if (mActiveMethod != null)
					mActiveMethod.onCellTapped(cell);
			}

			@Override
			public void onCellsChanged() {
				// Counts first, so update reads the new totals from Constants.
				countDigits();
				for (InputMethod im : mInputMethods)
					im.update();
			}
		});
	}

	/**
	 * Shows the method's controls, hides the others, and hands it the board's taps.
	 */
	public void activateInputMethod(int methodID) {
		for (int i = 0; i < mInputMethods.size(); i++) {
			// GONE takes the hidden methods' controls out of the layout, so they use no space.
			mInputMethods.get(i).getInputMethodView()
					.setVisibility(i == methodID ? View.VISIBLE : View.GONE);
		}
		// methodID must be 0-2, an index of the list.
		mActiveMethod = mInputMethods.get(methodID);
		// Relabels once the settings that follow activation (e.g. mShowNumberTotals) are set
		post(new Runnable() {
			@Override
			public void run() {
				for (InputMethod im : mInputMethods)
					im.update();
			}
		});
	}

	public InputMethod getInputMethod(int methodID) {
		return mInputMethods.get(methodID);
	}

	public InputMethod getActiveMethod() {
		return mActiveMethod;
	}

	/**
	 * Counts the digits on the board into Constants.digit1_count ... digit9_count.
	 */
	private void countDigits() {
		// Index 0 counts empty cells and is not stored; e.g. a board with three 5s sets
		// digit5_count to 3.
		int[] c = new int[10];
		for (Cell[] row : mGame.getCells().getCells()) {
			for (Cell cell : row)
				c[cell.getValue()]++;
		}
		Constants.digit1_count = c[1];
		Constants.digit2_count = c[2];
		Constants.digit3_count = c[3];
		Constants.digit4_count = c[4];
		Constants.digit5_count = c[5];
		Constants.digit6_count = c[6];
		Constants.digit7_count = c[7];
		Constants.digit8_count = c[8];
		Constants.digit9_count = c[9];
	}
}
