/*
 * Shows an animated splash for about two seconds, then opens FirstScreen. onStart slides the main
 * layout in and, when that ends, reveals and slides up the upper layout. Meanwhile a background
 * thread started in onCreate waits, records in the private ActivityPREF file that the splash has
 * run, and hands off.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

public class Splash extends Activity {

	RelativeLayout splashLayout;
	RelativeLayout upperLayout;
	Animation slideAnimation;
	boolean lastsplash = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or requestWindowFeature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		splashLayout = (RelativeLayout) findViewById(R.id.splash);
		upperLayout = (RelativeLayout) findViewById(R.id.upperLayout);
		slideAnimation = AnimationUtils.loadAnimation(Splash.this,
				R.anim.slide_down_for_layout);
		slideAnimation
				.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {

						upperLayout.setVisibility(View.VISIBLE);
						upperLayout.startAnimation(AnimationUtils.loadAnimation(
								Splash.this, R.anim.bottom_to_top_splash));
					}
				});

		// A private named file, separate from the default preferences the other screens use.
		final SharedPreferences pref = getSharedPreferences("ActivityPREF", MODE_PRIVATE);
		// After two seconds, mark the splash as shown and open the first screen
		Thread splashThread = new Thread() {

			public void run() {
				try {
					sleep(2000);

				} catch (InterruptedException e) {
				} finally {
					// This runs in finally, so an interrupted sleep still saves the flag and moves
					// on to FirstScreen, unless the user has already left this screen with back.
					SharedPreferences.Editor editor = pref.edit();
					editor.putBoolean("activity_executed", true);
					editor.commit();
					// Starting the next activity from this background thread works because
					// startActivity only posts the request to the system.
					Intent i = new Intent(Splash.this, FirstScreen.class);

					if (!isFinishing()) {
						startActivity(i);
						finish();
					}

				}
			}
		};
		splashThread.start();
	}

	@Override
	protected void onStart() {
		super.onStart();
		splashLayout.setVisibility(View.VISIBLE);
		// Runs on each start, so coming back here before the hand-off replays the slide.
		splashLayout.startAnimation(slideAnimation);
	}

}
