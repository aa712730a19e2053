/*
 * Shows the scanned apps as a checkable list next to the battery temperature, and kills the
 * checked ones on request. onCreate takes the list from Scanner.scannedApps, wraps it in an
 * AppsAdapter and reads the temperature once. Tapping a row flips its checkbox and the matching
 * app's selected flag. The main button then kills the selected apps and opens ThirdScreen. Back
 * and the not-now button return to FirstScreen without killing anything.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/*SecondScreen.java shows the apps list of currently running processes.
 * 
 * User can select/deselect the apps and press the button to kill the
 * selected apps. The battery temperature is also shown.
 * 
 * When the user presses the button, the selected apps are killed and the
 * ThirdScreen Activity is started with the number of listed apps.
 * 
 * In case of user press NOT NOW button then FirstScreen is called.
 */

public class SecondScreen extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * This is the same list object as Scanner.scannedApps; onClick reads the selected flags that
	 * onItemClick sets on it.
	 */
	ArrayList<RAM_Apps> apps;
	ListView appListView;



	/**
	 * This method call NumberAnimation methods and gets the battery temperature
	 * and shows with TemperatureScale after getting the scale from user
	 * Preferences.
	 */
	public void BatteryInfo(Views view) {
		// A null receiver returns the last sticky battery broadcast without registering anything.
		Intent batteryIntent = registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		// Get the battery temperature
		float tempDegree = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,0);
		// EXTRA_TEMPERATURE is in tenths of a degree Celsius. The TempUnit preference picks the
		// unit, with C when it is unset, and the shown number counts up from 0 to the converted
		// value.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		if (pref.getString("TempUnit", "C").equalsIgnoreCase("C")) {
			float centi=Constants.CentiGrade(tempDegree);
			view.firstText.setText("" + centi);
			view.secondText.setText("\u00b0C");
		    AnimationNumeric.NumberAnimation(view.firstText,0,centi, "", 100, this);
		} else {
			float fornHite = Constants.FornHite(tempDegree);
			view.firstText.setText(fornHite + "");
			view.secondText.setText("\u00b0F");
			AnimationNumeric.NumberAnimation(view.firstText,0,fornHite, "", 100, this);
		}
	}

	@Override
	public void onBackPressed() {
		// Leaves without killing anything and returns to FirstScreen.
		Intent activity = new Intent(SecondScreen.this, FirstScreen.class);
		startActivity(activity);
		finish();
		overridePendingTransition(R.anim.bottom_to_top, R.anim.slide_up);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_notNow:
			Intent intent = new Intent(this, FirstScreen.class);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.bottom_to_top, R.anim.slide_up);
			break;
		case R.id.button:
			ActivityManager actMgr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			AppsAdapter adapter = (AppsAdapter) appListView.getAdapter();
			// Counted before any removal, so ThirdScreen gets the number of listed apps, not the
			// number killed: 7 listed with 3 selected still sends 7.
			int totalApps = apps.size();
			RAM_Apps app;
			// Walks from the end so that removing an entry does not shift the indexes still to be
			// visited.
			for (int i = apps.size() - 1; i > -1; i--) {
				app = adapter.apps.get(i);
				if (app.isSelected()) {
					// Only selected apps are killed and dropped from the adapter's list.
					actMgr.killBackgroundProcesses(app.getPackageName());
					adapter.apps.remove(app);
				}
			}
			adapter.notifyDataSetChanged();
			intent = new Intent(this, ThirdScreen.class);
			intent.putExtra("totalApps", totalApps);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.bottom_to_top, R.anim.slide_up);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.second_screen);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.color.redColor));
		AdView mAdView = (AdView) findViewById(R.id.Ads);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		appListView = (ListView) findViewById(R.id.listView);
		appListView.setOnItemClickListener(this);
		// Relies on Scanner having filled scannedApps before it started this screen.
		apps = Scanner.scannedApps;
		Views view = new Views();
		view.firstText = (TextView) findViewById(R.id.seekArcProgress);
		view.secondText = (TextView) findViewById(R.id.seekArcProgressSign);
		view.thirdText = (TextView) findViewById(R.id.seekArcProgressLabel);
		// The third label is fixed text; it does not depend on any reading.
		view.thirdText.setText("CPU is OK");
		TextView notNowButton = (TextView) findViewById(R.id.button_notNow);
		// go into thirdscreen for cooling
		TextView okBt = (TextView) findViewById(R.id.button);
		okBt.setOnClickListener(this);
		notNowButton.setOnClickListener(this);
		AppsAdapter adapter = new AppsAdapter(this, apps);
		appListView.setAdapter(adapter);
		// The temperature is read only once, when the screen is created.
		BatteryInfo(view);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position <= apps.size()) {
			RAM_Apps tempApp = apps.get(position);
			// Each row's root must be a RelativeLayout. The checkbox is found by its id among the
			// direct children and flipped, and the app's selected flag is set to match it.
			RelativeLayout rootview= (RelativeLayout)view;
			for (int i = 0; i < rootview.getChildCount(); i++) {
				if (rootview.getChildAt(i).getId() == R.id.check_box) {
					CheckBox child = (CheckBox) rootview.getChildAt(i);
					if (child.isChecked()) {
						child.setChecked(false);
						if (tempApp != null) {
							tempApp.setSelected(false);
						}
					} else {
						child.setChecked(true);
						if (tempApp != null) {
							tempApp.setSelected(true);
						}
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsApplication.getInstance().trackScreenView("Second of Screen");
	}

}
