/*
 * Runs the game's main menu: eight menu images and four difficulty images in a hidden panel all
 * send their taps to onClick, which dispatches by view id to one handler per image. newgame and
 * competition open the panel: they set Constants.isLevelsVisible, disable the menu images, hide
 * the ad and slide the panel up. Choosing a level closes the panel and restores the images and ad;
 * Back does the same and also clears the flag. The chosen level reaches SudokuPlayerActivity only
 * through static Constants fields (sudoku_id, resume_sudoku_id, chrono_elapse_time), and a
 * per-level value from GameLevelPreference decides between starting at once and asking New or
 * Resume.
 */
package com.android.sudoku;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.sudoku.ads.ToastAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zaldetec.games.R;

/**
 * Single click listener for every menu and level image, so onClick tells the sources apart only by
 * view id.
 */
@SuppressWarnings("static-access")
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Id that onCreateDialog matches to build the about dialog; any other id is passed to the
	 * superclass.
	 */
	private static final int DIALOG_ABOUT = 0;

	/**
	 * Alias of the activity as a Context, used by the Toasts raised inside the anonymous dialog
	 * listeners.
	 */
	final Context context = this;

	// Activity
	Activity activity = this;
	/**
	 * Top-level menu images; newgame and competition disable all eight while the level panel is
	 * shown, and the level handlers and Back enable them again.
	 */
	private ImageView newGame;
	private ImageView resumeGame;
	private ImageView competition;
	private ImageView history;
	private ImageView rateThisApp;
	private ImageView moreApps;
	private ImageView settings;
	private ImageView howToPlay;

	/**
	 * relativeLayout is the difficulty panel that newgame and competition show and that the level
	 * handlers and Back hide again.
	 */
	RelativeLayout linearLayout, relativeLayout;
	/**
	 * Loaded once in init, so each time the panel is shown the same Animation instance is started
	 * again.
	 */
	Animation slideRightAnimation, slideLeftAnimation, bottomToTop,
			topToBottom, fadeIn, fadeOut;

	/**
	 * Difficulty images inside the panel; onClick routes them to the handlers that set sudoku_id
	 * to 1, 2, 3 or 4.
	 */
	private ImageView easyBtn;
	private ImageView mediumBtn;
	private ImageView hardBtn;
	private ImageView extreamBtn;

	// Checking game played or not
	GameLevelPreference gameLevelPreference;

	// History Levels
	HistoryPreference historyPreference;

	/**
	 * Log tag for the Log.d calls in the Resume handlers.
	 */
	private String TAG = "MainActivity";
	private AdView mAdView;

	/**
	 * setContentView must run before init, because findViewById returns views only from an
	 * inflated layout, and init must run before assignsClicks, which attaches listeners to the
	 * fields init fills.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		init();
		assignsClicks();

		// ToastAdListener gets this activity; the request is built with default options, and
		// onPause, onResume and onDestroy forward the lifecycle to this same view.
		mAdView = findViewById(R.id.adView);
		mAdView.setAdListener(new ToastAdListener(this));
		mAdView.loadAd(new AdRequest.Builder().build());

		// Show the interstitial loaded by the splash screen after a short delay
		// Runs on the main thread 5000 ms after creation. Any exception from the shared
		// SplashActivity interstitial, including a NullPointerException if the field was never
		// set, is printed and dropped, so the menu stays usable.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				try {
					if (SplashActivity.mInterstitial.isLoaded()) {
						SplashActivity.mInterstitial.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 5000);

		// Every level handler reads gameLevelPreference; it is created here, before onCreate
		// returns and before any tap can be handled.
		gameLevelPreference = new GameLevelPreference(context);
		historyPreference = new HistoryPreference(context);

		// Landscape is requested when either Constants flag nexus7 or nexus10 is true; otherwise
		// portrait.
		if (Constants.nexus7 == true || Constants.nexus10 == true) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * The ad is paused before super.onPause, and onResume resumes it only after super.onResume.
	 */
	@Override
	protected void onPause() {
		mAdView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAdView.resume();
	}

	/**
	 * Binds the layout, animations and images to fields; it relies on
	 * setContentView(R.layout.main) having run, or every lookup comes back null.
	 */
	private void init() {
		linearLayout = findViewById(R.id.main_linear_layout);
		relativeLayout = findViewById(R.id.levels_linear_layout);
		slideRightAnimation = AnimationUtils.loadAnimation(getBaseContext(),
				R.anim.slide_in_right);
		slideLeftAnimation = AnimationUtils.loadAnimation(getBaseContext(),
				R.anim.slide_in_left);
		bottomToTop = AnimationUtils.loadAnimation(getBaseContext(),
				R.anim.slide_bottom_to_top);
		topToBottom = AnimationUtils.loadAnimation(getBaseContext(),
				R.anim.slide_top_to_botom);
		fadeIn = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fadein);
		fadeOut = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fadeout);

		newGame = findViewById(R.id.img_new_game);
		resumeGame = findViewById(R.id.img_resume_game);
		competition = findViewById(R.id.img_competition);
		history = findViewById(R.id.img_history);
		rateThisApp = findViewById(R.id.img_rate_this);
		moreApps = findViewById(R.id.img_more_apps);
		settings = findViewById(R.id.img_settings);
		howToPlay = findViewById(R.id.img_how_to_play);

		easyBtn = findViewById(R.id.img_easy);
		mediumBtn = findViewById(R.id.img_medium);
		hardBtn = findViewById(R.id.img_hard);
		extreamBtn = findViewById(R.id.img_extream);
	}

	/**
	 * All twelve images share this activity as listener; an image added to the layout needs both a
	 * line here and a case in onClick.
	 */
	private void assignsClicks() {
		newGame.setOnClickListener(this);
		competition.setOnClickListener(this);
		resumeGame.setOnClickListener(this);
		history.setOnClickListener(this);
		rateThisApp.setOnClickListener(this);
		moreApps.setOnClickListener(this);
		settings.setOnClickListener(this);
		howToPlay.setOnClickListener(this);

		easyBtn.setOnClickListener(this);
		mediumBtn.setOnClickListener(this);
		hardBtn.setOnClickListener(this);
		extreamBtn.setOnClickListener(this);
	}

	/**
	 * A tap on a view with any id not listed falls to default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_easy:
			easy_game();
			break;

		case R.id.img_medium:
			medium_game();
			break;

		case R.id.img_hard:
			hard_game();
			break;

		case R.id.img_extream:
			extream_game();
			break;

		case R.id.img_new_game:
			newgame();
			break;

		case R.id.img_resume_game:
			resumegame();
			break;
			
		case R.id.img_competition:
			competition();
			break;

		case R.id.img_history:
			history();
			break;

		case R.id.img_rate_this:
			rate_this();
			break;

		case R.id.img_more_apps:
			more_apps();
			break;

		case R.id.img_settings:
			settings();
			break;

		case R.id.img_how_to_play:
			how_to_play();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens Constants.googleplayurl with an ACTION_VIEW intent, so the system picks whatever app
	 * handles that URI.
	 */
	private void more_apps() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(Constants.googleplayurl));
		startActivity(i);
	}

	private void rate_this() {
		Toast.makeText(context, "Left!!!!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens HistoryLevelsActivity; no Constants field is changed first.
	 */
	private void history() {
		Intent i = new Intent(MainActivity.this, HistoryLevelsActivity.class);
		startActivity(i);
	}
	
	/**
	 * Same steps as newgame: the flag tells onKeyDown that Back should close the panel, and the
	 * eight menu images are made unclickable so taps do not reach them while the panel covers the
	 * menu.
	 */
	private void competition() {
		Constants.isLevelsVisible = true;
		newGame.setClickable(false);
		resumeGame.setClickable(false);
		competition.setClickable(false);
		history.setClickable(false);
		rateThisApp.setClickable(false);
		moreApps.setClickable(false);
		settings.setClickable(false);
		howToPlay.setClickable(false);
		relativeLayout.setVisibility(View.VISIBLE);
		mAdView.setVisibility(View.GONE);
		relativeLayout.startAnimation(bottomToTop);
	}

	/**
	 * getextreme_mode returns "0" when no extreme puzzle is saved; then a new game starts with
	 * sudoku_id 4 and resume_sudoku_id 0, the value that marks a fresh start in every handler
	 * here.
	 */
	private void extream_game() {
		if (gameLevelPreference.getextreme_mode().equals("0")) {
			Intent i = new Intent(MainActivity.this, SudokuPlayerActivity.class);
			Constants.sudoku_id = 4;
			Constants.resume_sudoku_id = 0;
			startActivity(i);
			// The menu is reset after the player is started, so coming back to this activity shows
			// the main menu with the panel closed and the ad visible.
			newGame.setClickable(true);
			resumeGame.setClickable(true);
			competition.setClickable(true);
			history.setClickable(true);
			rateThisApp.setClickable(true);
			moreApps.setClickable(true);
			settings.setClickable(true);
			howToPlay.setClickable(true);
			relativeLayout.setVisibility(View.GONE);
			mAdView.setVisibility(View.VISIBLE);
		} else {
			// A saved puzzle exists, so the choice goes to a dialog: the positive button starts a
			// new puzzle, the negative one resumes.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MainActivity.this);
			builder.setTitle("Please Select");
			builder.setMessage("There is a puzzle in progress - Extreme. \n\n " + "Would you like to resume it or start a new one?");
			builder.setPositiveButton("New",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// New does the same as the no-saved-game branch above, with sudoku_id
							// 4 and resume_sudoku_id 0.
							dialog.dismiss();
							Intent i = new Intent(MainActivity.this, SudokuPlayerActivity.class);
							Constants.sudoku_id = 4;
							Constants.resume_sudoku_id = 0;
							startActivity(i);
							newGame.setClickable(true);
							resumeGame.setClickable(true);
							competition.setClickable(true);
							history.setClickable(true);
							rateThisApp.setClickable(true);
							moreApps.setClickable(true);
							settings.setClickable(true);
							howToPlay.setClickable(true);
							relativeLayout.setVisibility(View.GONE);
							mAdView.setVisibility(View.VISIBLE);
						}
					});
			builder.setNegativeButton("Resume",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// The saved value is read again when Resume is tapped, not taken from
							// when the dialog was built.
							String sudokuLevelId = gameLevelPreference
									.getextreme_mode();
							Log.d(TAG, "Resume Sudooku Level Id>>>"
									+ sudokuLevelId);
							if (!sudokuLevelId.equals("0")) {
								Log.d(TAG, "Resume Sudooku Level Id>>>"
										+ sudokuLevelId);
								// The stored non-zero value is parsed straight into sudoku_id, so
								// it must be a decimal integer or parseInt throws
								// NumberFormatException; for example a stored "4" gives sudoku_id
								// 4.
								Constants.sudoku_id = Integer.parseInt(sudokuLevelId);
								String savedTime = gameLevelPreference
										.getextreme_mode_time();
								// If the saved time is null or not a number, the exception is
								// swallowed and chrono_elapse_time keeps whatever value it already
								// had.
								try {
									long resumeTime = Long
											.parseLong(savedTime);
									Constants.chrono_elapse_time = resumeTime;
									System.out
											.println("Saved Chronometer Time >>>>>>"
													+ resumeTime);
								} catch (Exception e) {

								}

								// Resume codes differ by level: easy uses 6, medium 7, hard 8 and
								// extreme 9, while 0 always means a new game.
								Constants.resume_sudoku_id = 9;
								Intent i = new Intent(MainActivity.this,
										SudokuPlayerActivity.class);
								startActivity(i);
								newGame.setClickable(true);
								resumeGame.setClickable(true);
								competition.setClickable(true);
								history.setClickable(true);
								rateThisApp.setClickable(true);
								moreApps.setClickable(true);
								settings.setClickable(true);
								howToPlay.setClickable(true);
								relativeLayout.setVisibility(View.GONE);
								mAdView.setVisibility(View.VISIBLE);
							} else {
								Log.d(TAG, "Sudoku Level Id>>>>>"
										+ sudokuLevelId);
								Toast.makeText(context,"Played game first.",Toast.LENGTH_SHORT).show();
							}
						}
					});

			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Same flow as extream_game, with the hard values: sudoku_id 3 for a new game, gethard_mode
	 * and gethard_mode_time for the saved state, and resume code 8.
	 */
	private void hard_game() {
		if (gameLevelPreference.gethard_mode().equals("0")) {
			Intent i = new Intent(MainActivity.this, SudokuPlayerActivity.class);
			Constants.sudoku_id = 3;
			Constants.resume_sudoku_id = 0;
			startActivity(i);
			newGame.setClickable(true);
			resumeGame.setClickable(true);
			competition.setClickable(true);
			history.setClickable(true);
			rateThisApp.setClickable(true);
			moreApps.setClickable(true);
			settings.setClickable(true);
			howToPlay.setClickable(true);
			relativeLayout.setVisibility(View.GONE);
			mAdView.setVisibility(View.VISIBLE);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MainActivity.this);
			builder.setTitle("Please Select");
			builder.setMessage("There is a puzzle in progress - Hard. \n\n " + "Would you like to resume it or start a new one?");
			builder.setPositiveButton("New",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent i = new Intent(MainActivity.this, SudokuPlayerActivity.class);
							Constants.sudoku_id = 3;
							Constants.resume_sudoku_id = 0;
							startActivity(i);
							newGame.setClickable(true);
							resumeGame.setClickable(true);
							competition.setClickable(true);
							history.setClickable(true);
							rateThisApp.setClickable(true);
							moreApps.setClickable(true);
							settings.setClickable(true);
							howToPlay.setClickable(true);
							relativeLayout.setVisibility(View.GONE);
							mAdView.setVisibility(View.VISIBLE);
						}
					});
			builder.setNegativeButton("Resume",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// As in the extreme dialog, the value is re-read at tap time; a stored
							// "3" gives sudoku_id 3.
							dialog.dismiss();
							String sudokuLevelId = gameLevelPreference
									.gethard_mode();
							Log.d(TAG, "Resume Sudooku Level Id>>>"
									+ sudokuLevelId);
							if (!sudokuLevelId.equals("0")) {
								Log.d(TAG, "Resume Sudooku Level Id>>>"
										+ sudokuLevelId);
								Constants.sudoku_id = Integer.parseInt(sudokuLevelId);
								String savedTime = gameLevelPreference
										.gethard_mode_time();
								try {
									long resumeTime = Long
											.parseLong(savedTime);
									Constants.chrono_elapse_time = resumeTime;
									System.out
											.println("Saved Chronometer Time >>>>>>"
													+ resumeTime);
								} catch (Exception e) {

								}

								// Resume code for hard; each level handler uses its own value from
								// 6 to 9.
								Constants.resume_sudoku_id = 8;
								Intent i = new Intent(MainActivity.this,
										SudokuPlayerActivity.class);
								startActivity(i);
								newGame.setClickable(true);
								resumeGame.setClickable(true);
								competition.setClickable(true);
								history.setClickable(true);
								rateThisApp.setClickable(true);
								moreApps.setClickable(true);
								settings.setClickable(true);
								howToPlay.setClickable(true);
								relativeLayout.setVisibility(View.GONE);
								mAdView.setVisibility(View.VISIBLE);
							} else {
								Log.d(TAG, "Sudoku Level Id>>>>>"
										+ sudokuLevelId);
								Toast.makeText(context,"Played game first.",Toast.LENGTH_SHORT).show();
							}
						}
					});

			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Opens HowToPlayActivity; no Constants field is changed first.
	 */
	private void how_to_play() {
		Intent i = new Intent(MainActivity.this, HowToPlayActivity.class);
		startActivity(i);
	}

	/**
	 * Same flow as extream_game, with the medium values: sudoku_id 2 for a new game,
	 * getmedium_mode and getmedium_mode_time for the saved state, and resume code 7.
	 */
	private void medium_game() {
		if (gameLevelPreference.getmedium_mode().equals("0")) {
			Intent i = new Intent(MainActivity.this, SudokuPlayerActivity.class);
			Constants.sudoku_id = 2;
			Constants.resume_sudoku_id = 0;
			startActivity(i);
			newGame.setClickable(true);
			resumeGame.setClickable(true);
			competition.setClickable(true);
			history.setClickable(true);
			rateThisApp.setClickable(true);
			moreApps.setClickable(true);
			settings.setClickable(true);
			howToPlay.setClickable(true);
			relativeLayout.setVisibility(View.GONE);
			mAdView.setVisibility(View.VISIBLE);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MainActivity.this);
			builder.setTitle("Please Select");
			builder.setMessage("There is a puzzle in progress - Medium. \n\n "
					+ "Would you like to resume it or start a new one?");
			builder.setPositiveButton("New",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent i = new Intent(MainActivity.this, SudokuPlayerActivity.class);
							Constants.sudoku_id = 2;
							Constants.resume_sudoku_id = 0;
							startActivity(i);
							newGame.setClickable(true);
							resumeGame.setClickable(true);
							competition.setClickable(true);
							history.setClickable(true);
							rateThisApp.setClickable(true);
							moreApps.setClickable(true);
							settings.setClickable(true);
							howToPlay.setClickable(true);
							relativeLayout.setVisibility(View.GONE);
							mAdView.setVisibility(View.VISIBLE);
						}
					});
			builder.setNegativeButton("Resume",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							String sudokuLevelId = gameLevelPreference
									.getmedium_mode();
							Log.d(TAG, "Resume Sudooku Level Id>>>"
									+ sudokuLevelId);
							if (!sudokuLevelId.equals("0")) {
								Log.d(TAG, "Resume Sudooku Level Id>>>"
										+ sudokuLevelId);
								// Parsed from the stored string; for example "2" gives sudoku_id
								// 2, and text that is not a number throws here.
								Constants.sudoku_id = Integer.parseInt(sudokuLevelId);
								String savedTime = gameLevelPreference
										.getmedium_mode_time();
								try {
									long resumeTime = Long
											.parseLong(savedTime);
									Constants.chrono_elapse_time = resumeTime;
									System.out
											.println("Saved Chronometer Time >>>>>>"
													+ resumeTime);
								} catch (Exception e) {

								}

								// Resume code for medium.
								Constants.resume_sudoku_id = 7;
								Intent i = new Intent(MainActivity.this,
										SudokuPlayerActivity.class);
								startActivity(i);
								newGame.setClickable(true);
								resumeGame.setClickable(true);
								competition.setClickable(true);
								history.setClickable(true);
								rateThisApp.setClickable(true);
								moreApps.setClickable(true);
								settings.setClickable(true);
								howToPlay.setClickable(true);
								relativeLayout.setVisibility(View.GONE);
								mAdView.setVisibility(View.VISIBLE);
							} else {
								Log.d(TAG, "Sudoku Level Id>>>>>"
										+ sudokuLevelId);
								Toast.makeText(context,"Played game first.",Toast.LENGTH_SHORT).show();
							}
						}
					});

			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Same flow as extream_game, with the easy values: sudoku_id 1 for a new game, geteasy_mode
	 * and geteasy_mode_time for the saved state, and resume code 6.
	 */
	private void easy_game() {
		if (gameLevelPreference.geteasy_mode().equals("0")) {
			Intent i = new Intent(MainActivity.this, SudokuPlayerActivity.class);
			Constants.sudoku_id = 1;
			Constants.resume_sudoku_id = 0;
			startActivity(i);
			newGame.setClickable(true);
			resumeGame.setClickable(true);
			competition.setClickable(true);
			history.setClickable(true);
			rateThisApp.setClickable(true);
			moreApps.setClickable(true);
			settings.setClickable(true);
			howToPlay.setClickable(true);
			relativeLayout.setVisibility(View.GONE);
			mAdView.setVisibility(View.VISIBLE);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MainActivity.this);
			builder.setTitle("Please Select");
			builder.setMessage("There is a puzzle in progress - Easy. \n\n "
					+ "Would you like to resume it or start a new one?");
			builder.setPositiveButton("New",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent i = new Intent(MainActivity.this, SudokuPlayerActivity.class);
							Constants.sudoku_id = 1;
							Constants.resume_sudoku_id = 0;
							startActivity(i);
							newGame.setClickable(true);
							resumeGame.setClickable(true);
							competition.setClickable(true);
							history.setClickable(true);
							rateThisApp.setClickable(true);
							moreApps.setClickable(true);
							settings.setClickable(true);
							howToPlay.setClickable(true);
							relativeLayout.setVisibility(View.GONE);
							mAdView.setVisibility(View.VISIBLE);
						}
					});
			builder.setNegativeButton("Resume",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							String sudokuLevelId = gameLevelPreference
									.geteasy_mode();
							Log.d(TAG, "Resume Sudooku Level Id>>>"
									+ sudokuLevelId);
							if (!sudokuLevelId.equals("0")) {
								Log.d(TAG, "Resume Sudooku Level Id>>>"
										+ sudokuLevelId);
								// Parsed from the stored string; for example "1" gives sudoku_id
								// 1.
								Constants.sudoku_id = Integer.parseInt(sudokuLevelId);
								String savedTime = gameLevelPreference
										.geteasy_mode_time();
								try {
									long resumeTime = Long
											.parseLong(savedTime);
									Constants.chrono_elapse_time = resumeTime;
									System.out
											.println("Saved Chronometer Time >>>>>>"
													+ resumeTime);
								} catch (Exception e) {

								}

								// Resume code for easy.
								Constants.resume_sudoku_id = 6;
								Intent i = new Intent(MainActivity.this,
										SudokuPlayerActivity.class);
								startActivity(i);
								newGame.setClickable(true);
								resumeGame.setClickable(true);
								competition.setClickable(true);
								history.setClickable(true);
								rateThisApp.setClickable(true);
								moreApps.setClickable(true);
								settings.setClickable(true);
								howToPlay.setClickable(true);
								relativeLayout.setVisibility(View.GONE);
								mAdView.setVisibility(View.VISIBLE);
							} else {
								Log.d(TAG, "Sudoku Level Id>>>>>"
										+ sudokuLevelId);
								Toast.makeText(context,"Played game first.",Toast.LENGTH_SHORT).show();
							}
						}
					});

			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Opens SudokuSettings; no Constants field is changed first.
	 */
	private void settings() {
		Intent i = new Intent(MainActivity.this, SudokuSettings.class);
		startActivity(i);
	}

	/**
	 * Sets sudoku_id to 5 and leaves resume_sudoku_id and chrono_elapse_time as the last level
	 * handler set them.
	 */
	private void resumegame() {
		Intent i = new Intent(MainActivity.this, SudokuPlayerActivity.class);
		Constants.sudoku_id = 5;
		startActivity(i);
	}

	/**
	 * Opens the difficulty panel. The flag is what onKeyDown checks to close the panel instead of
	 * asking to quit, and the ad is hidden while the panel slides up from the bottom.
	 */
	private void newgame() {
		Constants.isLevelsVisible = true;
		newGame.setClickable(false);
		resumeGame.setClickable(false);
		competition.setClickable(false);
		history.setClickable(false);
		rateThisApp.setClickable(false);
		moreApps.setClickable(false);
		settings.setClickable(false);
		howToPlay.setClickable(false);
		relativeLayout.setVisibility(View.VISIBLE);
		mAdView.setVisibility(View.GONE);
		relativeLayout.startAnimation(bottomToTop);
	}

	/**
	 * Builds the about dialog from R.layout.about, inflated with no parent. The OK button has a
	 * null listener, so pressing it only dismisses the dialog.
	 */
	@Override
	protected Dialog onCreateDialog(final int id) {
		final LayoutInflater factory = LayoutInflater.from(this);
		final Dialog dialog;

		switch (id) {

		case DIALOG_ABOUT:
			final View aboutView = factory.inflate(R.layout.about, null);
			dialog = new AlertDialog.Builder(this)
					.setIcon(R.drawable.ic_launcher)
					.setTitle(R.string.app_name).setView(aboutView)
					.setPositiveButton("OK", null).create();
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	/**
	 * The ad view is destroyed after super.onDestroy has run.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mAdView.destroy();
	}

	/**
	 * Handles only Back, and only when the repeat count is 0, so holding the key acts once. An
	 * open panel is closed and the flag cleared; otherwise a Yes/No dialog asks before finish.
	 * Every key returns false, and super.onKeyDown is never called.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
				if (Constants.isLevelsVisible) {
					Constants.isLevelsVisible = false;
					newGame.setClickable(true);
					resumeGame.setClickable(true);
					competition.setClickable(true);
					history.setClickable(true);
					rateThisApp.setClickable(true);
					moreApps.setClickable(true);
					settings.setClickable(true);
					howToPlay.setClickable(true);
					relativeLayout.setVisibility(View.GONE);
					mAdView.setVisibility(View.VISIBLE);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							MainActivity.this);
					builder.setMessage("Do you want to go back?");
					builder.setTitle("Quit!!");
					builder.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									MainActivity.this.finish();
								}
							});
					builder.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			}
			return false;
		}
		return false;
	}

}
