/*
 * Plays the fan cooling sequence, then moves on to ForthScreen. onStart optionally plays a fan
 * sound and spins the fan image; this activity listens to that rotation, and its end starts a
 * forward flip. When the flip starts, particles burst and a timestamp is saved; when it ends, the
 * image is swapped, particles burst again and a reverse flip runs. The end of the reverse flip
 * opens ForthScreen with the same totalApps, shows an interstitial if loaded and finishes. Back
 * leaves for FirstScreen instead and sets a flag.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.ScaleModifier;

public class ThirdScreen extends Activity implements
View.OnClickListener ,Animation.AnimationListener{

	ImageView fanImage;
	TextView statusText;
	Animation rotateAnimation;
	MediaPlayer mediaPlayer;
	/**
	 * Read from the launching intent and handed on unchanged to ForthScreen.
	 */
	int totalApps = 0;
	InterstitialAd interstitialAd;
	/**
	 * Called when the fan rotation from onStart ends; it starts a chain of two flips that ends by
	 * leaving for ForthScreen.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		statusText.setText(getString(R.string.cpu_ok_now));
		final ObjectAnimator oa1 =Utils.flipping(ThirdScreen.this, fanImage);
		oa1.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				try{
                    // Up to 500 particles, each living 4000 ms; oneShot emits 10 from the fan
                    // image, each scaling from 0 to 1.5 over its first 1500 ms and fading over
                    // 3000 ms.
                    new ParticleSystem(ThirdScreen.this, 500, R.drawable.prticle1, 4000)
                            .setSpeedByComponentsRange(-0.1f, 0.1f, -0.1f, .02f)
                            .setAcceleration(0.000003f, 90)
                            .setInitialRotationRange(0, 360)
                            .setRotationSpeed(120)
                            .setFadeOut(3000)
                            .addModifier(new ScaleModifier(0f, 1.5f, 0, 1500))
                            .oneShot(fanImage, 10);
					
                        // Saves the current time in milliseconds since the epoch under key time,
                        // at the moment the first flip starts.
                        PreferenceManager
                                .getDefaultSharedPreferences(ThirdScreen.this)
                                .edit()
                                .putLong("time", System.currentTimeMillis()).commit();
					
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// Swapped when the first flip ends, so the reverse flip shows the new image.
				fanImage.setImageDrawable(getResources().getDrawable(R.drawable.ok_reverse));
				try {
                    new ParticleSystem(ThirdScreen.this, 500, R.drawable.prticle1, 4000)
                            .setSpeedByComponentsRange(-0.1f, 0.1f, -0.1f, .02f)
                            .setAcceleration(0.000003f, 90)
                            .setInitialRotationRange(0, 360)
                            .setRotationSpeed(120)
                            .setFadeOut(3000)
                            .addModifier(new ScaleModifier(0f, 1.5f, 0, 1500))
                            .oneShot(fanImage, 10);
				} catch (Exception e) {
                    e.printStackTrace();
				}
				// The reverse flip lasts 1500 ms, against 700 ms for the forward flip.
				final ObjectAnimator oa =Utils.flipping_reverse(ThirdScreen.this, fanImage);
				oa.addListener(new Animator.AnimatorListener() {
					
					@Override
					public void onAnimationStart(Animator animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animator animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animator animation) {
						// totalApps is passed on so ForthScreen gets the value this screen
						// received.
						Intent i =new Intent(ThirdScreen.this, ForthScreen.class);
						i.putExtra("totalApps", totalApps);
						startActivity(i);
						// startActivity runs first, so a loaded ad shows over the next screen;
						// finish then drops this screen from the back stack.
						if (interstitialAd!=null&&interstitialAd.isLoaded()) {
							interstitialAd.show();
						}
						finish();
						overridePendingTransition(R.anim.bottom_to_top, R.anim.slide_up);
					}
					
					@Override
					public void onAnimationCancel(Animator animation) {
						
					}
				});
				oa.start();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		oa1.start();
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
	@Override
	public void onBackPressed() {
		// Back goes to FirstScreen rather than the previous screen, and sets Already to 1 in the
		// default preferences.
		Intent i=new Intent(ThirdScreen.this, FirstScreen.class);
		startActivity(i);
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("Already", 1).commit();
		finish();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before setContentView, as window features must be.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.third_screen);
		fanImage = (ImageView) findViewById(R.id.fan);
		statusText = (TextView) findViewById(R.id.start1);
		statusText.setOnClickListener(this);
		// Throws if the intent has no extras; a missing totalApps key gives 0.
		totalApps = getIntent().getExtras().getInt("totalApps");
		 rotateAnimation = Utils.rotate(this);
		// This activity is the listener; its onAnimationEnd drives the rest of the sequence.
		rotateAnimation.setAnimationListener(this);
		 interstitialAd  = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the sound when the screen leaves the foreground; the player is released later in
		// onStop.
		if (mediaPlayer!=null&&mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsApplication.getInstance().trackScreenView("Third Screen");
	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
            // Sound counts as on when never set, the same default the settings checkbox shows.
            if (PreferenceManager.getDefaultSharedPreferences(ThirdScreen.this).getBoolean("Sound", true)) {
                mediaPlayer= MediaPlayer.create(getApplicationContext(), R.raw.fan_sound_long);
                mediaPlayer.start();
			}
			// Reset on each start, since the flip chain swaps the image to ok_reverse.
			fanImage.setImageDrawable(getResources().getDrawable(R.drawable.fan));
			// onStart runs on every return to the foreground, so the rotation and the whole flip
			// chain restart from here.
			fanImage.startAnimation(rotateAnimation);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onStart creates a new player each time, so this one is released here.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
