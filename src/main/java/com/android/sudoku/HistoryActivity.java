/*
 * Shows the history layout on a screen locked to landscape when either tablet flag in Constants is
 * set and to portrait otherwise, and starts with an empty shared history list.
 */
package com.android.sudoku;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.zaldetec.games.R;

import java.util.ArrayList;

public class HistoryActivity extends Activity{
	
	final Context context = this;
	Activity activity=this;

	HistoryPreference historyPreference;
	String TAG = "HistoryActivity";
	ArrayAdapter<String> adapter;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);
		historyPreference=new HistoryPreference(context);
		if ( Constants.nexus7 ||  Constants.nexus10) {
			activity.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Replaces rather than clears the list, leaving any older reference untouched.
		Constants.mygamehistory = new ArrayList<String>();
	}

	
}
