/*
 * Shows a rules screen from a layout and fixes the screen orientation by the device flags in
 * Constants. It closes itself when OK is pressed.
 */
package com.android.sudoku;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zaldetec.games.R;

/**
 * How to play screen: the rules of Sudoku as text, and OK closes it.
 */
public class HowToPlayActivity extends Activity {

	Activity activity = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.how_to_play_screen);
		// Devices flagged as nexus7 or nexus10 are locked to landscape, and all others to
		// portrait.
		if (Constants.nexus7 || Constants.nexus10) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// The layout must hold a button with id ok, since the listener is set on the result
		// without a check.
		Button ok = findViewById(R.id.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing returns to the activity that started this one, and no result is set.
				finish();
			}
		});
	}
}
