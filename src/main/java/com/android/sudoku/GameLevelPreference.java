/*
 * Stores and reads the saved state of four difficulty tiers (easy, medium, hard, extreme) in a
 * private SharedPreferences file named by PREFS_NAME. Every setter opens a fresh editor, puts four
 * strings under that tier's Settings_keys keys and commits them together, so a tier's values are
 * written as one batch. Getters read straight from the preferences object and need no prior call;
 * the first value of each tier defaults to "0" and the other three to null when nothing was saved.
 */
package com.android.sudoku;

import android.content.Context;
import android.content.SharedPreferences;

public class GameLevelPreference {

	/**
	 * Read only in the constructor, so changing it later affects only instances made afterwards.
	 */
	public static String PREFS_NAME = "gamelevel";
	SharedPreferences gameLevel;
	/**
	 * Null until openeditor runs; savegame relies on that having happened first, which each setter
	 * ensures by calling the two in that order.
	 */
	SharedPreferences.Editor editor;
	Context context;

	public GameLevelPreference(Context cntxt) {
		this.context=cntxt;
		gameLevel = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
	
	public void openeditor() {
		editor = gameLevel.edit();
	}
	
	public void savegame() {
		// commit writes to storage synchronously on the calling thread and returns a success flag
		// that is discarded here.
		editor.commit();
	}
	
	public void seteasy_mode(String easy_mode, String easy_mode_level, String easy_mode_original_level, String easy_mode_time) {
		// Each call gets a new editor, so only the four values put below go into this commit.
		openeditor();
		editor.putString(Settings_keys.key_easy_mode, easy_mode)
		.putString(Settings_keys.key_easy_mode_level, easy_mode_level)
		.putString(Settings_keys.key_easy_mode_original_level, easy_mode_original_level)
		.putString(Settings_keys.key_easy_mode_time, easy_mode_time);
		savegame();
	}
	
	public String geteasy_mode() {
		// Returns "0" when no easy game was saved, while the three easy getters below return null
		// in that case, so callers must handle both kinds of default.
		return gameLevel.getString(Settings_keys.key_easy_mode, "0");
	}
	
	public String geteasy_mode_level() {
		return gameLevel.getString(Settings_keys.key_easy_mode_level, null);
	}
	
	public String geteasy_mode_original_level() {
		return gameLevel.getString(Settings_keys.key_easy_mode_original_level, null);
	}
	
	public String geteasy_mode_time() {
		return gameLevel.getString(Settings_keys.key_easy_mode_time, null);
	}
	
	
	//**// medium mode set and get list //*//
		public void setmedium_mode(String medium_mode, String medium_mode_level, String medium_mode_original_level, String medium_mode_time) {
			openeditor();
			editor.putString(Settings_keys.key_medium_mode, medium_mode)
			.putString(Settings_keys.key_medium_mode_level, medium_mode_level)
			.putString(Settings_keys.key_medium_mode_original_level, medium_mode_original_level)
			.putString(Settings_keys.key_medium_mode_time, medium_mode_time);
			savegame();
		}
		
		public String getmedium_mode() {
			return gameLevel.getString(Settings_keys.key_medium_mode, "0");
		}
		
		public String getmedium_mode_level() {
			return gameLevel.getString(Settings_keys.key_medium_mode_level, null);
		}
		
		public String getmedium_mode_original_level() {
			return gameLevel.getString(Settings_keys.key_medium_mode_original_level, null);
		}
		
		public String getmedium_mode_time() {
			return gameLevel.getString(Settings_keys.key_medium_mode_time, null);
		}
		
		//**// hard mode set and get list //*//
				public void sethard_mode(String hard_mode, String hard_mode_level, String hard_mode_original_level, String hard_mode_time) {
					openeditor();
					editor.putString(Settings_keys.key_hard_mode, hard_mode)
					.putString(Settings_keys.key_hard_mode_level, hard_mode_level)
					.putString(Settings_keys.key_hard_mode_original_level, hard_mode_original_level)
					.putString(Settings_keys.key_hard_mode_time, hard_mode_time);
					savegame();
				} 
				
				public String gethard_mode() {
					return gameLevel.getString(Settings_keys.key_hard_mode, "0");
				}
				
				public String gethard_mode_level() {
					return gameLevel.getString(Settings_keys.key_hard_mode_level, null);
				}
				
				public String gethard_mode_original_level() {
					return gameLevel.getString(Settings_keys.key_hard_mode_original_level, null);
				}
				
				public String gethard_mode_time() {
					return gameLevel.getString(Settings_keys.key_hard_mode_time, null);
				}
				
				//**// extreme mode set and get list //*//
				public void setextreme_mode(String extreme_mode, String extreme_mode_level, String extreme_mode_original_level, String extreme_mode_time) {
					openeditor();
					editor.putString(Settings_keys.key_extreme_mode, extreme_mode)
					.putString(Settings_keys.key_extreme_mode_level, extreme_mode_level)
					.putString(Settings_keys.key_extreme_mode_original_level, extreme_mode_original_level)
					.putString(Settings_keys.key_extreme_mode_time, extreme_mode_time);
					savegame();
				}
				
				/**
				 * As with the other tiers, only this first value falls back to "0"; the rest fall
				 * back to null.
				 */
				public String getextreme_mode() {
					return gameLevel.getString(Settings_keys.key_extreme_mode, "0");
				}
				
				public String getextreme_mode_level() {
					return gameLevel.getString(Settings_keys.key_extreme_mode_level, null);
				}
				
				public String getextreme_mode_original_level() {
					return gameLevel.getString(Settings_keys.key_extreme_mode_original_level, null);
				}
				
				public String getextreme_mode_time() {
					return gameLevel.getString(Settings_keys.key_extreme_mode_time, null);
				}
		
	
}
