/*
 * Reads and writes user options in the private "mysettings" preferences file. Each setter opens a
 * fresh editor, puts one value and commits at once; each getter reads the same Settings_keys key
 * with a fixed default, so an option never set still yields a usable value. String options default
 * to value names from Settings_keys such as "button" or "none"; boolean options default to false
 * except highlight_initial, which defaults to true.
 */
package com.android.sudoku;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPreference {

	SharedPreferences settings;
	SharedPreferences.Editor editor;
	/**
	 * Public and not final: a new value only affects instances constructed afterwards, since the
	 * constructor opens the file by this name once.
	 */
	public static String PREFS_NAME = "mysettings";
	Context context;

	public SettingsPreference(Context cntxt) {

		this.context = cntxt;
		// MODE_PRIVATE makes the file accessible only to this app.
		settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
	}

	public void openeditor() {

		// Replaces the shared editor field; every setter calls this and then savesettings, so the
		// two must stay paired around each put.
		editor = settings.edit();
	}

	public void savesettings() {

		// Synchronous write on the caller's thread; its true or false result is dropped.
		editor.commit();
	}
	
	
	/**
	 * Each setter is one full open, put and commit cycle, so changing several options costs one
	 * disk write each.
	 */
	public void setdigit_entry_style(String option) {

		openeditor();
		editor.putString(Settings_keys.key_digit_entry_style, option);

		savesettings();

	}

	public String getdigit_entry_style() {
		// Falls back to "button" when unset; a value stored under this key as another type makes
		// getString throw ClassCastException.
		return settings.getString(Settings_keys.key_digit_entry_style,
				Settings_keys.key_button);

	}

	public void setdefault_entry_keypad(String option) {

		openeditor();
		editor.putString(Settings_keys.key_default_entry_keypad, option);

		savesettings();

	}

	public String getdefault_entry_keypad() {
		// Falls back to "digitfirst" when unset.
		return settings.getString(
				Settings_keys.key_default_entry_keypad,
				Settings_keys.key_digitfirst);

	}
	
	public void setauto_pencil_mode(String option) {

		openeditor();
		editor.putString(Settings_keys.key_auto_pencil_mode, option);

		savesettings();

	}

	public String getauto_pencil_mode() {
		// Falls back to "fill" when unset.
		return settings.getString(
				Settings_keys.key_auto_pencil_mode,
				Settings_keys.key_fill);

	}
	
	public void setboard_pattern(String option) {

		openeditor();
		editor.putString(Settings_keys.key_board_pattern, option);

		savesettings();

	}

	public String getboard_pattern() {
		// Falls back to "cross" when unset.
		return settings.getString(
				Settings_keys.key_board_pattern,
				Settings_keys.key_cross);

	}
	
	public void sethighlight(String option) {

		openeditor();
		editor.putString(Settings_keys.key_highlight, option);

		savesettings();

	}

	public String gethighlight() {
		// Falls back to "digits" when unset.
		return settings.getString(
				Settings_keys.key_highlight,
				Settings_keys.key_digits);

	}
	
	public void setemail(String option) {
		openeditor();
		editor.putString(Settings_keys.key_email, option);

		savesettings();

	}

	public String getemail() {
		// Email, password and alias all fall back to "none" when unset.
		return settings.getString(
				Settings_keys.key_email,
				Settings_keys.key_none);

	}
	
	public void setpassword(String option) {
		openeditor();
		editor.putString(Settings_keys.key_password, option);

		savesettings();

	}

	public String getpassword() {
		return settings.getString(
				Settings_keys.key_password,
				Settings_keys.key_none);

	}
	
	public void setalias(String option) {
		openeditor();
		editor.putString(Settings_keys.key_alias, option);

		savesettings();

	}

	public String getalias() {
		return settings.getString(
				Settings_keys.key_alias,
				Settings_keys.key_none);

	}
	
	public void setpopup_trasparency(String option) {
		openeditor();
		editor.putString(Settings_keys.key_popup_trasparency, option);

		savesettings();

	}

	public String getpopup_trasparency() {
		// Kept as a string, with "none" when unset.
		return settings.getString(
				Settings_keys.key_popup_trasparency,
				Settings_keys.key_none);

	}
	
	public void setcellfirst(boolean option) {

		openeditor();
		editor.putBoolean(Settings_keys.key_cellfirst, option);

		savesettings();

	}

	public boolean getcellfirst() {
		// Unset reads as false, as with the other boolean options except highlight_initial.
		return settings.getBoolean(Settings_keys.key_cellfirst, false);
	}

	public void settwo_taps(boolean option) {

		openeditor();
		editor.putBoolean(Settings_keys.key_two_taps, option);

		savesettings();

	}

	public boolean gettwo_taps() {
		return settings.getBoolean(Settings_keys.key_two_taps, false);
	}
	
	public void setprevent_from_sleep(boolean option) {

		openeditor();
		editor.putBoolean(Settings_keys.key_prevent_from_sleep, option);

		savesettings();

	}

	public boolean getprevent_from_sleep() {
		return settings.getBoolean(Settings_keys.key_prevent_from_sleep, false);
	}
	
	public void setshow_digit_counts(boolean option) {

		openeditor();
		editor.putBoolean(Settings_keys.key_show_digit_counts, option);

		savesettings();

	}

	public boolean getshow_digit_counts() {
		return settings.getBoolean(Settings_keys.key_show_digit_counts, false);
	}

	public void setshow_timer(boolean option) {

		openeditor();
		editor.putBoolean(Settings_keys.key_show_timer, option);

		savesettings();

	}

	public boolean getshow_timer() {
		return settings.getBoolean(Settings_keys.key_show_timer, false);
	}
	
	public void setshow_crosshair(boolean option) {

		openeditor();
		editor.putBoolean(Settings_keys.key_show_crosshair, option);

		savesettings();

	}

	public boolean getshow_crosshair() {
		return settings.getBoolean(Settings_keys.key_show_crosshair, false);
	}
	
	public void sethighlight_initial(boolean option) {

		openeditor();
		editor.putBoolean(Settings_keys.key_highlight_initial, option);

		savesettings();

	}

	public boolean gethighlight_initial() {
		// The only boolean option here that defaults to true.
		return settings.getBoolean(Settings_keys.key_highlight_initial, true);
	}
	
	public void setbold_initial(boolean option) {

		openeditor();
		editor.putBoolean(Settings_keys.key_bold_initial, option);

		savesettings();

	}

	public boolean getbold_initial() {
		return settings.getBoolean(Settings_keys.key_bold_initial, false);
	}
	
	public void setdisable_all_help(boolean option) {

		openeditor();
		editor.putBoolean(Settings_keys.key_disable_all_help, option);

		savesettings();

	}

	public boolean getdisable_all_help() {
		return settings.getBoolean(Settings_keys.key_disable_all_help, false);
	}

	public void setflag_conflicting_values(boolean option) {

		openeditor();
		editor.putBoolean(Settings_keys.key_flag_conflicting_values, option);

		savesettings();

	}

	public boolean getflag_conflicting_values() {
		return settings.getBoolean(Settings_keys.key_flag_conflicting_values, false);
	}
	
	public void setflag_incorrect_values(boolean option) {

		openeditor();
		editor.putBoolean(Settings_keys.key_flag_incorrect_values, option);

		savesettings();

	}

	public boolean getflag_incorrect_values() {
		return settings.getBoolean(Settings_keys.key_flag_incorrect_values, false);
	}
}
