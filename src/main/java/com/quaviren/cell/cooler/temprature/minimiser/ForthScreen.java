/*
 * Shows the count passed in the "totalApps" extra, a randomly chosen promotion card and three tip
 * cards. onCreate hides all four cards, then reveals them one by one through a chain of slide-in
 * animations, each started from the previous one's end callback. onAdsView picks the promotion and
 * stores its number as the card's tag, and onClick maps that number to a store page. The three tip
 * cards open FifthScreen. Back opens FirstScreen, showing the interstitial first if it has loaded.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

@SuppressWarnings("deprecation")
public class ForthScreen extends Activity implements View.OnClickListener {
	/**
	 * Loaded in onCreate and shown on back only if loading has finished.
	 */
	InterstitialAd interstitialAd;

	@Override
	public void onBackPressed() {
		// Back starts a new FirstScreen and finishes this screen instead of returning to the
		// previous activity.
		startActivity(new Intent(this, FirstScreen.class));
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		finish();
		overridePendingTransition(R.anim.bottom_to_top, R.anim.slide_up);

	}

	/**
	 * Fills the icon, title and description for one of five promotions and stores its number as
	 * the tag of the title's parent. onClick reads that tag for containerAds, so the title must
	 * sit directly inside that container.
	 */
	private void onAdsView(TextView mainTitle, TextView shortDescription, ImageView appIcon) {
		Random rand = new Random();
		// nextInt(5) gives 0 to 4; adding 1 gives 1 to 5, which matches the cases here and the
		// store-page cases in onClick.
		int n = rand.nextInt(5) + 1;
		RelativeLayout container = (RelativeLayout) mainTitle.getParent();
		switch (n) {
		case 1:
			appIcon.setImageDrawable(getResources().getDrawable(R.drawable.charger));
			mainTitle.setText(getString(R.string.chargerTitle));
			container.setTag(1);
			shortDescription.setText(getString(R.string.chargerDescription));
			break;
		case 2:
			appIcon.setImageDrawable(getResources().getDrawable(R.drawable.battery));
			mainTitle.setText(getString(R.string.batteryTitle));
			container.setTag(2);
			shortDescription.setText(getString(R.string.batteryDescription));
			break;
		case 3:
			appIcon.setImageDrawable(getResources().getDrawable(R.drawable.cleaner));
			mainTitle.setText(getString(R.string.CleanerTitle));
			container.setTag(3);
			shortDescription.setText(getString(R.string.CleanerDescription));
			break;
		case 4:
			appIcon.setImageDrawable(getResources().getDrawable(R.drawable.wifi));
			mainTitle.setText(getString(R.string.WifiTitle));
			container.setTag(4);
			shortDescription.setText(getString(R.string.WifiDescription));
			break;
		case 5:
			appIcon.setImageDrawable(getResources().getDrawable(R.drawable.led));
			mainTitle.setText(getString(R.string.LEDTitle));
			container.setTag(5);
			shortDescription.setText(getString(R.string.LEDDescription));
			break;

		default:
			appIcon.setImageDrawable(getResources().getDrawable(R.drawable.led));
			mainTitle.setText(getString(R.string.LEDTitle));
			shortDescription.setText(getString(R.string.LEDDescription));
			break;
		}

	}

	@Override
	public void onClick(View arg) {
		switch (arg.getId()) {
		// All three tip cards open the same FifthScreen, and this screen stays underneath it.
		case R.id.containerCooler:
		case R.id.containerOverheating:
		case R.id.containerfire:
			startActivity(new Intent(this, FifthScreen.class));
			break;
		case R.id.containerAds:
			RelativeLayout containerAds = (RelativeLayout) arg;
			// Unboxes the number stored by onAdsView; each value from 1 to 5 maps to one store
			// page below.
			int id = (Integer) containerAds.getTag();
			Intent intent;
			switch (id) {
			case 1:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.fast.charging.booster"));
				startActivity(intent);
				break;
			case 2:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.power.saver.smart.battery.doctor"));
				startActivity(intent);
				break;
			case 3:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.memory.cleaner.speed.master.junk.remover"));
				startActivity(intent);

				break;
			case 4:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.wifi.hotspot.portable.internet.sharing"));
				startActivity(intent);
				break;
			case 5:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.flashlight.torch.led.illuminator"));
				startActivity(intent);
				break;

			default:
				break;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.forth_screen);
		// getExtras() must be non-null here; a missing "totalApps" key reads as 0.
		int totalKillerApps = getIntent().getExtras().getInt("totalApps");
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.actionbarColor));
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		((AdView) findViewById(R.id.Ads)).loadAd(new AdRequest.Builder().build());
		RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.actionBar);
		final RelativeLayout containerAds = (RelativeLayout) findViewById(R.id.containerAds);
		final RelativeLayout containerCooler = (RelativeLayout) findViewById(R.id.containerCooler);
		final RelativeLayout containerfire = (RelativeLayout) findViewById(R.id.containerfire);
		final RelativeLayout containerOverheating = (RelativeLayout) findViewById(R.id.containerOverheating);
		containerAds.setOnClickListener(this);
		containerCooler.setOnClickListener(this);
		containerfire.setOnClickListener(this);
		containerOverheating.setOnClickListener(this);
		// Every card starts hidden, so each one appears only when its turn in the animation chain
		// comes.
		containerAds.setVisibility(View.GONE);
		containerCooler.setVisibility(View.GONE);
		containerfire.setVisibility(View.GONE);
		containerOverheating.setVisibility(View.GONE);
		// The promotion is chosen once per creation, so it can change whenever the activity is
		// recreated.
		onAdsView((TextView) findViewById(R.id.titleAds), (TextView) findViewById(R.id.shortDescriptionads), (ImageView) findViewById(R.id.iconads));
		((TextView) findViewById(R.id.killApps)).setText(totalKillerApps + getString(R.string.lockandLeave));
		// Chain order is the action bar, then the promotion card, then the overheating, cooler and
		// fire cards. Each onAnimationEnd makes the next card visible and starts its slide-in.
		Animation a = AnimationUtils.loadAnimation(this, R.anim.bottom_to_top);
		a.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				containerAds.setVisibility(View.VISIBLE);
				Animation a = AnimationUtils.loadAnimation(ForthScreen.this, R.anim.bottom_to_top);
				a.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationEnd(Animation arg0) {
						containerOverheating.setVisibility(View.VISIBLE);
						Animation a = AnimationUtils.loadAnimation(ForthScreen.this, R.anim.bottom_to_top);
						a.setAnimationListener(new Animation.AnimationListener() {

							@Override
							public void onAnimationEnd(Animation arg0) {
								containerCooler.setVisibility(View.VISIBLE);
								Animation a = AnimationUtils.loadAnimation(ForthScreen.this, R.anim.bottom_to_top);
								a.setAnimationListener(new Animation.AnimationListener() {

									@Override
									public void onAnimationEnd(Animation arg0) {
										containerfire.setVisibility(View.VISIBLE);
										Animation a = AnimationUtils.loadAnimation(ForthScreen.this, R.anim.bottom_to_top);
										// Last link in the chain: this animation has no listener,
										// so nothing follows it.
										containerfire.startAnimation(a);
									}

									@Override
									public void onAnimationRepeat(Animation arg0) {

									}

									@Override
									public void onAnimationStart(Animation arg0) {

									}
								});
								containerCooler.startAnimation(a);
							}

							@Override
							public void onAnimationRepeat(Animation arg0) {

							}

							@Override
							public void onAnimationStart(Animation arg0) {

							}
						});
						containerOverheating.startAnimation(a);
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					@Override
					public void onAnimationStart(Animation arg0) {

					}
				});
				containerAds.startAnimation(a);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationStart(Animation arg0) {

			}
		});
		actionBar.startAnimation(a);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen view on every resume, not only on first creation.
		AnalyticsApplication.getInstance().trackScreenView("Forth Screen");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
