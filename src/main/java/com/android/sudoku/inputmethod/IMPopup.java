/*
 * Each tap on an editable cell shows one dialog, built on first use and reused after, whose
 * buttons act on the last tapped cell. In number mode a digit or clear closes the dialog; in note
 * mode a digit keeps it open so several notes can be toggled. The panel's own controls are only
 * the timer.
 */
package com.android.sudoku.inputmethod;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ToggleButton;

import com.android.sudoku.Constants;
import com.android.sudoku.game.Cell;
import com.android.sudoku.game.CellNote;
import com.zaldetec.games.R;

/**
 * Popup: a tap on an editable cell opens a dialog with the digits 1-9, clear and close. In note
 * mode a digit toggles it in the cell's note and the dialog stays open.
 */
public class IMPopup extends InputMethod {

	private Dialog mDialog;
	private ToggleButton mNoteMode;
	// The cell that the dialog edits
	private Cell mSelectedCell;

	/**
	 * The panel shows only the timer; the digits are in the dialog.
	 */
	@Override
	protected View createControls(ViewGroup parent) {
		mChronometer = new Chronometer(mContext);
		mChronometer.setFormat("Time %s");
		Constants.chronometerPopup = mChronometer;
		return mChronometer;
	}

	@Override
	protected void onCellTapped(Cell cell) {
		// A null cell (the first of two taps) or a given opens nothing.
		if (cell != null && cell.isEditable()) {
			// Kept for the dialog's buttons, which run after this method returns.
			mSelectedCell = cell;
			if (mDialog == null)
				createDialog();
			mDialog.show();
		}
	}

	private void createDialog() {
		mDialog = new Dialog(mContext);
		mDialog.setTitle(R.string.select_number);
		mDialog.setContentView(R.layout.im_popup);
		// The dialog is reused, so this toggle keeps its state across taps until the player
		// switches it.
		mNoteMode = mDialog.findViewById(R.id.switch_num_note);
		// Searches the dialog's whole decor view for the layout's digit buttons.
		findNumberButtons(mDialog.getWindow().getDecorView(), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int number = (Integer) view.getTag();
				if (mNoteMode.isChecked()) {
					toggleNote(mSelectedCell, number);
				} else {
					setCellValue(mSelectedCell, number);
					mDialog.dismiss();
				}
			}
		});
		mDialog.findViewById(R.id.button_clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mNoteMode.isChecked())
					mGame.setCellNote(mSelectedCell, CellNote.EMPTY);
				else
					setCellValue(mSelectedCell, 0);
				mDialog.dismiss();
			}
		});
		mDialog.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDialog.dismiss();
			}
		});
	}
}
