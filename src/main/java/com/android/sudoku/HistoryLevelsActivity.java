/*
 * Lets the user pick one of four difficulty rows and shows a dialog with that tier's five most
 * recent history entries. A tap sets exactly one of four mode flags and then builds the dialog,
 * which checks the flags in the order easy, medium, hard, extreme. For the chosen tier the dialog
 * empties Constants.mygamehistory, calls the matching HistoryPreference show method, and then
 * reads the shared list, so that call must come before the reading loop. Entries are laid out
 * newest first, taking the list's last element as the newest.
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
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.games.R;

import java.util.ArrayList;

public class HistoryLevelsActivity extends Activity implements View.OnClickListener{
	
	final Context context = this;
	Activity activity=this;

	LinearLayout easyModeRelative,mediumModeRelative,hardModeRelative,extremeModeRelative; 
	HistoryPreference historyPreference;
	/**
	 * Log output from this screen appears under this tag.
	 */
	String TAG = "HistoryActivity";
	ArrayAdapter<String> adapter;
	
	/**
	 * After any handled tap exactly one flag is true; all are false before the first tap.
	 */
	boolean isEasyMode = false;
	boolean isMediumMode = false;
	boolean isHardMode = false;
	boolean isExtremeMode = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_levels);
		easyModeRelative = findViewById(R.id.easy_relative_layout);
		mediumModeRelative = findViewById(R.id.medium_relative_layout);
		hardModeRelative = findViewById(R.id.hard_relative_layout);
		extremeModeRelative = findViewById(R.id.extreme_relative_layout);
		historyPreference=new HistoryPreference(context);
	
		if ( Constants.nexus7 ||  Constants.nexus10) {
			activity.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		// All four rows share this activity as their listener; onClick tells them apart by view
		// id.
		easyModeRelative.setOnClickListener(this);
		mediumModeRelative.setOnClickListener(this);
		hardModeRelative.setOnClickListener(this);
		extremeModeRelative.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view fall to the default branch and do nothing.
		switch (v.getId()) {
		
		case R.id.easy_relative_layout:
			// The other three flags are reset so that a tier chosen on an earlier tap cannot win
			// the if-else chain in LastPlayedScores, which tests easy first.
			isEasyMode = true;
			isMediumMode = false;
			isHardMode = false;
			isExtremeMode = false;
			LastPlayedScores();
			break;
			
		case R.id.medium_relative_layout:
			isEasyMode = false;
			isMediumMode = true;
			isHardMode = false;
			isExtremeMode = false;
			LastPlayedScores();
			break;
			
		case R.id.hard_relative_layout:
			isEasyMode = false;
			isMediumMode = false;
			isHardMode = true;
			isExtremeMode = false;
			LastPlayedScores();
			break;
			
		case R.id.extreme_relative_layout:
			isEasyMode = false;
			isMediumMode = false;
			isHardMode = false;
			isExtremeMode = true;
			LastPlayedScores();
			break;

		default:
			break;
		}
	}
	
	private void LastPlayedScores() {
		
		// A new dialog is built on each tap, reusing the history layout, with no title bar, a
		// transparent window background, and dismissal by back or outside touch allowed.
		final Dialog LastPlayedScoresDialog = new Dialog(context);
		LastPlayedScoresDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LastPlayedScoresDialog.setContentView(R.layout.history);
		LastPlayedScoresDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		LastPlayedScoresDialog.setCancelable(true);
		
		final TextView txt_first_value,txt_second_value,txt_third_value,txt_four_value,txt_five_value;
		txt_first_value = LastPlayedScoresDialog.findViewById(R.id.txt_firsttime);
		txt_second_value = LastPlayedScoresDialog.findViewById(R.id.txt_secondtime);
		txt_third_value = LastPlayedScoresDialog.findViewById(R.id.txt_thirdtime);
		txt_four_value = LastPlayedScoresDialog.findViewById(R.id.txt_fourtime);
		txt_five_value = LastPlayedScoresDialog.findViewById(R.id.txt_fivetime);

		if (isEasyMode) {
		
			// Starting from an empty list keeps entries loaded on an earlier tap from mixing with
			// this tier's.
			Constants.mygamehistory = new ArrayList<String>();
			
			historyPreference.showEasyGame();
			
			// Each index is compared with size-1 through size-5, so the last element goes to the
			// first view, the one before it to the second, and so on. With 3 entries, indices 2, 1
			// and 0 fill the first three views and the fourth and fifth keep their layout text; an
			// empty list changes nothing, and entries older than the last five are never shown.
			for (int i = 0; i < Constants.mygamehistory.size(); i++) {
				
				
				if (i == Constants.mygamehistory.size()-1) {
					txt_first_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-1));
				}
				if (i == Constants.mygamehistory.size()-2) {
					txt_second_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-2));
				}
				 if (i == Constants.mygamehistory.size()-3) {
					txt_third_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-3));
				}
				 if (i == Constants.mygamehistory.size()-4) {
					txt_four_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-4));
				}
				 if (i == Constants.mygamehistory.size()-5) {
					txt_five_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-5));
				}
			}
			
			
		} else if (isMediumMode) {
			
			Constants.mygamehistory = new ArrayList<String>();
			historyPreference.showMediumGame();
			
			// Only the medium tier logs the loaded count and, inside the loop, each entry.
			Log.d(TAG, "Medium Game Size>>>"+Constants.mygamehistory.size());
			for (int i = 0; i < Constants.mygamehistory.size(); i++) {
				
				Log.d(TAG, "Medium Game Size1>>>"+Constants.mygamehistory.get(i));
				if (i == Constants.mygamehistory.size()-1) {
					txt_first_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-1));
				}
				if (i == Constants.mygamehistory.size()-2) {
					txt_second_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-2));
				}
				 if (i == Constants.mygamehistory.size()-3) {
					txt_third_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-3));
				}
				 if (i == Constants.mygamehistory.size()-4) {
					txt_four_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-4));
				}
				 if (i == Constants.mygamehistory.size()-5) {
					txt_five_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-5));
				}
			}
			
			
		} else if (isHardMode) {
			
			Constants.mygamehistory = new ArrayList<String>();
			historyPreference.showHardGame();
			
			for (int i = 0; i < Constants.mygamehistory.size(); i++) {
				
				
				if (i == Constants.mygamehistory.size()-1) {
					txt_first_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-1));
				}
				if (i == Constants.mygamehistory.size()-2) {
					txt_second_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-2));
				}
				 if (i == Constants.mygamehistory.size()-3) {
					txt_third_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-3));
				}
				 if (i == Constants.mygamehistory.size()-4) {
					txt_four_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-4));
				}
				 if (i == Constants.mygamehistory.size()-5) {
					txt_five_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-5));
				}
			}
			
			
		} else if (isExtremeMode) {
			
			// The extreme tier follows the same reset, load and newest-first fill as the other
			// three.
			Constants.mygamehistory = new ArrayList<String>();
			historyPreference.showExtremeGame();
			
			for (int i = 0; i < Constants.mygamehistory.size(); i++) {
				
				if (i == Constants.mygamehistory.size()-1) {
					txt_first_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-1));
				}
				if (i == Constants.mygamehistory.size()-2) {
					txt_second_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-2));
				}
				 if (i == Constants.mygamehistory.size()-3) {
					txt_third_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-3));
				}
				 if (i == Constants.mygamehistory.size()-4) {
					txt_four_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-4));
				}
				 if (i == Constants.mygamehistory.size()-5) {
					txt_five_value.setText(Constants.mygamehistory.get(Constants.mygamehistory.size()-5));
				}
			}
			
			
		}
		// The dialog is shown only after the text views are filled, so the entries appear as it
		// opens.
		LastPlayedScoresDialog.show();
	}

	/**
	 * These four helpers only swap in a new empty shared list; none of them reads preferences or
	 * shows anything.
	 */
	private void ExtremeLastPlayedScores() {
		
		Constants.mygamehistory = new ArrayList<String>();
	}

	private void hardLastPlayedScores() {
		
		Constants.mygamehistory = new ArrayList<String>();
	}

	private void mediumLastPlayedScores() {
		
		Constants.mygamehistory = new ArrayList<String>();
	}

	private void EasyLastPlayedScores() {
		
		Constants.mygamehistory = new ArrayList<String>();
	}

	
}
