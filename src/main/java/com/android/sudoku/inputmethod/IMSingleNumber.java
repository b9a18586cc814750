/*
 * Digit-first entry controls: createControls inflates the layout and wires the nine digit buttons,
 * so that a click stores the button's tagged digit and calls update, and it publishes the timer
 * through Constants. onCellTapped then uses that stored digit. With the pencil toggle checked it
 * toggles the digit in the cell's note; otherwise it sets the cell's value. Both go through
 * InputMethod's helpers. update relabels the buttons and marks the picked one, so it depends on
 * createControls having filled mNumberButtons first.
 */
package com.android.sudoku.inputmethod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import com.android.sudoku.Constants;
import com.android.sudoku.game.Cell;
import com.zaldetec.games.R;

/**
 * Digit first: pick a digit, then each tap on an editable cell enters it, or toggles it in the
 * cell's note in pencil mode.
 */
public class IMSingleNumber extends InputMethod {

	/**
	 * Whether each digit button shows how many of the digit stand on the board.
	 */
	public boolean mShowNumberTotals;

	// The picked digit, 0 while none is
	private int mSelectedNumber;
	private Button[] mNumberButtons;
	private ToggleButton mPencil;

	@Override
	protected View createControls(ViewGroup parent) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.im_single_number, parent, false);
		mNumberButtons = findNumberButtons(v, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The tag is the digit that findNumberButtons set, so the stored value is always
				// 1-9 from here on.
				mSelectedNumber = (Integer) view.getTag();
				update();
			}
		});
		mPencil = v.findViewById(R.id.switch_num_note);
		mChronometer = v.findViewById(R.id.chronometer1);
		// This static reference is how tests and other code reach this method's timer.
		Constants.chronometerIMSingleNumber = mChronometer;
		return v;
	}

	@Override
	protected void onCellTapped(Cell cell) {
		// A selection-only tap (null), a given cell, or a tap before any digit is picked (0)
		// changes nothing.
		if (cell != null && cell.isEditable() && mSelectedNumber != 0) {
			if (mPencil.isChecked())
				toggleNote(cell, mSelectedNumber);
			else
				setCellValue(cell, mSelectedNumber);
		}
	}

	/**
	 * Refreshes the digit buttons (labels, the picked one marked) and the board.
	 */
	@Override
	public void update() {
		labelNumberButtons(mNumberButtons, mShowNumberTotals);
		for (int i = 1; i <= 9; i++) {
			// Slot 0 is skipped, and only the button at mSelectedNumber gets the selected
			// background, so while it is 0 none does.
			mNumberButtons[i].setBackgroundResource(i == mSelectedNumber
					? R.drawable.btn_default_selected : R.drawable.btn_default_normal);
		}
		mBoard.invalidate();
	}
}
