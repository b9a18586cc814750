/*
 * Builds a fresh dancing-links matrix on each call, places the puzzle's givens by covering their
 * columns, then runs a recursive search. The search writes the chosen digit of each open cell into
 * the shared result array. cover and uncover must run in mirror order so the links come back
 * exactly as they were.
 */
package com.android.sudoku;

/**
 * Solves a Sudoku as an exact cover problem with dancing links (Algorithm X). The 324 columns are
 * the constraints: each cell holds a digit, and each row, column and box holds each digit once.
 * Each of the 729 rows places one digit in one cell and covers four columns.
 */
public class SolveSudoku {

	private Node root;
	/**
	 * firstNodes[r] is the first of row r's four nodes, which are linked in a circle, so a given
	 * is placed by walking round from it.
	 */
	private Node[] firstNodes = new Node[729];
	/**
	 * Shared by solve and search; search overwrites entries as it backtracks, so the array is
	 * complete only when search returns true.
	 */
	private int[] result = new int[81];

	public SolveSudoku() {
	}

	/**
	 * Returns the 81 solved digits of an 81-digit puzzle (0 = empty), or null when the givens
	 * conflict or there is no solution.
	 */
	public int[] solve(int[] puzzle) {
		root = new Node();
		root.L = root;
		root.R = root;
		Node[] columns = new Node[324];
		for (int c = 0; c < 324; c++) {
			Node col = new Node();
			col.U = col;
			col.D = col;
			col.C = col;
			col.R = root;
			col.L = root.L;
			root.L.R = col;
			root.L = col;
			columns[c] = col;
		}
		for (int r = 0; r < 729; r++) {
			// Row r picks cell r/9 and digit r%9+1; e.g. r = 100 is cell 11 (row 1, column 2) with
			// digit 2, in box 0.
			int cell = r / 9, row = cell / 9, col = cell % 9, digit = r % 9;
			int box = row / 3 * 3 + col / 3;
			// Four blocks of 81 columns: cell filled, digit in row, digit in column, digit in box;
			// for r = 100 these are 11, 91, 181 and 244.
			int[] cols = { cell, 81 + row * 9 + digit, 162 + col * 9 + digit, 243 + box * 9 + digit };
			Node first = null;
			for (int c : cols) {
				Node head = columns[c];
				Node n = new Node();
				n.row = r;
				n.C = head;
				n.D = head;
				n.U = head.U;
				head.U.D = n;
				head.U = n;
				head.count++;
				if (first == null) {
					first = n;
					n.L = n;
					n.R = n;
				} else {
					n.R = first;
					n.L = first.L;
					first.L.R = n;
					first.L = n;
				}
			}
			firstNodes[r] = first;
		}
		// The givens are taken first; a column already covered means two givens clash
		for (int i = 0; i < 81; i++) {
			if (puzzle[i] != 0) {
				// Uses the same numbering as above, so each puzzle value is expected in 0-9.
				Node n = firstNodes[i * 9 + puzzle[i] - 1];
				Node j = n;
				do {
					// A column whose left neighbour no longer links back to it was already removed
					// from the header list by an earlier given.
					if (j.C.L.R != j.C)
						return null;
					cover(j.C);
					j = j.R;
				} while (j != n);
				result[i] = puzzle[i];
			}
		}
		return search() ? result : null;
	}

	// Depth-first search on the column with the fewest rows; stops at the first solution
	private boolean search() {
		// No column left means every constraint is covered exactly once, so the grid is full.
		if (root.R == root)
			return true;
		Node c = root.R;
		// Taking the column with the fewest candidate rows keeps branching small; a count of 0
		// makes the loop below end at once and report failure.
		for (Node j = c.R; j != root; j = j.R) {
			if (j.count < c.count)
				c = j;
		}
		cover(c);
		for (Node r = c.D; r != c; r = r.D) {
			// Entries written by abandoned branches are overwritten when another row for the same
			// cell is tried.
			result[r.row / 9] = r.row % 9 + 1;
			for (Node j = r.R; j != r; j = j.R)
				cover(j.C);
			if (search())
				return true;
			// Walks leftward, the reverse of the covers above, so each uncover undoes the matching
			// cover exactly.
			for (Node j = r.L; j != r; j = j.L)
				uncover(j.C);
		}
		uncover(c);
		return false;
	}

	/**
	 * Unlinks the column from the headers and every row that meets it from the other columns,
	 * keeping the removed nodes' own links so uncover can restore them.
	 */
	private void cover(Node c) {
		c.R.L = c.L;
		c.L.R = c.R;
		for (Node i = c.D; i != c; i = i.D) {
			for (Node j = i.R; j != i; j = j.R) {
				j.D.U = j.U;
				j.U.D = j.D;
				j.C.count--;
			}
		}
	}

	/**
	 * The exact inverse of cover: it walks up and left, where cover walks down and right.
	 */
	private void uncover(Node c) {
		for (Node i = c.U; i != c; i = i.U) {
			for (Node j = i.L; j != i; j = j.L) {
				j.C.count++;
				j.D.U = j;
				j.U.D = j;
			}
		}
		c.R.L = c;
		c.L.R = c;
	}
}
