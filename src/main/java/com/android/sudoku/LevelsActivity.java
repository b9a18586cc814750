/*
 * Difficulty picker screen. It locks orientation to landscape when either Constants tablet flag is
 * set and to portrait otherwise, and slides the layout in from the bottom whenever it resumes.
 * Each of the four image buttons records its level, 1 for easy through 4 for extreme, in the
 * static Constants.sudoku_id, closes this screen and starts SudokuPlayerActivity.
 */
package com.android.sudoku;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldetec.games.R;

public class LevelsActivity extends Activity {

	private ImageView easyBtn, mediumBtn, hardBtn, extreamBtn;
	Animation fadeOut, fadeIn, slideLeftAnimation, slideRightAnimation,
			bottomToTop, topToBottom;
	RelativeLayout relativeLayout;

	Activity activity = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.levels);

		// Check Device Type

		if (Constants.nexus7 || Constants.nexus10) {
			// Either tablet flag being true is enough for landscape; all other devices get
			// portrait.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		easyBtn = findViewById(R.id.img_easy);
		mediumBtn = findViewById(R.id.img_medium);
		hardBtn = findViewById(R.id.img_hard);
		extreamBtn = findViewById(R.id.img_extream);
		relativeLayout = findViewById(R.id.main_linear_layout);

		// Animation

		slideRightAnimation = AnimationUtils.loadAnimation(getBaseContext(),
				R.anim.slide_in_right);
		slideLeftAnimation = AnimationUtils.loadAnimation(getBaseContext(),
				R.anim.slide_in_left);
		bottomToTop = AnimationUtils.loadAnimation(getBaseContext(),
				R.anim.slide_bottom_to_top);
		topToBottom = AnimationUtils.loadAnimation(getBaseContext(),
				R.anim.slide_top_to_botom);
		fadeIn = AnimationUtils.loadAnimation(getBaseContext(),
				R.anim.fadein);
		fadeOut = AnimationUtils.loadAnimation(getBaseContext(),
				R.anim.fadeout);

		easyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LevelsActivity.this,
						SudokuPlayerActivity.class);
				// Set before startActivity, so the static value already holds the chosen level
				// when the player activity is created.
				Constants.sudoku_id = 1;
				// Finishing here removes this screen from the back stack, so leaving the player
				// does not come back to it.
				LevelsActivity.this.finish();
				startActivity(i);

			}
		});

		mediumBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LevelsActivity.this,
						SudokuPlayerActivity.class);
				Constants.sudoku_id = 2;
				LevelsActivity.this.finish();
				startActivity(i);

			}
		});

		hardBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LevelsActivity.this,
						SudokuPlayerActivity.class);
				Constants.sudoku_id = 3;
				LevelsActivity.this.finish();
				startActivity(i);

			}
		});

		extreamBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LevelsActivity.this,
						SudokuPlayerActivity.class);
				Constants.sudoku_id = 4;
				LevelsActivity.this.finish();
				startActivity(i);

			}
		});

	}

	@Override
	protected void onResume() {
		// Runs on every resume, including the first one after onCreate, so the layout slides in
		// each time the screen is shown again.
		relativeLayout.startAnimation(bottomToTop);
		super.onResume();
	}

}
