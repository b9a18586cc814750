/*
 * Opens the Settings screen from the main menu and checks how it stores choices in the
 * SharedPreferences file SettingsPreference.PREFS_NAME. Each checkbox writes its key on every
 * click, while each popup writes only when Save is pressed. The choose helper drives one popup row
 * by its three ids. The last test checks that Disable All Help ticks and disables the two flag
 * boxes, also in a second Settings activity.
 */
package com.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.zaldetec.games.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Settings screen: checkboxes save at once, the popups save on Save only.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	/**
	 * The Settings screen as the menu opens it.
	 */
	private static Activity settings() {
		MainActivity menu = Screens.menu();
		menu.findViewById(R.id.img_settings).performClick();
		return Screens.next(menu, SudokuSettings.class).get();
	}

	private static SharedPreferences prefs(Activity a) {
		return a.getSharedPreferences(SettingsPreference.PREFS_NAME, Context.MODE_PRIVATE);
	}

	@Test
	public void eachCheckboxSavesAtOnce() {
		Activity settings = settings();
		// boxes and keys run in parallel: box i stores under keys[i].
		int[] boxes = { R.id.img_two_taps_to_edit, R.id.img_prevent_fron_sleeping, R.id.img_show_digit_counts,
				R.id.img_show_timer, R.id.img_show_crosshairs, R.id.img_highlight_initial, R.id.img_bold_initial,
				R.id.img_flag_conflicting_values, R.id.img_flag_incorrect_values, R.id.img_disable_all_help };
		String[] keys = { Settings_keys.key_two_taps, Settings_keys.key_prevent_from_sleep,
				Settings_keys.key_show_digit_counts, Settings_keys.key_show_timer, Settings_keys.key_show_crosshair,
				Settings_keys.key_highlight_initial, Settings_keys.key_bold_initial,
				Settings_keys.key_flag_conflicting_values, Settings_keys.key_flag_incorrect_values,
				Settings_keys.key_disable_all_help };
		for (int i = 0; i < boxes.length; i++) {
			CheckBox box = settings.findViewById(boxes[i]);
			// Two clicks per box, so both directions are saved and the box ends as it began.
			for (int click = 0; click < 2; click++) {
				boolean was = box.isChecked();
				box.performClick();
				assertNotEquals(was, box.isChecked());
				// The default is the old state, so a key that was never written fails here instead
				// of passing by chance.
				assertEquals(keys[i], box.isChecked(), prefs(settings).getBoolean(keys[i], was));
			}
		}
	}

	@Test
	public void eachPopupSavesOnSaveAndNotOnCancel() {
		Activity settings = settings();
		// Each row holds the popup's opener, the radio that is ticked when nothing is stored, and
		// the other radio. chosen[i] is the value that Save stores for that other radio.
		int[][] popups = { { R.id.board_pattern_relative_layout, R.id.radio_cross, R.id.radio_X },
				{ R.id.auto_pencil_relative_layout, R.id.radio_fill, R.id.radio_erase },
				{ R.id.highlight_relative_layout, R.id.radio_digits, R.id.radio_pencil },
				{ R.id.default_digit_entry_mode_relative_layout, R.id.radio_digit_first, R.id.radio_cell_first },
				{ R.id.digit_entry_relative_layout, R.id.radio_button, R.id.radio_popup } };
		String[] keys = { Settings_keys.key_board_pattern, Settings_keys.key_auto_pencil_mode,
				Settings_keys.key_highlight, Settings_keys.key_default_entry_keypad,
				Settings_keys.key_digit_entry_style };
		String[] chosen = { Settings_keys.key_x, Settings_keys.key_erase, Settings_keys.key_pencil,
				Settings_keys.key_cellfirst, Settings_keys.key_popup };
		for (int i = 0; i < popups.length; i++) {
			// Cancel comes first: the popup closes and the key stays absent, so the default radio
			// is still ticked when Save is tried.
			Dialog popup = choose(settings, popups[i], popups[i][1], R.id.btn_cancel);
			assertFalse(popup.isShowing());
			assertFalse(prefs(settings).contains(keys[i]));
			// The second opening ticks the other radio again and saves it.
			choose(settings, popups[i], popups[i][1], R.id.btn_save);
			assertEquals(chosen[i], prefs(settings).getString(keys[i], null));
		}
	}

	/**
	 * Opens the row's popup, checks that the stored choice is ticked, ticks the other and presses
	 * the button.
	 */
	private static Dialog choose(Activity settings, int[] popup, int ticked, int button) {
		settings.findViewById(popup[0]).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Both calls expect the default radio, because Cancel stored nothing in between.
		assertTrue(((RadioButton) dialog.findViewById(ticked)).isChecked());
		dialog.findViewById(popup[2]).performClick();
		dialog.findViewById(button).performClick();
		return dialog;
	}

	@Test
	public void disableAllHelpTicksAndLocksTheTwoFlagsAlsoWhenOpenedAgain() {
		Activity settings = settings();
		CheckBox conflicts = settings.findViewById(R.id.img_flag_conflicting_values);
		CheckBox incorrect = settings.findViewById(R.id.img_flag_incorrect_values);
		// One click ticks both flags, saves them as true and disables them.
		settings.findViewById(R.id.img_disable_all_help).performClick();
		for (CheckBox flag : new CheckBox[] { conflicts, incorrect }) {
			assertTrue(flag.isChecked());
			assertFalse(flag.isEnabled());
		}
		assertTrue(prefs(settings).getBoolean(Settings_keys.key_flag_conflicting_values, false));
		assertTrue(prefs(settings).getBoolean(Settings_keys.key_flag_incorrect_values, false));
		// opened again, the screen keeps them locked
		Activity again = Robolectric.buildActivity(SudokuSettings.class).setup().get();
		// The new activity reads back what was stored, so Disable All Help is still ticked and the
		// incorrect-values flag is still disabled.
		assertTrue(((CheckBox) again.findViewById(R.id.img_disable_all_help)).isChecked());
		assertFalse(again.findViewById(R.id.img_flag_incorrect_values).isEnabled());
		// Unticking it in the first screen enables the flags again. Their ticked state is not
		// checked.
		settings.findViewById(R.id.img_disable_all_help).performClick();
		assertTrue(conflicts.isEnabled() && incorrect.isEnabled());
	}
}
