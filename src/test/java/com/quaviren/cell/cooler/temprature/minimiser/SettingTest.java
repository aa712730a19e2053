/*
 * Checks the Setting screen's six-row list. It shows which rows carry checkboxes, how the
 * temperature and sound boxes write "TempUnit" and "Sound" to the default preferences and how
 * other screens follow them, and which intent or dialog each of the other rows opens. A new
 * Setting activity is built before each test, and rows are reached by position with getChildAt.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;

import dialogs.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	Setting setting;
	ListView list;
	/**
	 * These are the same default preferences the screens read, so values written here are what
	 * FirstScreen, SecondScreen, Scanner and ThirdScreen see.
	 */
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Before
	public void open() {
		StartApp.phone(355);
		setting = Robolectric.buildActivity(Setting.class).setup().get();
		list = (ListView) setting.findViewById(R.id.settingList);
	}

	View row(int position) {
		return list.getChildAt(position);
	}

	CheckBox box(int position) {
		return (CheckBox) row(position).findViewById(R.id.checkbox_unchecked_enabled);
	}

	Intent tap(int position) throws InterruptedException {
		list.performItemClick(row(position), position, 0);
		// Returns the intent started by the tapped row, taken from StartApp.next().
		return StartApp.next();
	}

	@Test
	public void sixRowsOnlyTemperatureAndSoundHaveABox() {
		String[] titles = new String[6];
		for (int i = 0; i < 6; i++) {
			titles[i] = ((TextView) row(i).findViewById(R.id.title_texts)).getText().toString();
			// Only rows 4 and 5, Temperature and Sound, show their checkbox. The other four hide
			// it.
			assertEquals(i >= 4 ? View.VISIBLE : View.GONE, box(i).getVisibility());
		}
		assertArrayEquals(new String[] { "Feedback", "About Us", "Rate Us", "Share", "Temperature", "Sound" }, titles);
		setting.onBackPressed();
		assertTrue(setting.isFinishing());
	}

	@Test
	public void temperatureBoxSetsTheUnitThatTheScreensShow() {
		// A checked box means Celsius. One click stores "F", and a second click stores "C" again.
		assertTrue(box(4).isChecked());
		box(4).performClick();
		assertEquals("F", prefs.getString("TempUnit", null));
		FirstScreen first = Robolectric.buildActivity(FirstScreen.class).setup().get();
		GraphView graph = (GraphView) first.findViewById(R.id.graphView);
		assertTrue(graph.getGridLabelRenderer().getLabelFormatter().formatLabel(95, false).endsWith("°F"));
		// In Fahrenheit the viewport top is 95.9 + 3 = 98.9, the same margin of 3 used for
		// Celsius.
		assertEquals(98.9, graph.getViewport().getMaxY(false), 0.001);
		// An empty scan result lets SecondScreen open with no rows, since only its unit sign is
		// checked here.
		Scanner.scannedApps = new ArrayList<RAM_Apps>();
		SecondScreen second = Robolectric.buildActivity(SecondScreen.class).setup().get();
		assertEquals("°F", ((TextView) second.findViewById(R.id.seekArcProgressSign)).getText().toString());
		box(4).performClick();
		assertEquals("C", prefs.getString("TempUnit", null));
	}

	@Test
	public void soundBoxTurnsTheScannerAndFanSoundsOff() {
		final List<Object> players = new ArrayList<Object>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		assertTrue(box(5).isChecked());
		box(5).performClick();
		assertFalse(prefs.getBoolean("Sound", true));
		Robolectric.buildActivity(Scanner.class).create();
		Robolectric.buildActivity(ThirdScreen.class, new Intent().putExtra("totalApps", 0)).setup();
		// With sound off, neither the scan nor the cooling screen creates any MediaPlayer.
		assertEquals(0, players.size());
		box(5).performClick();
		assertTrue(prefs.getBoolean("Sound", false));
	}

	@Test
	public void redrawnRowsKeepTheUnitAfterSoundIsTurnedOff() {
		box(5).performClick();
		((Setting_adpator) list.getAdapter()).notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("C", prefs.getString("TempUnit", "C"));
		assertTrue(box(4).isChecked());
	}

	@Test
	public void feedbackSendsAnEmailOrAsksForAnEmailApp() throws Exception {
		Intent email = tap(0);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		assertArrayEquals(new String[] { "feedback@mail.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The subject joins the version with the device model and the OS release, both read from
		// Build.
		assertEquals("Feedback - Version 1.0[" + Build.MODEL + "-" + Build.VERSION.RELEASE + "]", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// From here on, a started intent that no installed activity resolves fails, so the second
		// tap shows the toast instead of sending.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		list.performItemClick(row(0), 0, 0);
		assertEquals("Plz Install app for email", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutUsShowsOneButtonThatCloses() {
		list.performItemClick(row(1), 1, 0);
		CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
		assertEquals("About Us", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		assertEquals("Version 1.0\nCopyright 2026 Quaviren\nAll rights reserved", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
		// The About dialog is built without negative text, so only the positive button shows, and
		// tapping it closes the dialog.
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_negative).getVisibility());
		dialog.findViewById(R.id.dialog_positive).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rateUsOpensTheStorePage() throws Exception {
		Intent store = tap(2);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.quaviren.cell.cooler.temprature.minimiser", store.getDataString());
	}

	@Test
	public void shareOffersTheAppsLink() throws Exception {
		Intent chooser = tap(3);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent sits inside the chooser, under EXTRA_INTENT, and is sent as plain text
		// containing the app's store details link.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.quaviren.cell.cooler.temprature.minimiser"));
	}
}
