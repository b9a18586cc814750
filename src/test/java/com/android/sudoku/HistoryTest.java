/*
 * Robolectric tests of the History screens. Times are saved directly through HistoryPreference,
 * the menu's History image opens the levels screen, and clicking a level's row opens a dialog with
 * five time slots. assertTimes clicks the row, checks the dialog's five fields in order, and
 * dismisses the dialog so the next row's dialog becomes the latest one.
 */
package com.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.zaldetec.games.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The History screen: each level's latest times, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	/**
	 * These are the five time fields, newest first.
	 */
	private static final int[] TIMES = { R.id.txt_firsttime, R.id.txt_secondtime, R.id.txt_thirdtime,
			R.id.txt_fourtime, R.id.txt_fivetime };

	@Test
	public void aLevelsRowShowsItsTimesNewestFirstWithPlaceholders() {
		MainActivity menu = Screens.menu();
		HistoryPreference history = new HistoryPreference(menu);
		history.saveEasyGame("01:00");
		history.saveEasyGame("02:00");
		history.saveMediumGame("03:00");
		history.saveHardGame("04:00");
		history.saveExtremeGame("05:00");
		menu.findViewById(R.id.img_history).performClick();
		Activity levels = Screens.next(menu, HistoryLevelsActivity.class).get();
		// Slots with no saved time show "--:--".
		assertTimes(levels, R.id.easy_relative_layout, "02:00", "01:00", "--:--", "--:--", "--:--");
		assertTimes(levels, R.id.medium_relative_layout, "03:00", "--:--", "--:--", "--:--", "--:--");
		assertTimes(levels, R.id.hard_relative_layout, "04:00", "--:--", "--:--", "--:--", "--:--");
		assertTimes(levels, R.id.extreme_relative_layout, "05:00", "--:--", "--:--", "--:--", "--:--");
	}

	@Test
	public void moreThanFiveTimesShowTheLatestFive() {
		MainActivity menu = Screens.menu();
		HistoryPreference history = new HistoryPreference(menu);
		// This saves 01:00 through 07:00 in order, so 07:00 is the newest.
		for (int i = 1; i <= 7; i++)
			history.saveHardGame("0" + i + ":00");
		menu.findViewById(R.id.img_history).performClick();
		Activity levels = Screens.next(menu, HistoryLevelsActivity.class).get();
		// Only the latest five are shown, so 01:00 and 02:00 drop out.
		assertTimes(levels, R.id.hard_relative_layout, "07:00", "06:00", "05:00", "04:00", "03:00");
	}

	@Test
	public void historyActivityOpensOnTheSameLayout() {
		Activity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		assertEquals("--:--", ((TextView) history.findViewById(R.id.txt_firsttime)).getText().toString());
		// isShown is true only when the view and every ancestor are visible.
		assertTrue(history.findViewById(R.id.txt_fivetime).isShown());
	}

	private static void assertTimes(Activity levels, int row, String... times) {
		levels.findViewById(row).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		for (int i = 0; i < 5; i++)
			assertEquals(times[i], ((TextView) dialog.findViewById(TIMES[i])).getText().toString());
		dialog.dismiss();
	}
}
