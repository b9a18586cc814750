/*
 * Holds the program's shared mutable state as public static fields that activities read and write
 * directly: device and density flags, settings toggles, input modes, timers, per-digit counters,
 * puzzle lists, board colors and the game-history list. Nothing here synchronizes access, so each
 * value is whatever the last writer left, and runtime changes last only as long as the process.
 * The one method, fromPuzzleString, turns a digit string such as easyPuzzle into an int array.
 */
package com.android.sudoku;

import android.graphics.Color;
import android.widget.Chronometer;

import java.util.ArrayList;

public class Constants {
	public static boolean nexus7 = false;
	public static boolean nexus10 = false;
	// Major screen sizes with our DPI classes
	public static boolean large = false, xlarge = false;
	/**
	 * The six flags without an initializer still start false, as every unassigned static boolean
	 * does in Java.
	 */
	public static boolean ldpi = false, mdpi = false, hdpi = false, DENSITY_LOW, DENSITY_MEDIUM, DENSITY_HIGH, DENSITY_XHIGH, DENSITY_XXHIGH;

	public static boolean default_keypad = false, custom_dialog_keypad = false;
	public static boolean show_timer = false;
	public static boolean flag_conflict_values = false;
	public static boolean flag_incorrect_values = false;
	public static boolean show_crosshairs = false;
	public static boolean pattern_normal = false;
	public static boolean pattern_cross = false;
	public static boolean pattern_x = false;
	public static boolean highlight_initial = false;
	public static boolean highlight_pencil = false;
	public static boolean bold_cells = false;
	public static boolean prevent_from_sleep = false;
	public static boolean highlight_digits = false;
	/**
	 * These chronometer references stay null until some code assigns a view to them, so readers
	 * must expect null.
	 */
	public static Chronometer chronometerIMSingleNumber;
	public static Chronometer chronometerNumpad;
	public static Chronometer chronometerPopup;

	public static String googleplayurl = "https://play.google.com/store/apps/developer?id=Example+Studio";
	public static String sudokuLevelName = "";
	public static String sudokuCompletionTime = "";
	public static int digit1_count = 0;
	public static int digit2_count = 0;
	public static int digit3_count = 0;
	public static int digit4_count = 0;
	public static int digit5_count = 0;
	public static int digit6_count = 0;
	public static int digit7_count = 0;
	public static int digit8_count = 0;
	public static int digit9_count = 0;
	public static long gamestarttime = 0;
	public static long resume_sudoku_id = 0;

	public static int game_seconds = 0;
	public static int game_minutes = 0;
	public static long millis = 0;

	public static boolean isLevelsVisible = false;

	/**
	 * 81 digits, one per cell of the 9x9 board, in the form fromPuzzleString reads, where 0 is an
	 * empty cell.
	 */
	public static String easyPuzzle = "360000000004230800000004200070460003820000014500013020001900000007048300000000045";
	public static int sudokuwidth = 400;
	public static int sudokuheight = 600;
	public static int[] originalfixedpuzzle = new int[9*9];
	public static boolean mode_pencil = false;
	public static boolean mode_digit_then_cell = false;
	public static boolean mode_eraser = false;

	public static int board_background = Color.parseColor("#ffffff");
	public static int board_highlight_lines = Color.parseColor("#b0b0b0");
	public static int board_big_middle_lines = Color.parseColor("#000000");
	public static int board_small_cubes_lines = Color.parseColor("#bed453");
	public static int board_selected_cube = Color.parseColor("#f2ab3f");
	public static int crosshairscells  = Color.parseColor("#ffabff");
	public static int crosshairscells_color1  = Color.parseColor("#2d6905");
	public static int board_square_division;
	public static int board_inner_square_border;
	public static int board_first_half_square_bg;
	public static int board_second_half_square_bg;
	/**
	 * Alpha 180 of 255 makes this light gray about 70% opaque, so what lies beneath it still shows
	 * through.
	 */
	public static int grayselector_color = Color.argb(180, 210, 210,210);
	public static int white_color = Color.parseColor("#ffffff");
	public static int gray_color = Color.parseColor("#b0b0b0");
	public static int black_color = Color.parseColor("#000000");
	public static int select_rect_offset = 3, paint_stroke_width = 4;
	public static boolean show_cell_corner_text = true;
	public static long chrono_elapse_time = 0;
	public static long chrono_base = 0;
	public static String chrono_time_history = "";

	public static ArrayList<String> easy_mode_list = new ArrayList<String>();
	public static ArrayList<String> medium_mode_list = new ArrayList<String>();
	public static ArrayList<String> hard_mode_list = new ArrayList<String>();
	public static ArrayList<String> extreme_mode_list = new ArrayList<String>();
	public static String original_level = "";
	public static long sudoku_id;

	public static int[][] solution_cells = new int[9][9];

	// Constants for cell colors
	public static int cell_border;
	/**
	 * These cell colors have no initializer, so they hold 0, which as an Android color int is
	 * fully transparent, until code assigns them.
	 */
	public static int cell_bg_fixed;
	public static int cell_bg_filling;
	public static int cell_bg_selected;
	public static int cell_bg_wrong;
	public static int cell_font;
	public static boolean isIMSingleNumber = false;
	public static boolean isIMNumpad = false;
	public static boolean isIMPopup = false;


	/**
	 * HistoryLevelsActivity swaps in a new list before each load, so code holding an older
	 * reference does not see later entries.
	 */
	public static ArrayList<String> mygamehistory = new ArrayList<String>();

	// Converts a puzzle string into digits, with '.' treated as an empty cell (0)
	public static int[] fromPuzzleString(String strpuz){
		// '.' becomes '0' first so both spellings of an empty cell map to 0, then each char
		// becomes its digit by subtracting '0': "3.6" gives [3, 0, 6]. A null argument throws
		// NullPointerException, an empty string gives an empty array, and a non-digit char gives a
		// value outside 0-9 (a space gives -16) instead of an error.
		String s = strpuz.replace(".", "0");
		int[] puz = new int[s.length()];
		for (int i = 0; i < puz.length; i ++){
			puz[i] = s.charAt(i) - '0';
		}
		return puz;
	}
}
