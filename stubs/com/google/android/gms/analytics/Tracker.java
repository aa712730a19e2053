package com.google.android.gms.analytics;

import android.util.Log;

/**
 * Stand-in for the analytics service's tracker, which is not rebuilt here: it only logs each
 * screen name it is handed.
 */
public class Tracker {

	public void sendScreenView(String screenName) {
		Log.i("Tracker", "Screen view: " + screenName);
	}
}
