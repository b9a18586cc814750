/*
 * Builds the 81 cells and their 27 groups from a digit string and relays cell changes: every Cell
 * setter calls onChange here, which runs each registered listener in order. validate recomputes
 * the conflict flags from scratch across all rows, columns and sectors. isCompleted reports only
 * whether every cell holds a digit, not whether the digits are right.
 */
package com.android.sudoku.game;

import java.util.ArrayList;

/**
 * The 9x9 cells of a board with their rows, columns and 3x3 sectors.
 */
public class CellCollection {

	private Cell[][] mCells = new Cell[9][9];
	/**
	 * Each cell belongs to one entry of each of these arrays; sectors are numbered row by row.
	 */
	private CellGroup[] mRows = new CellGroup[9];
	private CellGroup[] mColumns = new CellGroup[9];
	private CellGroup[] mSectors = new CellGroup[9];

	/**
	 * A listener added twice is called twice, and remove drops only the first copy.
	 */
	private ArrayList<OnChangeListener> mChangeListeners = new ArrayList<OnChangeListener>();

	/**
	 * Reads 81 digits, row by row; '0' is an empty cell, the only kind that is editable.
	 */
	public static CellCollection deserialize(String data) {
		CellCollection collection = new CellCollection();
		for (int i = 0; i < 9; i++) {
			// The groups must exist before the cells are initialised, since init adds each cell to
			// them.
			collection.mRows[i] = new CellGroup();
			collection.mColumns[i] = new CellGroup();
			collection.mSectors[i] = new CellGroup();
		}
		for (int i = 0; i < 81; i++) {
			int row = i / 9;
			int col = i % 9;
			// Each character becomes its distance from '0', e.g. '7' becomes 7; the string needs
			// at least 81 characters.
			Cell cell = new Cell(data.charAt(i) - '0');
			cell.init(collection, row, col, collection.mRows[row], collection.mColumns[col],
					collection.mSectors[row / 3 * 3 + col / 3]);
			collection.mCells[row][col] = cell;
		}
		return collection;
	}

	/**
	 * The 81 current digits, row by row, '0' for an empty cell.
	 */
	public String getDataFromCellCollection() {
		StringBuilder sb = new StringBuilder();
		for (Cell[] row : mCells) {
			for (Cell cell : row) {
				// The same layout deserialize reads, so the string rebuilds the board, though
				// every rebuilt digit comes back as a given.
				sb.append(cell.getValue());
			}
		}
		return sb.toString();
	}

	public Cell[][] getCells() {
		// Returns the internal array itself, not a copy.
		return mCells;
	}

	public Cell getCell(int row, int col) {
		return mCells[row][col];
	}

	/**
	 * True when no cell is empty.
	 */
	public boolean isCompleted() {
		for (Cell[] row : mCells) {
			for (Cell cell : row) {
				if (cell.getValue() == 0)
					return false;
			}
		}
		return true;
	}

	/**
	 * Clears all flags, then flags the cells whose digit repeats in a row, column or sector.
	 */
	public boolean validate() {
		// Clearing first lets a cell whose repeat is gone lose its flag.
		markAllCellsAsValid();
		boolean valid = true;
		for (int i = 0; i < 9; i++) {
			// Each group must be checked, so all repeats get flagged
			if (!mRows[i].validate())
				valid = false;
			if (!mColumns[i].validate())
				valid = false;
			if (!mSectors[i].validate())
				valid = false;
		}
		return valid;
	}

	public void markAllCellsAsValid() {
		for (Cell[] row : mCells) {
			for (Cell cell : row) {
				cell.setValid(true);
			}
		}
	}

	public void addOnChangeListener(OnChangeListener listener) {
		mChangeListeners.add(listener);
	}

	public void removeOnChangeListener(OnChangeListener listener) {
		mChangeListeners.remove(listener);
	}

	void onChange() {
		for (OnChangeListener listener : mChangeListeners) {
			listener.onChange();
		}
	}

	/**
	 * Told after any cell's value, note or editable flag changes.
	 */
	public interface OnChangeListener {
		void onChange();
	}
}
