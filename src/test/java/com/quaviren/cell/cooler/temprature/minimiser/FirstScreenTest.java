/*
 * Checks FirstScreen under Robolectric with the main looper paused, so time passes only when the
 * test calls idle. It covers the live temperature graph, the dial count, the tips page, the exit
 * dialog, the menu, screen tracking and the number and unit helpers. tapDial and count also sleep
 * in real time, because the counting they wait for runs on the real clock. Each test opens a new
 * FirstScreen through open().
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.Series;

import dialogs.CustomDialog;
import dialogs.SpeedometerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirstScreenTest {

	FirstScreen screen;

	@Before
	public void start() {
		StartApp.phone(355);
	}

	void open() {
		screen = Robolectric.buildActivity(FirstScreen.class).setup().get();
	}

	void unit(String unit) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("TempUnit", unit).commit();
	}

	/**
	 * Advances the paused main looper's clock, so timed callbacks run as if that many milliseconds
	 * had passed.
	 */
	static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	int points() {
		Series<?> series = ((GraphView) screen.findViewById(R.id.graphView)).getSeries().get(0);
		int count = 0;
		// The series is read over an unbounded range, so every point it holds is counted.
		for (Iterator<?> it = series.getValues(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY); it.hasNext(); it.next()) {
			count++;
		}
		return count;
	}

	@Test
	public void liveTemperatureTicksOnceASecondKeepsEightAndStopsOnPause() {
		open();
		GraphView graph = (GraphView) screen.findViewById(R.id.graphView);
		// The y range is the current reading, 35.5, plus or minus 3.
		assertEquals(38.5, graph.getViewport().getMaxY(false), 0.001);
		assertEquals(32.5, graph.getViewport().getMinY(false), 0.001);
		int before = points();
		idle(1000);
		assertEquals(before + 1, points());
		double shown = Double.parseDouble(screen.views.firstText.getText().toString());
		// The shown value must lie within half a degree of 35.5 and always carry two decimal
		// places.
		assertTrue(shown > 35.5 && shown < 36.5);
		assertTrue(screen.views.firstText.getText().toString().matches("\\d+\\.\\d\\d"));
		assertTrue(((TextView) screen.findViewById(R.id.time)).getText().toString().matches("\\d{1,2}:\\d\\d:\\d\\d"));
		assertTrue(graph.getGridLabelRenderer().getLabelFormatter().formatLabel(35, false).endsWith("°C"));
		idle(9000);
		// Nine more seconds would add nine more points, but the series keeps only the last eight,
		// and the viewport's x range follows the series' ends.
		assertEquals(8, points());
		Series<?> series = graph.getSeries().get(0);
		assertEquals(series.getLowestValueX(), graph.getViewport().getMinX(false), 0.001);
		assertEquals(series.getHighestValueX(), graph.getViewport().getMaxX(false), 0.001);
		screen.onPause();
		// After onPause, three more seconds add no points, so the ticking has stopped.
		idle(3000);
		assertEquals(8, points());
	}

	/**
	 * Taps the dial and waits, in real time, for the count to reach its end.
	 */
	SpeedometerView tapDial(String expected) throws InterruptedException {
		open();
		screen.findViewById(R.id.seekArcContainer).performClick();
		// The loop waits up to 100 × 50 ms, five seconds of real time, draining the looper after
		// each pause until the expected text appears.
		for (int i = 0; i < 100 && !expected.equals(screen.views.firstText.getText().toString()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(expected, screen.views.firstText.getText().toString());
		// 600 ms of looper time then pass before the dial is returned for checking.
		idle(600);
		return (SpeedometerView) screen.findViewById(R.id.speedometer);
	}

	@Test
	public void dialCountsUpAndShowsTheCelsiusScale() throws Exception {
		// The count shows the integer 35 while the needle sits at 35.5. The Celsius scale reaches
		// 70, and its three ranges end at 35 and 60, with yellow in the middle.
		SpeedometerView dial = tapDial("35°C");
		assertEquals(35.5, dial.getSpeed(), 0.01);
		assertEquals(70, dial.getMaxSpeed(), 0);
		assertEquals(3, dial.getColoredRanges().size());
		assertEquals(35, dial.getColoredRanges().get(0).end, 0);
		assertEquals(Color.YELLOW, dial.getColoredRanges().get(1).color);
		assertEquals(60, dial.getColoredRanges().get(2).end, 0);
	}

	@Test
	public void dialShowsTheFahrenheitScale() throws Exception {
		unit("F");
		SpeedometerView dial = tapDial("95°F");
		// 35.5 °C is 35.5 × 1.8 + 32 = 95.9 °F. The Fahrenheit scale reaches 160, with ranges
		// ending at 95 and 113 and red as the last range.
		assertEquals(95.9, dial.getSpeed(), 0.01);
		assertEquals(160, dial.getMaxSpeed(), 0);
		assertEquals(95, dial.getColoredRanges().get(0).end, 0);
		assertEquals(113, dial.getColoredRanges().get(1).end, 0);
		assertEquals(Color.RED, dial.getColoredRanges().get(2).color);
	}

	@Test
	public void tipsPageShowsAfterTheHeaderAnimationAndInFifthScreen() throws Exception {
		ActivityController<FirstScreen> controller = Robolectric.buildActivity(FirstScreen.class).create();
		WebView web = (WebView) controller.get().findViewById(R.id.webView);
		// Right after create the tips page is still hidden. It becomes visible only once the
		// screen is shown and 600 ms have passed.
		assertEquals(View.GONE, web.getVisibility());
		screen = controller.start().resume().visible().get();
		idle(600);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rect).getVisibility());
		String page = Constants.getStringFromInputStream(screen.getAssets().open("cooler_en.html"));
		assertTrue(page.contains("Cooling tips"));
		// FirstScreen and FifthScreen both load the same English asset as raw data.
		assertEquals(page, shadowOf(web).getLastLoadData().data);
		FifthScreen fifth = Robolectric.buildActivity(FifthScreen.class).setup().get();
		assertEquals(page, shadowOf((WebView) fifth.findViewById(R.id.webView)).getLastLoadData().data);
	}

	@Test
	public void exitAsksFirstCancelKeepsTheScreenOkClosesIt() {
		open();
		// Back does not finish the screen at once but opens the exit dialog first.
		screen.onBackPressed();
		CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
		assertEquals("Exit", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		assertEquals(screen.getString(R.string.ExitMessage), ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
		assertEquals("OK", ((TextView) dialog.findViewById(R.id.dialog_positive)).getText().toString());
		// The negative button dismisses the dialog and leaves the screen open. Only OK, on a
		// second back press, finishes the screen.
		dialog.findViewById(R.id.dialog_negative).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void menuItemSoundOpensSettings() {
		open();
		assertEquals("Settings", shadowOf(screen).getOptionsMenu().findItem(R.id.sound).getTitle().toString());
		shadowOf(screen).clickMenuItem(R.id.sound);
		assertEquals(Setting.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachScreenReportsItsNameOnResume() {
		open();
		// The first log line under the "Tracker" tag is the name FirstScreen reports when it
		// resumes.
		assertEquals("Screen view: First Screen", ShadowLog.getLogsForTag("Tracker").get(0).msg);
	}

	/**
	 * Runs NumberAnimation and returns the numbers it showed, repeats left out, once it has
	 * stopped.
	 */
	List<String> count(double end) throws InterruptedException {
		open();
		final List<String> shown = new ArrayList<String>();
		TextView text = new TextView(screen);
		text.addTextChangedListener(new TextWatcher() {

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Only changes are recorded, so a number set several times in a row appears once.
				if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(s.toString())) {
					shown.add(s.toString());
				}
			}
		});
		AnimationNumeric.NumberAnimation(text, 0, end, "", 5, screen);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		// Writing "" and then checking that it survives another wait proves the animation posts no
		// more numbers. subList drops this final "" entry.
		text.setText("");
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", text.getText().toString());
		return shown.subList(0, shown.size() - 1);
	}

	@Test
	public void numberAnimationStepsByTwoAboveNineAndStopsOnTheClampedEnd() throws Exception {
		// Counting to 11.5 steps by two from 0 and stops on 11, the integer part of the end,
		// whereas counting to 3 steps by one.
		assertEquals(Arrays.asList("0", "2", "4", "6", "8", "10", "11"), count(11.5));
		assertEquals(Arrays.asList("0", "1", "2", "3"), count(3));
	}

	@Test
	public void temperatureConversionsAreFromTenthsOfADegree() {
		// The input is in tenths of a degree. 355 becomes 35.5 °C, and in Fahrenheit 35.5 × 1.8 +
		// 32 = 95.9, while 0 becomes 32.
		assertEquals(35.5f, Constants.CentiGrade(355), 0.001f);
		assertEquals(95.9f, Constants.FornHite(355), 0.001f);
		assertEquals(32f, Constants.FornHite(0), 0.001f);
	}
}
