/*
 * Holds one cell's value, note and editable flag; their setters notify the owning CellCollection,
 * which passes the change to its listeners. The valid flag alone changes without a notice. A cell
 * can be changed only after init has linked it to its collection and groups, which deserialize
 * does for each of the 81 cells.
 */
package com.android.sudoku.game;

/**
 * One square of the board. Value 0 is an empty cell. Changes to the value, the note or the
 * editable flag are reported to the collection's listeners.
 */
public class Cell {

	private CellCollection mCellCollection;
	private int mRowIndex;
	private int mColumnIndex;
	private CellGroup mRow;
	private CellGroup mColumn;
	private CellGroup mSector;

	private int mValue;
	private CellNote mNote = CellNote.EMPTY;
	// A given (non-zero) digit of the puzzle is not editable
	private boolean mEditable;
	// false while the cell is flagged as a conflict
	private boolean mValid = true;

	Cell(int value) {
		mValue = value;
		// Only empty cells start editable; e.g. Cell(7) is a given and Cell(0) a square the player
		// fills.
		mEditable = value == 0;
	}

	/**
	 * Ties the cell to its place in the collection and to its row, column and 3x3 sector.
	 */
	void init(CellCollection collection, int rowIndex, int columnIndex, CellGroup row,
			CellGroup column, CellGroup sector) {
		mCellCollection = collection;
		mRowIndex = rowIndex;
		mColumnIndex = columnIndex;
		mRow = row;
		mColumn = column;
		mSector = sector;
		// Registering with the three groups here is what lets CellGroup.validate and contains see
		// the cell.
		row.addCell(this);
		column.addCell(this);
		sector.addCell(this);
	}

	public int getRowIndex() {
		return mRowIndex;
	}

	public int getColumnIndex() {
		return mColumnIndex;
	}

	public CellGroup getRow() {
		return mRow;
	}

	public CellGroup getColumn() {
		return mColumn;
	}

	public CellGroup getSector() {
		return mSector;
	}

	public int getValue() {
		return mValue;
	}

	public void setValue(int value) {
		mValue = value;
		// Needs init first, since the collection to notify is set there.
		mCellCollection.onChange();
	}

	public CellNote getNote() {
		return mNote;
	}

	public void setNote(CellNote note) {
		mNote = note;
		mCellCollection.onChange();
	}

	public boolean isEditable() {
		return mEditable;
	}

	public void setEditable(boolean editable) {
		mEditable = editable;
		mCellCollection.onChange();
	}

	public boolean isValid() {
		return mValid;
	}

	public void setValid(boolean valid) {
		// Unlike the other setters, this one does not notify the collection's listeners.
		mValid = valid;
	}
}
