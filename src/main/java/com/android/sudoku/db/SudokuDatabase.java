/*
 * Picks puzzles at random from the string lists held in Constants and wraps each in a fresh
 * SudokuGame; nothing is read from storage.
 */
package com.android.sudoku.db;

import android.content.Context;

import com.android.sudoku.Constants;
import com.android.sudoku.game.CellCollection;
import com.android.sudoku.game.SudokuGame;

import java.util.ArrayList;
import java.util.Random;

/**
 * Hands out puzzles from the level lists that the splash loads into Constants.
 */
public class SudokuDatabase {

	/**
	 * One generator per instance, so repeated calls draw from the same sequence.
	 */
	private Random rand = new Random();

	public SudokuDatabase(Context context) {
	}

	/**
	 * Returns a new game on a random puzzle of the level: 1 easy, 2 medium, 3 hard, 4 extreme.
	 */
	public SudokuGame getSudoku(long id) {
		ArrayList<String> list;
		// Any id other than 1, 2 or 3 falls through to the extreme list.
		if (id == 1L)
			list = Constants.easy_mode_list;
		else if (id == 2L)
			list = Constants.medium_mode_list;
		else if (id == 3L)
			list = Constants.hard_mode_list;
		else
			list = Constants.extreme_mode_list;
		SudokuGame game = new SudokuGame();
		// The chosen list must not be empty, since nextInt rejects a bound of 0; each entry is
		// read by deserialize as 81 digits.
		game.setCells(CellCollection.deserialize(list.get(rand.nextInt(list.size()))));
		return game;
	}

	public void close() {
		// Nothing to free: the puzzles live in Constants
	}
}
