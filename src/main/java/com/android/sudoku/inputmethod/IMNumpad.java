/*
 * The board's taps only choose the target cell, and the buttons inflated in createControls act on
 * it. The digit and clear buttons read the pencil toggle on each press, so switching it changes
 * what the next press does. The timer and digit buttons share one layout, and update relabels the
 * buttons whenever the panel reports a change.
 */
package com.android.sudoku.inputmethod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import com.android.sudoku.Constants;
import com.android.sudoku.game.Cell;
import com.android.sudoku.game.CellNote;
import com.zaldetec.games.R;

/**
 * Cell first: tap a cell, then a digit button enters the digit, or toggles it in the cell's note
 * in pencil mode; clear empties the value (or the note).
 */
public class IMNumpad extends InputMethod {

	/**
	 * Whether each digit button shows how many of the digit stand on the board.
	 */
	public boolean mShowNumberTotals;

	// The cell that the last tap handed over, null while none is
	private Cell mSelectedCell;
	private Button[] mNumberButtons;
	private ToggleButton mPencil;

	@Override
	protected View createControls(ViewGroup parent) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.im_numpad, parent, false);
		mNumberButtons = findNumberButtons(v, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each digit button carries its digit as an Integer tag.
				int number = (Integer) view.getTag();
				// A null cell or a given makes the press do nothing.
				if (mSelectedCell != null && mSelectedCell.isEditable()) {
					if (mPencil.isChecked())
						toggleNote(mSelectedCell, number);
					else
						setCellValue(mSelectedCell, number);
				}
			}
		});
		v.findViewById(R.id.button_clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mSelectedCell != null && mSelectedCell.isEditable()) {
					if (mPencil.isChecked())
						mGame.setCellNote(mSelectedCell, CellNote.EMPTY);
					else
						setCellValue(mSelectedCell, 0);
				}
			}
		});
		mPencil = v.findViewById(R.id.switch_num_note);
		mChronometer = v.findViewById(R.id.chronometer1);
		// Also published in Constants, where code outside this class can reach it.
		Constants.chronometerNumpad = mChronometer;
		return v;
	}

	@Override
	protected void onCellTapped(Cell cell) {
		// Null after a first tap on a filled cell with two taps on, which leaves the buttons idle
		// until the next tap.
		mSelectedCell = cell;
	}

	@Override
	public void update() {
		labelNumberButtons(mNumberButtons, mShowNumberTotals);
	}
}
