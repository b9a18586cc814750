/*
 * Walks the splash and the main menu through Robolectric. It covers the splash's delay and the
 * four puzzle lists it loads, the level panel that New Game or Competition opens and Back closes,
 * the quit dialog, the New or Resume choice for a level with a saved game, and the screens the
 * other buttons start. Most tests begin at Screens.menu(), which clears the static Constants. A
 * level choice is checked by assertGame, which reads the next started Intent and the static ids
 * set before the game starts.
 */
package com.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.zaldetec.games.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The splash, the main menu, its level panel and the Levels screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * The order matters: LEVELS[level - 1] is the image for level 1 to 4, and the tests expect
	 * level n to start sudoku_id n.
	 */
	private static final int[] LEVELS = { R.id.img_easy, R.id.img_medium, R.id.img_hard, R.id.img_extream };

	@Test
	public void theSplashLoadsTheFourPuzzleListsAndOpensTheMenuTwoSecondsLater() {
		// The splash is built here by hand, because Screens.splash idles the whole 2 s in one
		// step.
		Screens.reset();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<SplashActivity> started = Robolectric.buildActivity(SplashActivity.class, launch).setup();
		Activity splash = started.get();
		// left and back within the 2 s: the delay starts again, and the menu opens once
		Screens.idle(1000);
		// Pause and resume restart the 2 s wait, so the 1000 ms before them no longer count: 1900
		// ms after resume nothing has started, and at 2000 ms the menu has.
		started.pause().resume();
		Screens.idle(1900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		Screens.idle(100);
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Another 2 s with nothing started shows the menu was started only once.
		Screens.idle(2000);
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Each level's list holds four puzzles, and the first extreme one is checked as 81 digits,
		// one per cell.
		assertEquals(4, Constants.easy_mode_list.size());
		assertEquals(4, Constants.medium_mode_list.size());
		assertEquals(4, Constants.hard_mode_list.size());
		assertEquals(4, Constants.extreme_mode_list.size());
		assertTrue(Constants.extreme_mode_list.get(0).matches("[0-9]{81}"));
	}

	@Test
	public void newGameAndCompetitionOpenThePanelBackClosesItThenAsksToQuit() {
		MainActivity menu = Screens.menu();
		View panel = menu.findViewById(R.id.levels_linear_layout);
		// Both buttons open the same panel, which hides the ad and makes the other menu images
		// unclickable until Back.
		for (int id : new int[] { R.id.img_new_game, R.id.img_competition }) {
			menu.findViewById(id).performClick();
			assertEquals(View.VISIBLE, panel.getVisibility());
			assertEquals(View.GONE, menu.findViewById(R.id.adView).getVisibility());
			assertFalse(menu.findViewById(R.id.img_history).isClickable());
			assertFalse(menu.findViewById(R.id.img_new_game).isClickable());
			back(menu);
			assertEquals(View.GONE, panel.getVisibility());
			assertEquals(View.VISIBLE, menu.findViewById(R.id.adView).getVisibility());
			assertTrue(menu.findViewById(R.id.img_history).isClickable());
			// The first Back only closes the panel and shows no quit dialog.
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		// With the panel closed, Back asks to quit.
		back(menu);
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit!!", shadowOf(quit).getTitle().toString());
		quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the click posted to the looper before finishing is checked.
		Screens.idle(0);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void eachLevelOnThePanelStartsTheGameWithItsId() {
		MainActivity menu = Screens.menu();
		for (int level = 1; level <= 4; level++) {
			// Set to a non-zero value, so the test proves a new game puts resume_sudoku_id back to
			// 0.
			Constants.resume_sudoku_id = 6;
			menu.findViewById(R.id.img_new_game).performClick();
			menu.findViewById(LEVELS[level - 1]).performClick();
			assertGame(menu, level, 0);
			assertEquals(View.GONE, menu.findViewById(R.id.levels_linear_layout).getVisibility());
			assertTrue(menu.findViewById(R.id.img_history).isClickable());
		}
	}

	@Test
	public void aLevelWithASavedGameOffersNewAndResume() {
		MainActivity menu = Screens.menu();
		// One saved game per level. The fourth argument comes back as chrono_elapse_time on
		// Resume, for example 1001 for Easy.
		GameLevelPreference saved = new GameLevelPreference(menu);
		saved.seteasy_mode("1", "l", "o", "1001");
		saved.setmedium_mode("2", "l", "o", "1002");
		saved.sethard_mode("3", "l", "o", "1003");
		saved.setextreme_mode("4", "l", "o", "1004");
		String[] names = { "Easy", "Medium", "Hard", "Extreme" };
		for (int level = 1; level <= 4; level++) {
			// Each level is opened twice: New is the positive button and Resume the negative one.
			for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
				menu.findViewById(R.id.img_new_game).performClick();
				menu.findViewById(LEVELS[level - 1]).performClick();
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				assertEquals("Please Select", shadowOf(dialog).getTitle().toString());
				assertTrue(shadowOf(dialog).getMessage().toString(),
						shadowOf(dialog).getMessage().toString().contains("- " + names[level - 1] + "."));
				assertEquals(which == DialogInterface.BUTTON_POSITIVE ? "New" : "Resume",
						dialog.getButton(which).getText().toString());
				dialog.getButton(which).performClick();
				Screens.idle(0);
				if (which == DialogInterface.BUTTON_POSITIVE) {
					assertGame(menu, level, 0);
				} else {
					// Resume starts the level with resume id level + 5, for example 6 for Easy and
					// 9 for Extreme.
					assertGame(menu, level, level + 5);
					assertEquals(1000 + level, Constants.chrono_elapse_time);
				}
			}
		}
	}

	@Test
	public void rateThisAndMoreAppsAndTheOtherScreensStartFromTheMenu() {
		MainActivity menu = Screens.menu();
		// Rate This starts no screen here and shows only the toast text that the test expects.
		menu.findViewById(R.id.img_rate_this).performClick();
		assertEquals("Left!!!!", ShadowToast.getTextOfLatestToast());
		menu.findViewById(R.id.img_more_apps).performClick();
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Constants.googleplayurl, store.getDataString());
		menu.findViewById(R.id.img_settings).performClick();
		// Screens.next asserts the started class and builds it, so each pair checks that the
		// button starts that screen.
		Screens.next(menu, SudokuSettings.class);
		menu.findViewById(R.id.img_history).performClick();
		Screens.next(menu, HistoryLevelsActivity.class);
		menu.findViewById(R.id.img_how_to_play).performClick();
		Screens.next(menu, HowToPlayActivity.class);
	}

	@Test
	public void howToPlayOpensAndOkClosesIt() {
		MainActivity menu = Screens.menu();
		menu.findViewById(R.id.img_how_to_play).performClick();
		Activity help = Screens.next(menu, HowToPlayActivity.class).get();
		assertFalse(help.isFinishing());
		help.findViewById(R.id.ok).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void theLevelsScreenStartsTheGamePerLevelAndCloses() {
		Screens.reset();
		for (int level = 1; level <= 4; level++) {
			// Built without an Intent. A new activity is built for each level, because picking a
			// level finishes it.
			LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class).setup().get();
			levels.findViewById(LEVELS[level - 1]).performClick();
			assertTrue(levels.isFinishing());
			assertGame(levels, level, 0);
		}
	}

	/**
	 * Calls onKeyDown directly, the way the Back key would reach the activity.
	 */
	private static void back(MainActivity menu) {
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * from started the game screen with these ids.
	 */
	private static void assertGame(Activity from, long id, long resumeId) {
		// getNextStartedActivity removes the Intent it returns, so each call checks a new start,
		// and a missing start fails with a NullPointerException. The ids are read from the static
		// Constants.
		Intent game = shadowOf(from).getNextStartedActivity();
		assertEquals(SudokuPlayerActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(id, Constants.sudoku_id);
		assertEquals(resumeId, Constants.resume_sudoku_id);
	}
}
