/*
 * Runs the game's settings screen and keeps each on-screen control in step with the values stored
 * through SettingsPreference. onCreate fixes the orientation, binds the views in init, creates the
 * preference object, attaches listeners in clicks and then loads the stored values in
 * setPreviousSettings. Tapping a choice row opens a popup that pre-selects the stored string key
 * and writes a new key only when Save is pressed. A checkbox change is written at once through a
 * shared listener that dispatches on the view id. Because listeners are attached before the stored
 * values are loaded, that loading also fires the listener for every box whose state changes.
 */
package com.android.sudoku;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zaldetec.games.R;

public class SudokuSettings extends Activity implements OnClickListener {

	/**
	 * Both fields point at this same instance, so dialogs built with context and orientation calls
	 * made through activity go to this screen.
	 */
	Activity activity = this;
	Context context = this;
	String TAG = "SudokuSettings";

	/**
	 * Created in onCreate after init and before clicks. Every listener and popup reads and writes
	 * settings through it, so none of them may run before onCreate reaches that point.
	 */
	SettingsPreference settingspreference;

	/**
	 * Tappable rows, bound in init and sent to onClick in clicks. Each of the first five opens its
	 * own choice popup.
	 */
	RelativeLayout digit_entry_relative_layout, default_digit_entry_mode_relative_layout,
			auto_pencil_relative_layout, board_pattern_relative_layout, highlight_relative_layout,
			email_relative_layout, password_relative_layout, alias_relative_layout;

	RadioGroup rdgrp_img_two_taps_to_edit;
	/**
	 * Toggles whose checked state is written straight to SettingsPreference by
	 * myCheckBoxChangeClicker. Their starting state comes from setPreviousSettings.
	 */
	CheckBox img_two_taps_to_edit, img_prevent_fron_sleeping, img_show_digit_counts, img_show_timer,
			img_show_crosshairs, img_highlight_initial, img_bold_initial, img_disable_all_help,
			img_flag_conflicting_values, img_flag_incorrect_values;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customized_settings);
		// Landscape is requested when either Constants flag is set, otherwise portrait, so the
		// layout only has to handle one orientation on a given device.
		if (Constants.nexus7 || Constants.nexus10) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// init must run before clicks and setPreviousSettings, because both use the view fields it
		// fills.
		init();

		settingspreference = new SettingsPreference(context);

		clicks();

		// This runs after clicks, so CompoundButton.setChecked calls the change listener whenever
		// a box's state actually changes. Loading therefore writes the same stored values back and
		// also applies the disable-all-help side effects.
		setPreviousSettings();
	}

	/**
	 * Looks up every row and checkbox in the layout set in onCreate. A missing id leaves its field
	 * null, and clicks would then fail when it attaches a listener.
	 */
	private void init() {

		digit_entry_relative_layout = findViewById(R.id.digit_entry_relative_layout);
		default_digit_entry_mode_relative_layout = findViewById(R.id.default_digit_entry_mode_relative_layout);
		auto_pencil_relative_layout = findViewById(R.id.auto_pencil_relative_layout);
		board_pattern_relative_layout = findViewById(R.id.board_pattern_relative_layout);
		highlight_relative_layout = findViewById(R.id.highlight_relative_layout);
		email_relative_layout = findViewById(R.id.email_relative_layout);
		password_relative_layout = findViewById(R.id.password_relative_layout);
		alias_relative_layout = findViewById(R.id.alias_relative_layout);

		img_two_taps_to_edit = findViewById(R.id.img_two_taps_to_edit);
		img_prevent_fron_sleeping = findViewById(R.id.img_prevent_fron_sleeping);
		img_show_digit_counts = findViewById(R.id.img_show_digit_counts);
		img_show_timer = findViewById(R.id.img_show_timer);
		img_show_crosshairs = findViewById(R.id.img_show_crosshairs);
		img_highlight_initial = findViewById(R.id.img_highlight_initial);
		img_bold_initial = findViewById(R.id.img_bold_initial);
		img_disable_all_help = findViewById(R.id.img_disable_all_help);
		img_flag_conflicting_values = findViewById(R.id.img_flag_conflicting_values);
		img_flag_incorrect_values = findViewById(R.id.img_flag_incorrect_values);

	}

	/**
	 * Sends all row taps to this activity's onClick. Each checkbox gets its own
	 * myCheckBoxChangeClicker, but the class holds no state, so the instances behave the same.
	 */
	private void clicks() {

		digit_entry_relative_layout.setOnClickListener(this);
		default_digit_entry_mode_relative_layout.setOnClickListener(this);
		auto_pencil_relative_layout.setOnClickListener(this);
		board_pattern_relative_layout.setOnClickListener(this);
		highlight_relative_layout.setOnClickListener(this);
		email_relative_layout.setOnClickListener(this);
		password_relative_layout.setOnClickListener(this);
		alias_relative_layout.setOnClickListener(this);

		img_two_taps_to_edit
				.setOnCheckedChangeListener(new myCheckBoxChangeClicker());
		img_prevent_fron_sleeping
				.setOnCheckedChangeListener(new myCheckBoxChangeClicker());
		img_show_digit_counts
				.setOnCheckedChangeListener(new myCheckBoxChangeClicker());
		img_show_timer
				.setOnCheckedChangeListener(new myCheckBoxChangeClicker());
		img_show_crosshairs
				.setOnCheckedChangeListener(new myCheckBoxChangeClicker());
		img_highlight_initial
				.setOnCheckedChangeListener(new myCheckBoxChangeClicker());
		img_bold_initial
				.setOnCheckedChangeListener(new myCheckBoxChangeClicker());
		img_disable_all_help
				.setOnCheckedChangeListener(new myCheckBoxChangeClicker());
		img_flag_conflicting_values
				.setOnCheckedChangeListener(new myCheckBoxChangeClicker());
		img_flag_incorrect_values
				.setOnCheckedChangeListener(new myCheckBoxChangeClicker());

	}

	@Override
	public void onClick(View v) {

		// Chooses the action by the tapped view's id. Only the first five row ids open a popup,
		// and any other id falls through to the default with no effect.
		switch (v.getId()) {
		case R.id.digit_entry_relative_layout:
			Log.d(TAG, "digit_entry_relative_layout");
			digit_entry_style_popup();
			break;

		case R.id.default_digit_entry_mode_relative_layout:
			Log.d(TAG, "default_digit_entry_mode_relative_layout");
			default_digit_entry_mode_popup();
			break;

		case R.id.auto_pencil_relative_layout:
			Log.d(TAG, "auto_pencil_relative_layout");
			auto_pencil_popup();
			break;

		case R.id.board_pattern_relative_layout:
			Log.d(TAG, "board_pattern_relative_layout");
			board_pattern_popup();
			break;

		case R.id.highlight_relative_layout:
			Log.d(TAG, "highlight_relative_layout");
			highlight_popup();
			break;

		case R.id.email_relative_layout:
			Log.d(TAG, "email_relative_layout");
			break;

		case R.id.password_relative_layout:
			Log.d(TAG, "password_relative_layout");
			break;

		case R.id.alias_relative_layout:
			Log.d(TAG, "alias_relative_layout");
			break;

		default:
			break;
		}

	}

	/**
	 * Builds a new dialog on every tap, shows the stored board pattern and saves the selection
	 * only on Save. Cancel, or closing the dialog any other way, leaves the stored value
	 * unchanged.
	 */
	private void board_pattern_popup() {

		final Dialog board_pattern_dialog;
		board_pattern_dialog = new Dialog(context);
		board_pattern_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The transparent window background leaves only the popup layout's own drawing visible.
		board_pattern_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		board_pattern_dialog.setContentView(R.layout.board_pattern_popup);

		final ImageView btnSave = board_pattern_dialog.findViewById(R.id.btn_save);
		ImageView btnCancel = board_pattern_dialog.findViewById(R.id.btn_cancel);

		final RadioButton radio_X = board_pattern_dialog.findViewById(R.id.radio_X);
		final RadioButton radio_cross = board_pattern_dialog.findViewById(R.id.radio_cross);
		final RadioButton radio_none = board_pattern_dialog.findViewById(R.id.radio_none);

		// option must not be null, because equals is called on it below. If it matches none of the
		// three keys, no radio starts checked.
		String option = settingspreference.getboard_pattern();
		Log.d(TAG, "option=" + option);

		// Maps each stored key to exactly one radio. For example, a stored key_cross checks only
		// radio_cross.
		if (option.equals(Settings_keys.key_x)) {
			radio_X.setChecked(true);
		} else if (option.equals(Settings_keys.key_cross)) {
			radio_cross.setChecked(true);
		} else if (option.equals(Settings_keys.key_none)) {
			radio_none.setChecked(true);
		}

		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The checks run in order, so the first checked radio wins. If none is checked,
				// nothing is written and the dialog still closes.
				if (radio_X.isChecked()) {
					settingspreference.setboard_pattern(Settings_keys.key_x);
				} else if (radio_cross.isChecked()) {
					settingspreference.setboard_pattern(Settings_keys.key_cross);
				} else if (radio_none.isChecked()) {
					settingspreference.setboard_pattern(Settings_keys.key_none);
				}

				board_pattern_dialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				board_pattern_dialog.dismiss();

			}
		});

		board_pattern_dialog.show();

	}

	/**
	 * Follows the same build, pre-select and save-on-Save steps as the board pattern popup, using
	 * four auto-pencil options.
	 */
	private void auto_pencil_popup() {
		final Dialog auto_pencil_dialog;
		auto_pencil_dialog = new Dialog(context);
		auto_pencil_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		auto_pencil_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		auto_pencil_dialog.setContentView(R.layout.auto_pencil_popup);

		ImageView btnSave = auto_pencil_dialog.findViewById(R.id.btn_save);
		ImageView btnCancel = auto_pencil_dialog.findViewById(R.id.btn_cancel);

		final RadioButton radio_none = auto_pencil_dialog.findViewById(R.id.radio_none);
		final RadioButton radio_erase = auto_pencil_dialog.findViewById(R.id.radio_erase);
		final RadioButton radio_fill = auto_pencil_dialog.findViewById(R.id.radio_fill);
		final RadioButton radio_both = auto_pencil_dialog.findViewById(R.id.radio_both);

		// A stored string that matches none of the four keys leaves every radio unchecked. Save
		// then writes nothing unless the user picks one.
		String option = settingspreference.getauto_pencil_mode();
		Log.d(TAG, "option=" + option);

		if (option.equals(Settings_keys.key_none)) {
			radio_none.setChecked(true);
		} else if (option.equals(Settings_keys.key_erase)) {
			radio_erase.setChecked(true);
		} else if (option.equals(Settings_keys.key_fill)) {
			radio_fill.setChecked(true);
		} else if (option.equals(Settings_keys.key_both)) {
			radio_both.setChecked(true);
		}

		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the same first-match order as the pre-select branch, so the key written is
				// always one of the four the dialog can show.
				if (radio_none.isChecked()) {
					settingspreference.setauto_pencil_mode(Settings_keys.key_none);
				} else if (radio_erase.isChecked()) {
					settingspreference.setauto_pencil_mode(Settings_keys.key_erase);
				} else if (radio_fill.isChecked()) {
					settingspreference.setauto_pencil_mode(Settings_keys.key_fill);
				} else if (radio_both.isChecked()) {
					settingspreference.setauto_pencil_mode(Settings_keys.key_both);
				}

				auto_pencil_dialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				auto_pencil_dialog.dismiss();

			}
		});

		auto_pencil_dialog.show();
	}

	/**
	 * Shows the four highlight choices for the value from gethighlight and writes the chosen key
	 * through sethighlight on Save.
	 */
	private void highlight_popup() {
		final Dialog digit_highlight_dialog;
		digit_highlight_dialog = new Dialog(context);
		digit_highlight_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		digit_highlight_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		digit_highlight_dialog.setContentView(R.layout.highlight_popup);

		ImageView btnSave = digit_highlight_dialog.findViewById(R.id.btn_save);
		ImageView btnCancel = digit_highlight_dialog.findViewById(R.id.btn_cancel);

		final RadioButton radio_none = digit_highlight_dialog.findViewById(R.id.radio_none);
		final RadioButton radio_digits = digit_highlight_dialog.findViewById(R.id.radio_digits);
		final RadioButton radio_pencil = digit_highlight_dialog.findViewById(R.id.radio_pencil);
		final RadioButton radio_both = digit_highlight_dialog.findViewById(R.id.radio_both);

		String option = settingspreference.gethighlight();
		Log.d(TAG, "option=" + option);

		// key_none and key_both are the same key constants the auto-pencil popup uses. What each
		// key means depends on the getter and setter pair it is stored through.
		if (option.equals(Settings_keys.key_none)) {
			radio_none.setChecked(true);
		} else if (option.equals(Settings_keys.key_digits)) {
			radio_digits.setChecked(true);
		} else if (option.equals(Settings_keys.key_pencil)) {
			radio_pencil.setChecked(true);
		} else if (option.equals(Settings_keys.key_both)) {
			radio_both.setChecked(true);
		}
		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// With nothing checked, which happens when the stored value matched no key and the
				// user picked nothing, Save only dismisses the dialog.
				if (radio_none.isChecked()) {
					settingspreference.sethighlight(Settings_keys.key_none);
				} else if (radio_digits.isChecked()) {
					settingspreference.sethighlight(Settings_keys.key_digits);
				} else if (radio_pencil.isChecked()) {
					settingspreference.sethighlight(Settings_keys.key_pencil);
				} else if (radio_both.isChecked()) {
					settingspreference.sethighlight(Settings_keys.key_both);
				}

				digit_highlight_dialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				digit_highlight_dialog.dismiss();

			}
		});

		digit_highlight_dialog.show();
	}

	/**
	 * Edits the value read by getdefault_entry_keypad using three choices: last used, digit first
	 * and cell first.
	 */
	private void default_digit_entry_mode_popup() {
		final Dialog default_digit_entry_mode_dialog;
		default_digit_entry_mode_dialog = new Dialog(context);
		default_digit_entry_mode_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		default_digit_entry_mode_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		default_digit_entry_mode_dialog.setContentView(R.layout.default_digit_popup);

		ImageView btnSave = default_digit_entry_mode_dialog.findViewById(R.id.btn_save);
		ImageView btnCancel = default_digit_entry_mode_dialog.findViewById(R.id.btn_cancel);

		final RadioButton radio_last_used = default_digit_entry_mode_dialog
				.findViewById(R.id.radio_last_used);
		final RadioButton radio_digit_first = default_digit_entry_mode_dialog
				.findViewById(R.id.radio_digit_first);
		final RadioButton radio_cell_first = default_digit_entry_mode_dialog
				.findViewById(R.id.radio_cell_first);

		// The stored key chooses the radio that starts checked. An unknown value leaves all three
		// unchecked.
		String option = settingspreference.getdefault_entry_keypad();
		Log.d(TAG, "option=" + option);

		if (option.equals(Settings_keys.key_lastused)) {
			radio_last_used.setChecked(true);
		} else if (option.equals(Settings_keys.key_digitfirst)) {
			radio_digit_first.setChecked(true);
		} else if (option.equals(Settings_keys.key_cellfirst)) {
			radio_cell_first.setChecked(true);
		}

		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Writes exactly one of the three keys, tested in the order they are declared, and
				// then closes the dialog whether or not anything was written.
				if (radio_last_used.isChecked()) {
					settingspreference.setdefault_entry_keypad(Settings_keys.key_lastused);
				} else if (radio_digit_first.isChecked()) {
					settingspreference.setdefault_entry_keypad(Settings_keys.key_digitfirst);
				} else if (radio_cell_first.isChecked()) {
					settingspreference.setdefault_entry_keypad(Settings_keys.key_cellfirst);
				}

				default_digit_entry_mode_dialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				default_digit_entry_mode_dialog.dismiss();
			}
		});

		default_digit_entry_mode_dialog.show();

	}

	/**
	 * Handles the two-way digit entry style, popup or button, with the same pre-select and
	 * save-on-Save steps as the other popups.
	 */
	private void digit_entry_style_popup() {

		final Dialog digit_entry_dialog;
		digit_entry_dialog = new Dialog(context);
		digit_entry_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		digit_entry_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		digit_entry_dialog.setContentView(R.layout.digit_entry_style_popup);

		ImageView btnSave = digit_entry_dialog.findViewById(R.id.btn_save);
		ImageView btnCancel = digit_entry_dialog.findViewById(R.id.btn_cancel);

		final RadioButton radio_popup = digit_entry_dialog.findViewById(R.id.radio_popup);
		final RadioButton radio_button = digit_entry_dialog.findViewById(R.id.radio_button);

		String option = settingspreference.getdigit_entry_style();
		Log.d(TAG, "option=" + option);

		// With only two keys, a stored value matching neither leaves both radios clear. Save then
		// keeps that value unchanged.
		if (option.equals(Settings_keys.key_popup)) {
			radio_popup.setChecked(true);
		} else if (option.equals(Settings_keys.key_button)) {
			radio_button.setChecked(true);
		}

		btnSave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Save writes the key of whichever radio is checked and dismisses the dialog in
				// every case.
				if (radio_popup.isChecked()) {
					settingspreference.setdigit_entry_style(Settings_keys.key_popup);
				} else if (radio_button.isChecked()) {
					settingspreference.setdigit_entry_style(Settings_keys.key_button);
				}
				digit_entry_dialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				digit_entry_dialog.dismiss();
			}
		});

		digit_entry_dialog.show();

	}

	/**
	 * Copies each stored boolean onto its checkbox. A box whose state changes fires the listener,
	 * so the same value is written back.
	 */
	private void setPreviousSettings() {

		img_two_taps_to_edit.setChecked(settingspreference.gettwo_taps());
		img_prevent_fron_sleeping.setChecked(settingspreference.getprevent_from_sleep());
		img_show_digit_counts.setChecked(settingspreference.getshow_digit_counts());
		img_show_timer.setChecked(settingspreference.getshow_timer());
		img_show_crosshairs.setChecked(settingspreference.getshow_crosshair());
		img_highlight_initial.setChecked(settingspreference.gethighlight_initial());
		img_bold_initial.setChecked(settingspreference.getbold_initial());
		// If disable-all-help is stored as true, the listener disables both flag boxes and checks
		// them, writing true for both. The next two lines then read back true and keep them
		// checked.
		img_disable_all_help.setChecked(settingspreference.getdisable_all_help());
		img_flag_conflicting_values.setChecked(settingspreference.getflag_conflicting_values());
		img_flag_incorrect_values.setChecked(settingspreference.getflag_incorrect_values());

	}

	/**
	 * Turns any toggle change into a write of isChecked under the setting that matches the box's
	 * id. The same path runs for taps and for setChecked calls made in code.
	 */
	class myCheckBoxChangeClicker implements android.widget.CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			// Ids not listed here reach the default and are ignored. Each listed id writes only
			// its own setting, except disable-all-help.
			switch (buttonView.getId()) {
			case R.id.img_two_taps_to_edit:
				settingspreference.settwo_taps(isChecked);
				Log.d(TAG, "img_two_taps_to_edit " + isChecked);
				break;

			case R.id.img_prevent_fron_sleeping:
				settingspreference.setprevent_from_sleep(isChecked);
				Log.d(TAG, "img_prevent_fron_sleeping " + isChecked);
				break;

			case R.id.img_show_digit_counts:
				settingspreference.setshow_digit_counts(isChecked);
				Log.d(TAG, "img_show_digit_counts " + isChecked);
				break;

			case R.id.img_show_timer:
				settingspreference.setshow_timer(isChecked);
				Log.d(TAG, "img_show_timer " + isChecked);
				break;

			case R.id.img_show_crosshairs:
				settingspreference.setshow_crosshair(isChecked);
				Log.d(TAG, "img_show_crosshairs " + isChecked);
				break;

			case R.id.img_highlight_initial:
				settingspreference.sethighlight_initial(isChecked);
				Log.d(TAG, "img_highlight_initial " + isChecked);
				break;

			case R.id.img_bold_initial:
				settingspreference.setbold_initial(isChecked);
				Log.d(TAG, "img_bold_initial " + isChecked);
				break;

			// Turning help off disables both flag toggles and checks them. Because setChecked
			// fires this listener, their flag settings are also written as true.
			case R.id.img_disable_all_help:
				settingspreference.setdisable_all_help(isChecked);
				if (isChecked) {
					img_flag_conflicting_values.setEnabled(false);
					img_flag_incorrect_values.setEnabled(false);

					// Disabled boxes can still be checked from code. This call changes state when
					// a flag was off, and that triggers the write.
					img_flag_conflicting_values.setChecked(true);
					img_flag_incorrect_values.setChecked(true);
				} else {

					// Turning help back on only enables the flag boxes again. They stay checked,
					// and their stored values stay true until the user changes them.
					img_flag_conflicting_values.setEnabled(true);
					img_flag_incorrect_values.setEnabled(true);
				}
				Log.d(TAG, "img_disable_all_help " + isChecked);
				break;

			// Reached both from a user tap and from the forced check in the disable-all-help
			// branch.
			case R.id.img_flag_conflicting_values:
				settingspreference.setflag_conflicting_values(isChecked);
				Log.d(TAG, "img_flag_conflicting_values " + isChecked);
				break;

			case R.id.img_flag_incorrect_values:
				settingspreference.setflag_incorrect_values(isChecked);
				Log.d(TAG, "img_flag_incorrect_values " + isChecked);
				break;

			default:
				break;

			}

		}
	}
}
