/*
 * Central list of the preference key names and option value names used by SettingsPreference and
 * HistoryPreference. All fields are public static and not final, and HistoryPreference overwrites
 * the four history fields as it runs, so each holds its base name plus whatever entry number was
 * used last. Changing a key string here changes where values are read and written, so data stored
 * under the old name is no longer found.
 */
package com.android.sudoku;

public class Settings_keys {

	// Settings keys

	// Entry Section

	public static String key_digit_entry_style = "digit_entry_style";
	/**
	 * "button" is what getdigit_entry_style returns when nothing is stored.
	 */
	public static String key_button = "button";
	public static String key_popup = "popup";
	public static String key_default_entry_keypad = "default_entry_keypad";
	public static String key_lastused = "lastused";
	/**
	 * "digitfirst" is the default for default_entry_keypad.
	 */
	public static String key_digitfirst = "digitfirst";
	/**
	 * Serves as the boolean key read and written by getcellfirst and setcellfirst.
	 */
	public static String key_cellfirst = "cellfirst";
	public static String key_two_taps = "two_taps";
	public static String key_prevent_from_sleep = "prevent_from_sleep";
	public static String key_show_digit_counts = "show_digit_counts";
	public static String key_auto_pencil_mode = "auto_pencil_mode";
	/**
	 * "none" is the default for email, password, alias and popup_trasparency.
	 */
	public static String key_none = "none";
	public static String key_erase = "erase";
	/**
	 * "fill" is the default for auto_pencil_mode.
	 */
	public static String key_fill = "fill";
	public static String key_both = "both";
	public static String key_show_timer = "show_timer";
	public static String key_board_pattern = "board_pattern";
	public static String key_x = "x";
	/**
	 * "cross" is the default for board_pattern.
	 */
	public static String key_cross = "cross";
	public static String key_show_crosshair = "show_crosshair";
	public static String key_highlight = "highlight";
	/**
	 * "digits" is the default for highlight.
	 */
	public static String key_digits = "digits";
	public static String key_pencil = "pencil";
	public static String key_highlight_initial = "highlight_initial";
	public static String key_bold_initial = "bold_initial";
	public static String key_popup_trasparency = "popup_trasparency";
	public static String key_disable_all_help = "disable_all_help";
	public static String key_flag_conflicting_values = "flag_conflicting_values";
	public static String key_flag_incorrect_values = "flag_incorrect_values";

	// USER SECTION
	public static String key_email = "email";
	public static String key_password = "password";
	public static String key_alias = "alias";

	// easy_mode
	public static String key_easy_mode = "easy_mode";
	public static String key_easy_mode_time = "easy_mode_time";
	public static String key_easy_mode_level = "easy_mode_level";
	public static String key_easy_mode_original_level = "easy_mode_original_level";
	// medium_mode
	public static String key_medium_mode = "medium_mode";
	public static String key_medium_mode_time = "medium_mode_time";
	public static String key_medium_mode_level = "medium_mode_level";
	public static String key_medium_mode_original_level = "medium_mode_original_level";
	// hard_mode
	public static String key_hard_mode = "hard_mode";
	public static String key_hard_mode_time = "hard_mode_time";
	public static String key_hard_mode_level = "hard_mode_level";
	public static String key_hard_mode_original_level = "hard_mode_original_level";
	// extreme_mode
	public static String key_extreme_mode = "extreme_mode";
	public static String key_extreme_mode_time = "extreme_mode_time";
	public static String key_extreme_mode_level = "extreme_mode_level";
	public static String key_extreme_mode_original_level = "extreme_mode_original_level";

	// History
	public static String key_easy_mode_time_history = "easy_mode_time_history";

	/**
	 * Holds the base name only until HistoryPreference runs, which resets it to this text and
	 * appends an entry number, as in medium_mode_time_history2.
	 */
	public static String key_medium_mode_time_history = "medium_mode_time_history";

	public static String key_hard_mode_time_history = "hard_mode_time_history";

	public static String key_extreme_mode_time_history = "extreme_mode_time_history";
	
	//Counters
	
	public static String key_easy_counter = "easy_counter";
	/**
	 * Counts the saved entries for each level; entry n lives under that level's history base name
	 * followed by n.
	 */
	public static String key_medium_counter = "medium_counter";
	public static String key_hard_counter = "hard_counter";
	public static String key_extreme_counter = "extreme_counter";
	

}
