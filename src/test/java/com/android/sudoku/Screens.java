/*
 * Helpers shared by the test classes. reset clears the static state in Constants, splash and menu
 * rebuild the app's start from the manifest's launcher Intent, and next turns the Intent that an
 * activity last started into a built, resumed activity after checking its class. The calls chain:
 * menu calls splash, which calls reset, so every test that starts from the menu begins clean.
 */
package com.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zaldetec.games.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the app's screens in tests the way the app joins them: from the launcher, through the
 * splash, and each next screen from the Intent that the previous one started.
 */
class Screens {

	/**
	 * Constants is static and Robolectric keeps it between tests: put back what a fresh start has.
	 */
	static void reset() {
		Constants.sudoku_id = 0;
		Constants.resume_sudoku_id = 0;
		Constants.isLevelsVisible = false;
		Constants.chrono_elapse_time = 0;
		Constants.pattern_x = false;
		Constants.pattern_cross = false;
		Constants.pattern_normal = false;
		// The lists are cleared too, so each size the splash leaves is what one start loads.
		Constants.easy_mode_list.clear();
		Constants.medium_mode_list.clear();
		Constants.hard_mode_list.clear();
		Constants.extreme_mode_list.clear();
	}

	static void idle(long millis) {
		// Advances the main looper's clock and runs every task that falls due by then; idle(0)
		// runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * The launcher activity, then the splash's 2 s delay: returns the splash.
	 */
	static Activity splash() {
		reset();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails if the manifest names another launcher activity.
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		idle(2000);
		return splash;
	}

	/**
	 * The main menu, as the splash opens it.
	 */
	static MainActivity menu() {
		return next(splash(), MainActivity.class).get();
	}

	/**
	 * The activity that from started last, created and resumed.
	 */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		// Robolectric removes the Intent it returns, so a second call does not see it again.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Passing the Intent lets its extras reach the activity, and setup takes it through
		// create, start and resume.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/**
	 * New Game on the menu, then the level's image on the level panel: the game screen.
	 */
	static ActivityController<SudokuPlayerActivity> newGame(MainActivity menu, int levelImage) {
		menu.findViewById(R.id.img_new_game).performClick();
		menu.findViewById(levelImage).performClick();
		return next(menu, SudokuPlayerActivity.class);
	}
}
