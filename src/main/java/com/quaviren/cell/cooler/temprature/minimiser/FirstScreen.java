/*
 * Shows the battery temperature three ways: as a live line graph, as a dial and as a text readout.
 * It also shows a local HTML page and a button that leads to the Scanner screen. onCreate wires
 * the views and hides the web view and the button until the header's slide-in animation ends;
 * onAnimationEnd then reveals them. onResume fixes the graph's Y range around the current reading
 * and starts a one-second Handler loop that appends a jittered point and updates the clock, and
 * onPause removes that loop. The "TempUnit" preference, default "C", chooses Celsius or Fahrenheit
 * for every reading, label and dial setup.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dialogs.CustomDialog;
import dialogs.SpeedometerView;

import com.jjoe64.graphview.DefaultLabelFormatter;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

@SuppressWarnings("deprecation")
public class FirstScreen extends Activity implements View.OnClickListener, Animation.AnimationListener {

	/**
	 * Line series that keeps at most the eight newest points; it is created in onCreate and
	 * FirstData appends to it on each timer tick.
	 */
	private LineGraphSeries<DataPoint> mSeries1;
	/**
	 * Shared by all instances; supplies the jitter that getY adds to each graph point.
	 */
	private static final Random mRand = new Random();
	WebView webView;
	RippleView rippleRect;
	TextView timeView;
	View upperLayout;
	/**
	 * Created while the activity is constructed, so the timer runs on that thread's looper;
	 * onResume posts the timer here and onPause removes it.
	 */
	private Handler hander = new Handler();
	// Interstitial Ad
	InterstitialAd interstitialAd;
	GraphView graphView;
	/**
	 * A new Runnable replaces this on every onResume, so onPause removes the latest one.
	 */
	private Runnable timer;
	/**
	 * X coordinate of the next graph point. It grows by one per tick and is never reset, so X
	 * keeps increasing across pause and resume.
	 */
	double tick = 0d;

	/**
	 * Y-axis labels get a unit suffix from "TempUnit", read again for every label, so a changed
	 * setting shows on the next redraw. X labels pass through unchanged, and onCreate hides them.
	 */
	DefaultLabelFormatter labelFormatter = new DefaultLabelFormatter() {
		@Override
		public String formatLabel(double value, boolean isValueX) {
			if (isValueX)
				return super.formatLabel(value, isValueX);
			else {
				// Any value other than "C", in any letter case, gets the Fahrenheit suffix.
				if (PreferenceManager.getDefaultSharedPreferences(FirstScreen.this).getString("TempUnit", "C").equalsIgnoreCase("C")) {
					return super.formatLabel(value, isValueX) + "°C";
				} else {
					
					return super.formatLabel(value, isValueX) + "°F";

				}
			}
		}
	};

	/**
	 * appendData with scrollToEnd false and a limit of 8 keeps only the newest eight points and
	 * recomputes the automatic X range, so the view follows the latest tick.
	 */
	private void FirstData() {
		// the point uses the tick value before it is incremented
		mSeries1.appendData(new DataPoint(tick++, getY()), false, 8);
		mSeries1.setColor(Color.parseColor("#ffffff"));
		mSeries1.setDrawDataPoints(true);

	}
	
	/**
	 * @function Return the y value for the graph
	 * @return y value
	 */
	private double getY() {
		// Adds a jitter in [0.01, 0.99) to the current reading. For example, a reading of 31.0 and
		// nextDouble 0.5 give 0.01 + 0.49 + 31.0 = 31.50.
		double value = 0.01f + 0.98f * mRand.nextDouble() + BatteryInfo();
		// The readout shows the jittered value with two decimals and no unit, e.g. "31.50",
		// replacing any text set by BatteryInfo(Views).
		views.firstText.setText(String.format("%.2f", value));
		return value;
	}
	/*
	 * Exit Dialog box
	 */
	private void showExitDialog() {
	
		// Confirm finishes this activity, cancel only dismisses the dialog, and the neutral
		// callback does nothing.
		final CustomDialog dialog = Constants.dialogDoubleButton(FirstScreen.this, getString(R.string.ExitTitle), getString(R.string.ExitMessage));
		dialog.setClickListener(new CustomDialog.ClickListener() {

			@Override
			public void onConfirmClick() {
				dialog.cancel();
				FirstScreen.this.finish();
			}

			@Override
			public void onCancelClick() {
				dialog.cancel();
			}

			@Override
			public void onNeturalClick() {

			}
		});
		// Back and outside taps cannot dismiss the dialog, so one of its buttons must be chosen.
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Gets your Battery info
	 * @return battery temperature in the selected unit
	 */
	public float BatteryInfo() {
		// Passing a null receiver returns the sticky battery-status broadcast without registering
		// a receiver, so this is a one-off read with nothing to unregister.
		Intent batteryBroadcast = this.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// The extra is in tenths of a degree Celsius, and 0 is used when it is missing. The raw
		// value goes to CentiGrade or FornHite according to "TempUnit".
		int temp = batteryBroadcast.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
		if (PreferenceManager.getDefaultSharedPreferences(FirstScreen.this).getString("TempUnit", "C").equalsIgnoreCase("C")) {
			return Constants.CentiGrade(temp);
		} else {
			return Constants.FornHite(temp);
		}

	}
	/**
	 * Holds the dial and the readout. The same object is the tag of seekArcContainer, and getY
	 * writes to its firstText.
	 */
	Views views ;
	/**
	 * Reads the temperature the same way as BatteryInfo(), animates the readout and the dial, then
	 * sets the dial scale and colored bands for the chosen unit. Runs when seekArcContainer is
	 * tapped.
	 */
	public void BatteryInfo(final Views views) {
		Intent batteryBroadcast = this.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int temp = batteryBroadcast.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
		if (PreferenceManager.getDefaultSharedPreferences(FirstScreen.this).getString("TempUnit", "C").equalsIgnoreCase("C")) {
			float value = Constants.CentiGrade(temp);
			AnimationNumeric.NumberAnimation(views.firstText, 0, value, "°C", 50, FirstScreen.this);
			// The needle is put at 0 before the reading is applied below.
			views.speedometer.setSpeed(0);
			// Readings under 1 are raised to 1 for the dial only (0.4 becomes 1); the text
			// animation above already received the real value.
			value = value < 1 ? 1 : value;
			views.speedometer.setSpeed(value, true);
			// Celsius dial runs from 0 to 70 with major ticks every 5. Bands are green to 35,
			// yellow from 35 to 45 and red from 45 to 60, so 60 to 70 has no color.
			views.speedometer.setMaxSpeed(70f);
			views.speedometer.setMajorTickStep(5f);
			views.speedometer.setMinorTicks(3);
			views.speedometer.addColoredRange(0, 35, Color.GREEN);
			views.speedometer.addColoredRange(35, 45, Color.YELLOW);
			views.speedometer.addColoredRange(45, 60, Color.RED);
		} else {
			float value = Constants.FornHite(temp);
			views.firstText.setText(value + "°F");
			AnimationNumeric.NumberAnimation(views.firstText, 0, value, "°F", 10, FirstScreen.this);
			value = value < 1 ? 1 : value;
			views.speedometer.setSpeed(value, true);
			// Fahrenheit dial runs from 0 to 160, with the Celsius bands converted: green up to 95,
			// yellow 95 to 113, red 113 to 140.
			views.speedometer.setMaxSpeed(160);
			views.speedometer.setMajorTickStep(10);
			views.speedometer.setMinorTicks(5);
			views.speedometer.addColoredRange(0, 95, Color.GREEN);
			views.speedometer.addColoredRange(95, 113, Color.YELLOW);
			views.speedometer.addColoredRange(113, 140, Color.RED);
		}

	}

	/**
	 * Only the header animation started in onCreate has this listener, so this runs once that
	 * animation ends. It shows and slides in the web view and the scanner button hidden in
	 * onCreate.
	 */
	@Override
	public void onAnimationEnd(Animation anim) {
		webView.setVisibility(View.VISIBLE);
		rippleRect.setVisibility(View.VISIBLE);
		webView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_to_top));
		webView.goBack();
		rippleRect.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_to_top1));
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	@Override
	public void onBackPressed() {
		// The interstitial appears only if it has loaded; the exit dialog is shown either way.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		showExitDialog();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rect:
			// Opens the scanner and finishes this screen, removing it from the back stack.
			startActivity(new Intent(this, Scanner.class));
			finish();
			overridePendingTransition(R.anim.bottom_to_top, R.anim.slide_up);

			break;
		case R.id.seekArcContainer:

			view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom_out));
			// The tag is the Views object set in onCreate; each tap replays the zoom-out and
			// reloads the reading into the dial.
			BatteryInfo((Views) view.getTag());
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.first_screen);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.actionbarColor));
		Constants.getOverflowMenu(this);
		// Interstitial AdAd
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
		// Loading starts here so that onBackPressed can show the ad once isLoaded returns true.
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// Banner AdAd
		((AdView) findViewById(R.id.Ads)).loadAd(new AdRequest.Builder().build());
		webView = (WebView) findViewById(R.id.webView);
		upperLayout = findViewById(R.id.upperLayout);
		rippleRect = (RippleView) findViewById(R.id.rect);
		timeView = (TextView) findViewById(R.id.time);
		graphView = (GraphView) findViewById(R.id.graphView);
		rippleRect.setOnClickListener(this);
		// views is created before it becomes the container's tag. firstText is filled in after
		// setTag but before any click or timer tick can read it.
		views=new Views();
		views.speedometer = (SpeedometerView) findViewById(R.id.speedometer);
		View seekArcContainer = findViewById(R.id.seekArcContainer);
		seekArcContainer.setTag(views);
		seekArcContainer.setOnClickListener(this);
		views.firstText = (TextView) findViewById(R.id.Temp);
		mSeries1 = new LineGraphSeries<DataPoint>();
		graphView.addSeries(mSeries1);
		graphView.getGridLabelRenderer().setGridColor(Color.parseColor("#f0f0f0"));
		graphView.getGridLabelRenderer().setHighlightZeroLines(false);
		graphView.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.BOTH);
		graphView.getGridLabelRenderer().reloadStyles();
		graphView.getGridLabelRenderer().setLabelFormatter(labelFormatter);
		graphView.getGridLabelRenderer().setHorizontalLabelsVisible(false);
		graphView.getViewport().setScrollable(true); // enables horizontal scrolling
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setDefaultTextEncodingName("utf-8");
		webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		try {
			// The asset name follows the language string; a value of "en" would open
			// cooler_en.html.
			String h = "cooler_" + getString(R.string.language) + ".html";
			String html = Constants.getStringFromInputStream(getAssets().open(h));
			webView.loadData(html, "text/html", "UTF-8");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// The header slides in with this activity as listener. The web view and button are hidden
		// here until onAnimationEnd.
		Animation a = AnimationUtils.loadAnimation(this, R.anim.bottom_to_top);
		a.setAnimationListener(this);
		upperLayout.startAnimation(a);
		webView.setVisibility(View.GONE);
		rippleRect.setVisibility(View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		switch (item.getItemId()) {

		case R.id.sound:
			// Opens Setting without finishing this screen; the item still goes to super
			// afterwards.
			startActivity(new Intent(this, Setting.class));
			overridePendingTransition(R.anim.bottom_to_top, R.anim.slide_up);

			break;

		default:
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// stop the graph timer so onResume does not start a second one
		hander.removeCallbacks(timer);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Y bounds are the current reading plus and minus 3, so 32.0 gives 29.0 to 35.0. Jittered
		// points lie 0.01 to 0.99 above the reading, so they stay in view while the temperature
		// holds.
		graphView.getViewport().setYAxisBoundsManual(true);
		graphView.getViewport().setMaxY(BatteryInfo() + 3);
		graphView.getViewport().setMinY(BatteryInfo() - 3);
		// X bounds stay automatic so appendData can shift the visible range to the newest points.
		if (graphView.getViewport().isXAxisBoundsManual())
			graphView.getViewport().setXAxisBoundsManual(false);
		mSeries1.setAnimated(true);
		timer = new Runnable() {

			@Override
			public void run() {
				FirstData();
				Calendar c = Calendar.getInstance();
				// 12-hour time with seconds and no AM/PM marker, e.g. 3:07:09.
				SimpleDateFormat df = new SimpleDateFormat("h:mm:ss");
				String currentDate = df.format(c.getTime());
				timeView.setText(currentDate);
				// Re-posts itself every second until onPause removes it; the first run comes one
				// second after onResume.
				hander.postDelayed(this, 1000);
			}
		};
		hander.postDelayed(timer, 1000);
		AnalyticsApplication.getInstance().trackScreenView("First Screen");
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
