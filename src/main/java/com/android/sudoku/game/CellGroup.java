/*
 * Holds the cells of one unit in the order they were added, and answers whether a digit appears
 * there and which cells repeat a digit.
 */
package com.android.sudoku.game;

import java.util.ArrayList;

/**
 * The nine cells of one row, column or 3x3 sector.
 */
public class CellGroup {

	private ArrayList<Cell> mCells = new ArrayList<Cell>();

	void addCell(Cell cell) {
		mCells.add(cell);
	}

	/**
	 * Whether a cell of the group holds that value.
	 */
	public boolean contains(int value) {
		for (Cell cell : mCells) {
			if (cell.getValue() == value)
				return true;
		}
		return false;
	}

	/**
	 * Flags every cell whose non-zero value repeats in the group; false if any does.
	 */
	boolean validate() {
		boolean valid = true;
		for (Cell a : mCells) {
			for (Cell b : mCells) {
				// Every ordered pair is checked, so both cells of a repeat get flagged; empty
				// cells (0) never count, and no flag is set back to true here.
				if (a != b && a.getValue() != 0 && a.getValue() == b.getValue()) {
					a.setValid(false);
					valid = false;
				}
			}
		}
		return valid;
	}
}
