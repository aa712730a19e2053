/*
 * Scans the apps running on the device while a scan animation and an optional looping sound play,
 * then opens the next screen with the result. onCreate starts a RamAppsListTask. The task's
 * onPreExecute starts the animation and sound, doInBackground builds the list of RAM_Apps and
 * their memory sizes on a worker thread, and onPostExecute stops the effects and chooses the next
 * activity. The task shares the sound player with the activity through the mediaPlayer field, so
 * the activity's lifecycle methods can stop and restart it. The finished list is handed to
 * SecondScreen through the static scannedApps field.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Scanner class detects the apps currently running on the phone while a
 * scan animation (and optionally a sound) is played.
 **/

public class Scanner extends Activity {
	/**
	 * Copy of the scan result that SecondScreen reads in its onCreate; it is set just before that
	 * activity is started.
	 */
	static ArrayList<RAM_Apps> scannedApps;
	/**
	 * Points at the task's scan sound so onPause, onResume and onBackPressed can stop or restart
	 * it; cleared once the scan ends.
	 */
	MediaPlayer mediaPlayer;

	@Override
	public void onBackPressed() {
		// Only stops the sound; since super is not called, Back does not close this screen and the
		// scan keeps running.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		ImageView scanButton = (ImageView) findViewById(R.id.scan);
		RamAppsListTask ramAppsList;
		ramAppsList = new RamAppsListTask(this, scanButton);
		ramAppsList.execute(new Void[0]);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsApplication.getInstance().trackScreenView("Scanner Screen");
		// A scan sound stopped in onPause plays again while the scan still runs.
		if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			try {
				// A player stopped by onPause must be prepared again before start can play it.
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * RamAppsListTask collects the list of running apps and creates the list of
	 * RAM_Apps class having the proper formats for display
	 */
	public class RamAppsListTask extends AsyncTask implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Filled on the worker thread by runningAppProcess or runningServices, then read in
		 * onScanFinished on the UI thread after doInBackground has returned.
		 */
		ArrayList<RAM_Apps> apps = new ArrayList<RAM_Apps>();
		Context context;
		RamAppsListTask selfTask;
		View animatedView;
		int totalMemory, appCount;
		private ActivityManager activityManager;
		SharedPreferences prefs;
		MediaPlayer scanSound;

		public RamAppsListTask(Context context, View animatedView) {
			this.context = context;
			this.animatedView = animatedView;
			selfTask = this;
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
		}

		/**
		 * collectRunningApps collect the list of running apps and store in List
		 */

		protected String collectRunningApps(Void... params) {
			ActivityManager m = (ActivityManager) context
					.getSystemService(Activity.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> runningProcesses = m
					.getRunningAppProcesses();
			// With more than five processes the process list is used; with five or fewer, running
			// services are listed instead, with no cap on how many are returned.
			if (runningProcesses.size() > 5) {
				runningAppProcess(runningProcesses);

			} else {
				List<ActivityManager.RunningServiceInfo> runningServices = m
						.getRunningServices(Integer.MAX_VALUE);
				runningServices(runningServices);
			}
			// The returned string goes to onScanFinished, which does not read it.
			return "";
		}

		protected void onScanFinished(String result) {
			super.onPostExecute(result);
			animatedView.clearAnimation();
			if (scanSound != null && scanSound.isPlaying()) {
				scanSound.stop();
			}
			// Releasing the player also clears the activity's reference, so onResume and onPause
			// skip it afterwards.
			if (scanSound != null) {
				scanSound.release();
				mediaPlayer = null;
			}
			// A scan within the cooling period skips the app list and goes to AlreadyClean.
			if (!getCoolingPeriod()) {
				appCount = apps.size();
				Intent nextActivity = new Intent(Scanner.this,
						SecondScreen.class);
				// A shallow copy of the list goes into the static field before SecondScreen
				// starts, so that screen sees the finished list.
				scannedApps = (ArrayList<RAM_Apps>) apps.clone();
				startActivity(nextActivity);
				Scanner.this.finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			} else {

				Intent nextActivity = new Intent(Scanner.this, AlreadyClean.class);
				startActivity(nextActivity);
				Scanner.this.finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// Runs on a worker thread; the params are the empty Void array given to execute, so
			// the cast holds.
			return this.collectRunningApps((Void[]) params);
		}

		public boolean getCoolingPeriod() {
			if (prefs != null) {
				// A missing time preference reads as 0, so the difference is large and no cooling
				// period applies. 600000 ms is ten minutes, so a time saved 4 minutes ago (240000
				// ms) returns true.
				long difference = System.currentTimeMillis() - prefs.getLong("time", 0);
				if (difference < 600000) {
					return true;
				}
			}
			return false;
		}

		@Override
		protected void onPostExecute(Object result) {
			this.onScanFinished((String) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				animatedView.startAnimation(AnimationUtils.loadAnimation(
						context, R.anim.scanner_anim));
				// Sound is on unless the preference is false, and the player loops until
				// onScanFinished stops it. Any failure here is only logged, so the scan still
				// starts.
				if (prefs.getBoolean("Sound", true)) {
					this.scanSound = MediaPlayer.create(context,R.raw.scanner_long);
					this.scanSound.setLooping(true);
					this.scanSound.start();
					mediaPlayer = this.scanSound;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public int process_memory() {
			int totalPss = 0;
			try {
				this.activityManager = ((ActivityManager) this.context
						.getSystemService(Context.ACTIVITY_SERVICE));
				// Builds the pid array in list order, and the returned MemoryInfo array is read by
				// the same index, so each app's size matches its own pid. For example, PSS values
				// of 1200 and 3400 give a total of 4600, in kilobytes as Debug.MemoryInfo reports
				// them.
				int[] ids = new int[apps.size()];
				for (int i = 0; i < apps.size(); i++) {
					ids[i] = apps.get(i).pId;
				}
				Debug.MemoryInfo[] memoryInfo = activityManager
						.getProcessMemoryInfo(ids);
				for (int i = 0; i < memoryInfo.length; i++) {
					totalPss += memoryInfo[i].getTotalPss();
					apps.get(i).setSize(memoryInfo[i].getTotalPss());
				}
			} catch (Throwable ignored) {
			}

			return totalPss;
		}

		public void runningAppProcess(
				List<ActivityManager.RunningAppProcessInfo> listApps) {
			final PackageManager pm = context.getPackageManager();
			if (listApps != null) {
				for (int i = 0; i < listApps.size(); i++) {
					ActivityManager.RunningAppProcessInfo info = listApps.get(i);
					RAM_Apps app = new RAM_Apps();
					app.setPackageName(info.processName);
					app.pId = info.pid;
					// Every app found starts selected, so SecondScreen shows it checked.
					app.setSelected(true);
					CharSequence c = null;
					try {
						ApplicationInfo ai = pm.getApplicationInfo(
								listApps.get(i).processName, PackageManager.GET_META_DATA);
						c = pm.getApplicationLabel(ai);
					} catch (final NameNotFoundException e) {
						e.printStackTrace();
					}
					// When no label is found, c stays null and the title becomes the text null,
					// but such an app is not added below.
					app.setTitle(c + "");
					try {
						app.icon = pm.getApplicationIcon(pm.getApplicationInfo(
								listApps.get(i).processName, PackageManager.GET_META_DATA));
					} catch (final NameNotFoundException e) {
						e.printStackTrace();
					}
					// Apps without a label are left out, as is the one fixed package name.
					if (!info.processName
							.equalsIgnoreCase("com.easylogics.device.cooler.heat.minimiser")
							&& c != null) {
							apps.add(app);
					}
				}
				// Runs only after the list is final, since process_memory reads the pids from
				// apps.
				this.totalMemory = this.process_memory();
			}
		}

		/**
		 * Same steps as runningAppProcess, but keyed on each service's process name, so a process
		 * that runs several services is added once per service.
		 */
		public void runningServices(
				List<ActivityManager.RunningServiceInfo> listApps) {
			final PackageManager pm = context.getPackageManager();
			if (listApps != null) {
				for (int i = 0; i < listApps.size(); i++) {
					ActivityManager.RunningServiceInfo info = listApps.get(i);
					RAM_Apps app = new RAM_Apps();
					app.setPackageName(info.process);
					app.pId = info.pid;
					app.setSelected(true);
					CharSequence c = null;

					try {
						ApplicationInfo ai = pm.getApplicationInfo(
								listApps.get(i).process, PackageManager.GET_META_DATA);
						c = pm.getApplicationLabel(ai);
					} catch (final NameNotFoundException e) {
						e.printStackTrace();
					}

					app.setTitle(c + "");
					try {
						app.icon = pm.getApplicationIcon(pm.getApplicationInfo(
								listApps.get(i).process, PackageManager.GET_META_DATA));
					} catch (final NameNotFoundException e) {
						e.printStackTrace();
					}
					if (!info.process
							.equalsIgnoreCase("com.easylogics.device.cooler.heat.minimiser")
							&& c != null) {
						apps.add(app);
					}
				}
				this.totalMemory = this.process_memory();
			}
		}
	}
}
