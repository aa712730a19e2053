/*
 * Shows a screen saying the phone is already clean, then reveals four clickable cards one after
 * another with a slide-in animation. onCreate starts loading an interstitial ad, hides the cards,
 * fills the promo card through onAdsView, and chains animations so that each card becomes visible
 * when the previous animation ends. onAdsView stores a number from 1 to 5 as a view tag, and
 * onClick reads that tag to choose which store page to open; the other three cards all open
 * FifthScreen. Pressing back shows the interstitial if it has loaded, then returns to FirstScreen.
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
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class AlreadyClean extends Activity implements View.OnClickListener {

	/**
	 * Created and loaded in onCreate; onBackPressed shows it only once isLoaded() is true, so a
	 * back press before loading finishes skips the ad.
	 */
	InterstitialAd interstitialAd;

	/**
	 * Picks one of five promo entries at random and writes its icon, title and description into
	 * the given views. It tags the title's parent layout with the entry's number so that onClick
	 * can read it.
	 */
	private void onAdsView(TextView title , TextView description , ImageView icon){
		
		Random generator = new Random();
		// nextInt(5) returns 0 to 4, so random is 1 to 5; for example, 0 becomes 1, the charger
		// entry.
		int random = generator.nextInt(5) + 1;
	
		// The tag is set on this parent, not on the title, because the click handler receives the
		// container view.
		RelativeLayout layout = (RelativeLayout) title.getParent();
		
		switch (random) {
	        case 1:
	        	icon.setImageDrawable(getResources().getDrawable(R.drawable.charger));
	    		title.setText(getString(R.string.chargerTitle));
	        	layout.setTag(1);
	    		description.setText(getString(R.string.chargerDescription));
	        	break;
	        	
			case 2:
				icon.setImageDrawable(getResources().getDrawable(R.drawable.battery));
				title.setText(getString(R.string.batteryTitle));
		    	layout.setTag(2);
				description.setText(getString(R.string.batteryDescription));
				break;
				
			case 3:
				icon.setImageDrawable(getResources().getDrawable(R.drawable.cleaner));
				title.setText(getString(R.string.CleanerTitle));
		    	layout.setTag(3);
				description.setText(getString(R.string.CleanerDescription));
				break;
				
			case 4:
				icon.setImageDrawable(getResources().getDrawable(R.drawable.wifi));
				title.setText(getString(R.string.WifiTitle));
		    	layout.setTag(4);
				description.setText(getString(R.string.WifiDescription));
				break;
				
			case 5:
				icon.setImageDrawable(getResources().getDrawable(R.drawable.led));
				title.setText(getString(R.string.LEDTitle));
		    	layout.setTag(5);
				description.setText(getString(R.string.LEDDescription));
				break;
	        default:
				icon.setImageDrawable(getResources().getDrawable(R.drawable.led));
				title.setText(getString(R.string.LEDTitle));
				description.setText(getString(R.string.LEDDescription));
	            break;
		}
	}
	@Override
	public void onBackPressed() {
		// The null check covers a back press before onCreate has assigned the ad; the next screen
		// is started straight after show() either way.
		if (interstitialAd != null && interstitialAd.isLoaded())
			interstitialAd.show();
		
		// finish() removes this screen from the back stack, so back from FirstScreen does not
		// return here; the transition override replaces the default exit animation.
		startActivity (new Intent(AlreadyClean.this , FirstScreen.class));
	    finish();
	    overridePendingTransition(R.anim.bottom_to_top,
				R.anim.slide_up);
	}
	
	
	@Override
	public void onClick(View v) {
		Intent intent;
		// Three cards share one destination; only containerAds branches further, on its tag.
		switch (v.getId()) {
		case R.id.containerOverheating:
			startActivity(new Intent (AlreadyClean.this , FifthScreen.class));
			break;
			
		case R.id.containerfire:

			startActivity(new Intent (AlreadyClean.this , FifthScreen.class));
			break;
			
		case R.id.containerCooler:
			startActivity(new Intent (AlreadyClean.this , FifthScreen.class));
			break;

		case R.id.containerAds:
			// Unboxes the Integer stored by onAdsView; each value from 1 to 5 maps to one store
			// page opened with ACTION_VIEW, and any other value does nothing.
			switch ((Integer) v.getTag()) {
			case 1:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.fast.power.battery.charging"));
				startActivity(intent);
				break;
				
			case 2:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.battery.saver.master"));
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

		default:
			break;
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.already_clean);
		
	    getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.actionbarColor));
		
	    // Loading starts here so that the ad has time to become ready before the user presses
	    // back.
	    interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
	    interstitialAd.loadAd(new AdRequest.Builder().build()); 
	    
	    final RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.actionBar);
	    
		final RelativeLayout containerAds = (RelativeLayout) findViewById(R.id.containerAds);
		final RelativeLayout containerCooler = (RelativeLayout) findViewById(R.id.containerCooler);
		final RelativeLayout containerfire = (RelativeLayout) findViewById(R.id.containerfire);
		final RelativeLayout containerOverheating = (RelativeLayout) findViewById(R.id.containerOverheating);
		
		containerAds.setOnClickListener(this);
		containerCooler.setOnClickListener(this);
		containerfire.setOnClickListener(this);
		containerOverheating.setOnClickListener(this);
		
		// All four cards start hidden; the animation chain below makes them visible one at a time,
		// so removing this would show them before their slide-in.
		containerAds.setVisibility(View.GONE);
		containerCooler.setVisibility(View.GONE);
		containerfire.setVisibility(View.GONE);
		containerOverheating.setVisibility(View.GONE);
		
		TextView title = (TextView) findViewById(R.id.titleAds);
		TextView descriptions = (TextView) findViewById(R.id.shortDescriptionads);
		ImageView icon = (ImageView) findViewById(R.id.iconads);
		
		// Fills the promo card before it is revealed, so its tag is already set when a click on
		// containerAds reaches onClick.
		onAdsView(title, descriptions, icon);
		
		TextView killApps = (TextView) findViewById(R.id.killApps);
		killApps.setText(" Already clean \n Now lock your phone for effective cooling");

		// Each listener's onAnimationEnd makes the next card visible and starts a fresh
		// bottom_to_top animation on it. The order is action bar, containerAds,
		// containerOverheating, containerCooler, then containerfire.
		Animation an = AnimationUtils.loadAnimation(AlreadyClean.this, R.anim.bottom_to_top);
		
		an.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Visibility is set just before startAnimation, so the card appears only as it
				// slides in.
				containerAds.setVisibility(View.VISIBLE);
						
				Animation an = AnimationUtils.loadAnimation(AlreadyClean.this, R.anim.bottom_to_top);
				
				an.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						
						containerOverheating.setVisibility(View.VISIBLE);
						
						Animation an = AnimationUtils.loadAnimation(AlreadyClean.this, R.anim.bottom_to_top);
						
						an.setAnimationListener(new Animation.AnimationListener() {
							
							@Override
							public void onAnimationStart(Animation animation) {}
							
							@Override
							public void onAnimationRepeat(Animation animation) {}
							
							@Override
							public void onAnimationEnd(Animation animation) {
								
								containerCooler.setVisibility(View.VISIBLE);
								
								Animation an = AnimationUtils.loadAnimation(AlreadyClean.this, R.anim.bottom_to_top);
								
								an.setAnimationListener(new Animation.AnimationListener() {
									
									@Override
									public void onAnimationStart(Animation animation) {}
									
									@Override
									public void onAnimationRepeat(Animation animation) {}
									
									@Override
									public void onAnimationEnd(Animation animation) {

										// This is the last card in the chain; its animation has no
										// listener, so the sequence ends here.
										containerfire.setVisibility(View.VISIBLE);
										
										Animation an = AnimationUtils.loadAnimation(AlreadyClean.this, R.anim.bottom_to_top);
										containerfire.startAnimation(an);
									}
								});
								
								
								containerCooler.startAnimation(an);
								
								
								
							}
						});
						
						
						containerOverheating.startAnimation(an);
						
						
						
					}
				});
				
				
				containerAds.startAnimation(an);
				
				
				
			}
		});
		// Starting the action bar animation sets off the whole reveal chain.
		actionBar.startAnimation(an);

	}
	
	  @Override
	    protected void onResume() {
	        super.onResume();
	        // Reports this screen to analytics each time it comes to the foreground, not only when
	        // it is created.
	        AnalyticsApplication.getInstance().trackScreenView("Already Clean Screen");
	    }
}
