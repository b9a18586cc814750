/*
 * Robolectric tests of ad handling on the menu and game screens. On the menu, a failed banner load
 * shows a toast, and after the five-second interstitial check the menu stays open. Leaving a game
 * with Back finishes it, and the teardown saves the level's progress.
 */
package com.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldetec.games.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The ads run through the stand-ins, which never serve one.
 */
@RunWith(RobolectricTestRunner.class)
public class AdStandInsTest {

	@Test
	public void theMenusBannerAndInterstitialFailToLoadAndTheMenuStays() {
		MainActivity menu = Screens.menu();
		assertEquals("Ad failed to load (error 3)", ShadowToast.getTextOfLatestToast());
		// The interstitial's 5 s check finds no ad and the menu stays
		Screens.idle(5000);
		assertFalse(menu.isFinishing());
	}

	@Test
	public void backLeavesTheGameThroughTheSmartwallsCatchAndSavesIt() {
		MainActivity menu = Screens.menu();
		ActivityController<SudokuPlayerActivity> game = Screens.newGame(menu, R.id.img_easy);
		game.get().onBackPressed();
		assertTrue(game.get().isFinishing());
		// The save happens during this pause-stop-destroy sequence, so the preference is read only
		// after it.
		game.pause().stop().destroy();
		assertEquals("1", new GameLevelPreference(menu).geteasy_mode());
	}
}
