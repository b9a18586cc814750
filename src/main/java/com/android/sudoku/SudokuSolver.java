/*
 * Runs a new SolveSudoku for each puzzle, so no solver state carries over between calls.
 */
package com.android.sudoku;

/**
 * Entry point to the solver for the game screen.
 */
public class SudokuSolver {

	/**
	 * Returns the 81 solved digits, or null when the givens conflict or there is no solution.
	 */
	public static int[] sudokusolution(int[] puzzle) {
		return new SolveSudoku().solve(puzzle);
	}
}
