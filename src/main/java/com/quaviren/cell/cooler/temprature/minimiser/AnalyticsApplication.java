/*
 * Holds the one running Application and its tracker, so that any screen can reach them through
 * getInstance and report its name through trackScreenView.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application. Every screen reports its name here on resume, and it is handed on to the
 * analytics tracker.
 */
public class AnalyticsApplication extends Application {

	/**
	 * Static and set only in onCreate, so getInstance returns null until the Application has been
	 * created.
	 */
	private static AnalyticsApplication mInstance;
	private Tracker mTracker;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		mTracker = new Tracker();
	}

	/**
	 * The running instance, set in onCreate.
	 */
	public static AnalyticsApplication getInstance() {
		return mInstance;
	}

	public void trackScreenView(String screenName) {
		mTracker.sendScreenView(screenName);
	}
}
