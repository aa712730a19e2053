/*
 * Test helpers that play the phone and start the app on Robolectric: phone publishes the battery
 * state and media setup, launch starts the manifest's launcher activity, and next polls for the
 * screen it opens. phone has to come first, because setup in launch already runs the launcher's
 * lifecycle.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Starts the app as the phone does, with Robolectric as the phone: mvn -q test -Dtest=StartApp.
 * It prints the screen that the launcher activity opens and the temperature that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * The phone's part: a battery at the given temperature, in tenths of a degree, and sounds that
	 * the media player can open.
	 */
	static void phone(int temperature) {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// The temperature is in tenths of a degree, so 355 reads as 35.5.
		battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature);
		// Because it is sticky, any later registerReceiver for this action is handed it, including
		// a call with a null receiver.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
		// Each data source gets default media info, so Robolectric's media player does not reject
		// sounds it has no info for.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * Starts the manifest's launcher activity and waits, in real time, for the screen it opens.
	 */
	static Intent launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// This is null when the manifest declares no launcher activity, and activityOf then fails
		// on it.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(activityOf(launcher), launcher).setup();
		return next();
	}

	/**
	 * Waits, in real time, for the next screen that the app starts, running the main thread's
	 * tasks meanwhile.
	 */
	static Intent next() throws InterruptedException {
		Intent next = null;
		// The loop runs at most 100 rounds of 50 ms, about five seconds, and returns null if
		// nothing starts by then.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			// Each call takes the oldest recorded start off the queue, so a later call sees only
			// newer ones.
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return next;
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> activityOf(Intent intent) throws ClassNotFoundException {
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	@Test
	public void start() throws Exception {
		phone(355);
		Intent next = launch();
		// Robolectric only records the start, so the screen is built here from that intent.
		Activity screen = Robolectric.buildActivity(activityOf(next), next).setup().get();
		// This advances the main looper's clock by one second and runs the tasks posted within
		// that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("Screen reached: " + screen.getClass().getSimpleName() + ", temperature: "
				+ ((FirstScreen) screen).views.firstText.getText());
	}
}
