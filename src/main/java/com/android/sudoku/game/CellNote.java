/*
 * An immutable bit set of pencil digits in which digit n is bit n, so bit 0 stays unused; the
 * shared EMPTY has no bits.
 */
package com.android.sudoku.game;

/**
 * The pencil digits 1-9 of a cell, one bit per digit. A note never changes; toggleNumber gives a
 * new one.
 */
public class CellNote {

	public static final CellNote EMPTY = new CellNote(0);

	private final int mNumbers;

	private CellNote(int numbers) {
		mNumbers = numbers;
	}

	public boolean hasNumber(int number) {
		// e.g. a note with digits 2 and 5 has mNumbers = 4 + 32 = 36.
		return (mNumbers & (1 << number)) != 0;
	}

	/**
	 * Returns a new note with the digit added, or removed when the note already holds it.
	 */
	public CellNote toggleNumber(int number) {
		// XOR flips the one bit, so toggling the same digit twice gives back an equal note.
		return new CellNote(mNumbers ^ (1 << number));
	}

	public boolean isEmpty() {
		return mNumbers == 0;
	}
}
