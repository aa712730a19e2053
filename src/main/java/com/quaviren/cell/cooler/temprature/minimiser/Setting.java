/*
 * Shows the settings list and acts on taps by row position. onCreate styles the action bar, starts
 * loading an interstitial and a banner ad, and binds the list to Setting_adpator, whose row order
 * fixes what each position means. Rows 0 to 3 compose a feedback email, show an about dialog, open
 * the app's store page and open a share chooser. The sound and temperature rows act only through
 * their own checkboxes inside the adapter.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dialogs.CustomDialog;

public class Setting extends Activity implements
		AdapterView.OnItemClickListener {
	/* -------------Views--------- */
	private ListView setting_list;
	/**
	 * Its row order, set in Setting_adpator.addItems, must match the positions onItemClick
	 * switches on.
	 */
	private Setting_adpator madaptor;

	/**
	 * Filled on each feedback tap from the device's Android release and model, only to build the
	 * email subject.
	 */
	private String release;
	private String model;
	InterstitialAd interstitialAd;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The ad shows only if the load started in onCreate has finished; otherwise the back press
		// just closes the screen through super.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both null checks cover themes with no action bar; the title is wrapped in a font tag so
		// it renders white.
		if(getActionBar()!=null){
			getActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + getString(R.string.app_name) + "</font>"));
		}
		if ( getActionBar()!=null){
			getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.actionbarColor));
		}
		setContentView(R.layout.setting_activity);
		// Loading starts here so the ad has time to be ready before back is pressed.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		AdView ad = (AdView) findViewById(R.id.Ads);
		AdRequest adres = new AdRequest.Builder().build();
		ad.loadAd(adres);
		setting_list = (ListView) findViewById(R.id.settingList);
		setting_list.setOnItemClickListener(this);
		madaptor = new Setting_adpator(this);
		setting_list.setAdapter(madaptor);

	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsApplication.getInstance().trackScreenView("Setting Screen");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions follow Setting_adpator.addItems: 0 feedback, 1 about, 2 rate, 3 share.
		// Positions 4 and 5 fall to default, because their values change through the row
		// checkboxes.
		switch (position) {
		case 0:
			try {
				release = android.os.Build.VERSION.RELEASE;
				model = android.os.Build.MODEL;
				Intent emailIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				// The message/rfc822 type narrows the chooser to apps that handle email.
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { "feedback@mail.example" });
				// The subject reads "Feedback - <version>[<model>-<release>]".
				emailIntent
						.putExtra(
								android.content.Intent.EXTRA_SUBJECT,
								"Feedback - " + getString(R.string.about_us_version) +"["+model+"-"+release+"]");
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
				// With no app for this intent, startActivity throws ActivityNotFoundException,
				// which the catch turns into a toast.
				startActivity(emailIntent);

			} catch (Exception ex) {

				Toast.makeText(this, "Plz Install app for email",
						Toast.LENGTH_LONG).show();
			}

			break;
		case 1:
			// The dialog body is three string resources, one per line.
			final CustomDialog dialog = Constants.dialogSingleButton(Setting.this, getString(R.string.AboutUs), getString(R.string.about_us_version) + "\n" 
			+ getString(R.string.about_us_cr) + "\n" 
			+ getString(R.string.about_us_arr));
			dialog.setClickListener(new CustomDialog.ClickListener() {
				
				@Override
				public void onConfirmClick() {
					dialog.dismiss();
				}

				@Override
				public void onNeturalClick() {
					
				}
				
				@Override
				public void onCancelClick() {
					
				}
			});
			// Not cancelable, so back and outside taps do nothing; only the confirm click, which
			// dismisses, closes it from here.
			dialog.setCancelable(false);
			dialog.show();
			break;
		case 2:
			// Opens this app's own store listing by its package id.
			startActivity(new Intent( Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quaviren.cell.cooler.temprature.minimiser")));
			break;
		case 3:
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, " https://play.google.com/store/apps/details?id=com.quaviren.cell.cooler.temprature.minimiser");
            // The chooser lets the user pick any app that accepts plain text to send the store
            // link.
            startActivityForResult(Intent.createChooser(intent, "Share via"), 1000);
			break;
		default:
			break;
		}
	}

}
