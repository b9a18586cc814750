package com.android.sudoku;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.android.sudoku.ads.ToastAdListener;
import com.android.sudoku.game.SudokuApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zaldetec.games.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SplashActivity extends Activity {
	int i;// initial setup for rendering characters of S U D O K U logo
	public static InterstitialAd mInterstitial; // object of InterstitialAd
	
	ImageView headingImage, headingImage1, headingImage2, headingImage3,
			headingImage4, headingImage5, relativeLayout; // logo views
	Animation bottomToTop, topToBottom, slideLeftAnimation,
			slideRightAnimation, topToButtom, fadeIn, fadeOut; // animations
	Context context = this; // object of context
	String TAG = "Splash Activity"; // variable of String TAG
	Activity activity = this; // declaring Activity object
	Handler handler = new Handler(); // posts the delayed start of MainActivity
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This method is used for sure Initialize setup for Splash
		// activity.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// Obtain the shared Tracker instance.

		Tracker t = ((SudokuApp) getApplication())
				.getTracker(SudokuApp.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);

		t.setScreenName("SplashActivity");
		t.send(new HitBuilders.AppViewBuilder().build());

		
		
		// Public and static, so this instance can be reached from other classes; every onCreate
		// replaces it with a new, unloaded one. It and its listener hold the application context,
		// not this splash, which finishes long before the menu shows the ad.
		mInterstitial = new InterstitialAd(getApplicationContext());
		
		mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		mInterstitial.setAdListener(new ToastAdListener(getApplicationContext()) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

			}

			@Override
			public void onAdFailedToLoad(int errorcode) {
				super.onAdFailedToLoad(errorcode);
			}
		});

		// The request is sent as soon as the listener is attached, so loading overlaps the splash
		// delay.
		mInterstitial.loadAd(new AdRequest.Builder().build());

		checkScreenSizes();
		// Tablets (xlarge or large) are locked to landscape and everything else to portrait;
		// xlarge takes precedence, so only one of the nexus flags is set.
		if (Constants.xlarge || Constants.large) {
			if (Constants.xlarge)
				Constants.nexus10 = true;
			else
				Constants.nexus7 = true;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Each onResume posts its own 2000 ms callback, which closes the splash, as topToBottum
		// does, reloads the puzzle lists and then opens MainActivity. onPause drops a callback that
		// is still pending.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
				readGridFromFile();
				Intent i = new Intent(context, MainActivity.class);
				startActivity(i);
			}
		}, 2000);
	
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacksAndMessages(null);
	}
	
	// this method is used for making animation for S U D O K U characters
	private void topToBottum(final int current) {
		// Each call shows letter number current 1000 ms later. The field i, not the parameter,
		// drives the next call, and after six letters MainActivity opens another 2000 ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
					if (current == 0) {
						headingImage.setBackgroundResource(R.drawable.s);
						System.out.println("i==0");
						headingImage.setVisibility(View.VISIBLE);
						headingImage.startAnimation(topToButtom);
					}
					if (current == 1) {
						headingImage1.setBackgroundResource(R.drawable.u);
						System.out.println("i==1");
						headingImage1.setVisibility(View.VISIBLE);
						headingImage1.startAnimation(topToButtom);
					}
					if (current == 2) {
						headingImage2.setBackgroundResource(R.drawable.d);
						System.out.println("i==2");
						headingImage2.setVisibility(View.VISIBLE);
						headingImage2.startAnimation(topToButtom);
					}
					if (current == 3) {
						headingImage3.setBackgroundResource(R.drawable.o);
						System.out.println("i==3");
						headingImage3.setVisibility(View.VISIBLE);
						headingImage3.startAnimation(topToButtom);
					}
					if (current == 4) {
						headingImage4.setBackgroundResource(R.drawable.k);
						System.out.println("i==4");
						headingImage4.setVisibility(View.VISIBLE);
						headingImage4.startAnimation(topToButtom);
					}
					if (current == 5) {
						headingImage5.setBackgroundResource(R.drawable.u);
						System.out.println("i==5");
						headingImage5.setVisibility(View.VISIBLE);
						headingImage5.startAnimation(topToButtom);
					}

					i++;
					if (i < 6) {
						topToBottum(i);
					} else {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
								readGridFromFile();
								Intent i = new Intent(context, MainActivity.class);
								startActivity(i);
							}
						}, 2000);
					}
				}
			
		}, 1000);
	}

	/**
	 * If the frame animation is not running, stop then start restarts it from the first frame; if
	 * it is running, it is only stopped.
	 */
	private void animate() {
		headingImage.setVisibility(View.VISIBLE);
		headingImage.setBackgroundResource(R.drawable.animation_list);
		AnimationDrawable frameAnimation = (AnimationDrawable) headingImage
				.getBackground();
		if (frameAnimation.isRunning()) {
			frameAnimation.stop();
		} else {
			frameAnimation.stop();
			frameAnimation.start();
		}
	}

	// methods to read list of Sudoku grid from assets folder
	protected void readGridFromFile() {
		InputStream is = null;
		try {
			// The lists are cleared first so that loading again replaces the entries instead of
			// adding duplicates.
			Constants.easy_mode_list.clear();
			Constants.medium_mode_list.clear();
			Constants.hard_mode_list.clear();
			Constants.extreme_mode_list.clear();
			is = context.getAssets().open("puzzles.txt");
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader reader = new BufferedReader(isr);

			String line;
			while ((line = reader.readLine()) != null) {
				manageLevel(line);
			}


			reader.close();
			isr.close();
			is.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The checks run in this order, so a line containing several keywords goes to the first
	 * matching list. A line with none of them is ignored.
	 */
	private void manageLevel(String line) {
		if(line.contains("easy")){
			int index = line.indexOf("=");
			// The value after the first "=" is kept, with "." changed to "0"; for example
			// "easy=1.3" stores "103". If there is no "=", indexOf gives -1 and the whole line is
			// kept.
			Constants.easy_mode_list.add(line.substring(index+1).replace(".", "0"));
		}else if(line.contains("medium")){
			int index = line.indexOf("=");
			Constants.medium_mode_list.add(line.substring(index+1).replace(".", "0"));
		}else if(line.contains("hard")){
			int index = line.indexOf("=");
			Constants.hard_mode_list.add(line.substring(index+1).replace(".", "0"));
		}else if(line.contains("very")){
			int index = line.indexOf("=");
			Constants.extreme_mode_list.add(line.substring(index+1).replace(".", "0"));
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {// method used to define touch event
		switch (event.getAction()) {// getting action performed on screen
		case MotionEvent.ACTION_DOWN:// on touch down
			Log.d(TAG, "Splash Activity");
			break;
		}
		// Only ACTION_DOWN is logged; handling is still left to the superclass.
		return super.onTouchEvent(event);
	}

	void checkScreenSizes() {// method used to define screen size
		// The mask keeps only the size bits of screenLayout and drops the other flags packed into
		// the same int, so the result can be compared with the SCREENLAYOUT_SIZE_* values.
		int screenLayout = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
		// This method only sets the Constants flags to true and never clears them.
		if (screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE) {// condition for XLARGE screen size
			Constants.xlarge = true;// setting the appropriate value
			Log.d(TAG, "xtra large tablet");
		} else if (screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE) { // or check LARGE screen size

			Constants.large = true;
			Log.d(TAG, "large tablet");

		} else if (screenLayout == Configuration.SCREENLAYOUT_SIZE_NORMAL) { // or check NORMAL screen size

			Constants.hdpi = true;
			Log.d(TAG, "hdpi");

		} else if (screenLayout == Configuration.SCREENLAYOUT_SIZE_SMALL) { // or check SMALL screen size

			Constants.mdpi = true;

			Log.d(TAG, "mdpi");
		} else {
			// or log the unknown screen size
			Log.d(TAG, "default=" + screenLayout);
		}

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int density = metrics.densityDpi;

		// This is a separate if, so an XXHIGH density still runs the chain below and reaches its
		// final else.
		if (density == DisplayMetrics.DENSITY_XXHIGH) {
			Constants.DENSITY_XXHIGH = true;
			Log.d(TAG, "DENSITY_XXHIGH");

		}
		if (density == DisplayMetrics.DENSITY_XHIGH) {
			Constants.DENSITY_XHIGH = true;

			Log.d(TAG, "DENSITY_XHIGH");
		}

		else if (density == DisplayMetrics.DENSITY_HIGH) {
			Constants.DENSITY_HIGH = true;

			Log.d(TAG, "DENSITY_HIGH");
		} else if (density == DisplayMetrics.DENSITY_MEDIUM) {
			Constants.DENSITY_MEDIUM = true;

			Log.d(TAG, "DENSITY_MEDIUM");
		} else if (density == DisplayMetrics.DENSITY_LOW) {
			Constants.DENSITY_LOW = true;

			Log.d(TAG, "DENSITY_LOW");
		} else {
			Log.d(TAG, "default");
		}
	}

	/**
	 * Same tablet mapping as onCreate: xlarge gives nexus10, otherwise large gives nexus7.
	 */
	private void defineDimen() {// method used for storing tablet type inside constants
		if (Constants.xlarge)
			Constants.nexus10 = true;
		else if (Constants.large)
			Constants.nexus7 = true;

	}

}
