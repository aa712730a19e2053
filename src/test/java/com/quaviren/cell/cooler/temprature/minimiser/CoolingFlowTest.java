/*
 * Runs the cooling flow screen by screen under Robolectric: Scanner, SecondScreen, ThirdScreen,
 * then ForthScreen or AlreadyClean. The Phone shadow supplies memory figures per pid and records
 * which packages are killed. The install and processes helpers decide what the scan finds, and
 * cooledAgo presets the time of the last cooling. Scanner.scannedApps is static and carries the
 * scan result into SecondScreen, so secondScreen() refills it before building that screen. Each
 * test then reads the next started intent through StartApp.next() to check where the flow goes.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.Debug;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registering Phone here sends every ActivityManager call of the code under test to that shadow in
 * every test of this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoolingFlowTest.Phone.class)
public class CoolingFlowTest {

	/**
	 * The phone's side of the activity manager: memory info for each pid (pid times 1024 KB), and
	 * every package whose background processes are killed.
	 */
	@Implements(ActivityManager.class)
	public static class Phone extends ShadowActivityManager {
		/**
		 * Static, so it outlives a single test. phone() clears it before each test, and the list
		 * keeps the order of the kills.
		 */
		static final List<String> killed = new ArrayList<String>();

		@Implementation
		protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
			Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
			for (int i = 0; i < pids.length; i++) {
				infos[i] = new Debug.MemoryInfo();
				// Worked example: pid 4 reports 4 × 1024 = 4096 KB, so each app's expected size
				// can be computed from its pid.
				infos[i].dalvikPss = pids[i] * 1024;
			}
			return infos;
		}

		@Implementation
		protected void killBackgroundProcesses(String packageName) {
			killed.add(packageName);
		}
	}

	Context app = RuntimeEnvironment.getApplication();
	/**
	 * Collects every MediaPlayer created during a test, in creation order, so index 0 is the first
	 * sound the flow started.
	 */
	List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void phone() {
		StartApp.phone(355);
		Phone.killed.clear();
		// The listener is replaced before each test, so players created in earlier tests never
		// reach this list.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/**
	 * An installed app, labelled "App " and its package name.
	 */
	void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// The scan uses this label as the app's title, which is why the expected titles read "App
		// p1" and so on.
		info.applicationInfo.nonLocalizedLabel = "App " + packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/**
	 * Running processes p1, p2, ... with pids 1, 2, ...
	 */
	void processes(int count) {
		List<RunningAppProcessInfo> running = new ArrayList<RunningAppProcessInfo>();
		for (int i = 1; i <= count; i++) {
			// Each process name is also the package name that install() registers, so a process is
			// listed only when a package with its name exists.
			running.add(new RunningAppProcessInfo("p" + i, i, null));
		}
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(running);
	}

	Intent scan() throws Exception {
		// The activity is only created, not resumed. The scan animation and the first player are
		// checked before StartApp.next() returns the screen the scan opens when it finishes.
		ActivityController<Scanner> scanner = Robolectric.buildActivity(Scanner.class).create();
		assertNotNull(scanner.get().findViewById(R.id.scan).getAnimation());
		assertTrue(players.get(0).isPlaying());
		return StartApp.next();
	}

	List<String> titles() {
		List<String> titles = new ArrayList<String>();
		for (RAM_Apps scanned : Scanner.scannedApps) {
			// The scan marks every app it finds as selected. This helper checks that while
			// collecting the titles in scan order.
			assertTrue(scanned.isSelected());
			titles.add(scanned.getTitle());
		}
		return titles;
	}

	@Test
	public void scanListsTheLabelledRunningProcessesAndOpensSecondScreen() throws Exception {
		FirstScreen first = Robolectric.buildActivity(FirstScreen.class).setup().get();
		first.findViewById(R.id.rect).performClick();
		assertEquals(Scanner.class.getName(), StartApp.next().getComponent().getClassName());
		processes(6);
		// p3 is left out on purpose. Its process runs but has no installed package, so it is
		// missing from the expected titles.
		for (String name : new String[] { "p1", "p2", "p4", "p5", "p6" }) {
			install(name);
		}
		Intent next = scan();
		assertTrue(players.get(0).isLooping());
		// END means the player has been released once the scan moved on.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		assertEquals(SecondScreen.class.getName(), next.getComponent().getClassName());
		assertEquals(Arrays.asList("App p1", "App p2", "App p4", "App p5", "App p6"), titles());
		// Index 2 is p4, with pid 4, so its size is 4 × 1024 = 4096.
		assertEquals(4096, Scanner.scannedApps.get(2).getSize(), 0);
	}

	@Test
	public void fiveProcessesOrFewerListTheRunningServices() throws Exception {
		// With only five processes, the listed apps come from the running services. p1 is
		// installed but not listed, and s2 has no package, so only s1 remains.
		processes(5);
		install("p1");
		install("s1");
		RunningServiceInfo service = new RunningServiceInfo();
		service.process = "s1";
		service.pid = 7;
		RunningServiceInfo unlabelled = new RunningServiceInfo();
		unlabelled.process = "s2";
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(service, unlabelled));
		scan();
		assertEquals(Arrays.asList("App s1"), titles());
		// Service s1 has pid 7, so its size is 7 × 1024 = 7168.
		assertEquals(7168, Scanner.scannedApps.get(0).getSize(), 0);
	}

	void cooledAgo(long millis) {
		// Stores the time of the last cooling under "time", in milliseconds, as if it happened
		// millis ago.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("time", System.currentTimeMillis() - millis).commit();
	}

	@Test
	public void scanWithinTenMinutesOfCoolingOpensAlreadyClean() throws Exception {
		// One minute ago is inside the ten-minute cooling period, so the scan sends the user to
		// AlreadyClean instead of SecondScreen.
		cooledAgo(60000);
		assertEquals(AlreadyClean.class.getName(), scan().getComponent().getClassName());
	}

	/**
	 * The clock is the real one, so the side under ten minutes keeps a margin of 100 ms.
	 */
	@Test
	public void coolingPeriodEndsAtTenMinutes() {
		// Only getCoolingPeriod is used here, so the second constructor argument can be null. With
		// no stored "time", no cooling period is active.
		Scanner.RamAppsListTask task = new Scanner().new RamAppsListTask(app, null);
		assertFalse(task.getCoolingPeriod());
		cooledAgo(599900);
		assertTrue(task.getCoolingPeriod());
		// Exactly 600000 ms, ten minutes, already counts as outside the period.
		cooledAgo(600000);
		assertFalse(task.getCoolingPeriod());
	}

	/**
	 * SecondScreen as the scan leaves it, with apps a, b and c of 1, 2 and 3 MB.
	 */
	SecondScreen secondScreen() {
		Scanner.scannedApps = new ArrayList<RAM_Apps>();
		for (String name : new String[] { "a", "b", "c" }) {
			// The size is the list's current length plus one, times 1024 KB, so a, b and c get
			// 1024, 2048 and 3072, which is 1, 2 and 3 MB.
			RAM_Apps scanned = new RAM_Apps(1024 * (Scanner.scannedApps.size() + 1), "App " + name);
			scanned.setPackageName(name);
			scanned.setSelected(true);
			// A drawable is set because each list row shows the app's icon.
			scanned.icon = app.getResources().getDrawable(R.drawable.fan);
			Scanner.scannedApps.add(scanned);
		}
		return Robolectric.buildActivity(SecondScreen.class).setup().get();
	}

	@Test
	public void chooseAppsShowsEachAppAndATapTogglesIt() throws Exception {
		SecondScreen second = secondScreen();
		ListView list = (ListView) second.findViewById(R.id.listView);
		View row = list.getChildAt(1);
		assertEquals("App b", ((TextView) row.findViewById(R.id.app_title)).getText().toString());
		// 2048 KB is shown as "2 MB", the same formatting that formatSizeIsInKilobytes checks.
		assertEquals("2 MB", ((TextView) row.findViewById(R.id.app_size)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.app_icon)).getDrawable());
		CheckBox box = (CheckBox) row.findViewById(R.id.check_box);
		assertTrue(box.isChecked());
		// A tap on a row flips both its checkbox and the selected flag of the matching entry in
		// second.apps, and a second tap flips them back.
		list.performItemClick(row, 1, 0);
		assertFalse(box.isChecked());
		assertFalse(second.apps.get(1).isSelected());
		list.performItemClick(row, 1, 0);
		assertTrue(box.isChecked());
		assertTrue(second.apps.get(1).isSelected());
		assertEquals("°C", ((TextView) second.findViewById(R.id.seekArcProgressSign)).getText().toString());
		assertEquals("CPU is OK", ((TextView) second.findViewById(R.id.seekArcProgressLabel)).getText().toString());
		second.findViewById(R.id.button_notNow).performClick();
		assertEquals(FirstScreen.class.getName(), StartApp.next().getComponent().getClassName());
		// Both "not now" and back lead to FirstScreen, and each opening is read separately from
		// StartApp.next().
		second.onBackPressed();
		assertEquals(FirstScreen.class.getName(), StartApp.next().getComponent().getClassName());
	}

	@Test
	public void coolDownKillsTheSelectedAppsOnlyAndOpensThirdScreen() throws Exception {
		SecondScreen second = secondScreen();
		ListView list = (ListView) second.findViewById(R.id.listView);
		// Deselecting b leaves only a and c selected for the cool-down.
		list.performItemClick(list.getChildAt(1), 1, 0);
		second.findViewById(R.id.button).performClick();
		// The kills come in reverse list order, c before a. Deselected apps are never killed and
		// remain in second.apps.
		assertEquals(Arrays.asList("c", "a"), Phone.killed);
		assertEquals("App b", second.apps.get(0).getTitle());
		assertEquals(1, second.apps.size());
		Intent next = StartApp.next();
		assertEquals(ThirdScreen.class.getName(), next.getComponent().getClassName());
		// The count passed on to ThirdScreen is 3, even though b was deselected.
		assertEquals(3, next.getIntExtra("totalApps", 0));
	}

	@Test
	public void coolingTurnsTheFanFlipsWithParticlesAndOpensTheResult() throws Exception {
		// The controller is stepped up to resume without becoming visible, so the hierarchy
		// listener can be attached before visible() starts the animation.
		ActivityController<ThirdScreen> controller = Robolectric.buildActivity(ThirdScreen.class, new Intent().putExtra("totalApps", 3));
		ThirdScreen third = controller.create().start().postCreate(null).resume().get();
		assertNotNull(third.fanImage.getAnimation());
		assertTrue(players.get(0).isPlaying());
		final List<View> added = new ArrayList<View>();
		final List<View> removed = new ArrayList<View>();
		((ViewGroup) third.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

			public void onChildViewAdded(View parent, View child) {
				added.add(child);
			}

			public void onChildViewRemoved(View parent, View child) {
				removed.add(child);
			}
		});
		controller.visible();
		Intent next = StartApp.next();
		assertEquals(third.getString(R.string.cpu_ok_now), third.statusText.getText().toString());
		// After cooling, "time" holds a moment within the last ten seconds, so a scan right
		// afterwards finds the cooling period active.
		assertTrue(System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(app).getLong("time", 0) < 10000);
		assertEquals(R.drawable.ok_reverse, shadowOf(third.fanImage.getDrawable()).getCreatedFromResId());
		// The cooling animation adds 20 views to the content frame, and every one of them, in the
		// same order, is removed again.
		assertEquals(20, added.size());
		assertEquals(added, removed);
		assertEquals(ForthScreen.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("totalApps", 0));
		third.onBackPressed();
		assertEquals(FirstScreen.class.getName(), StartApp.next().getComponent().getClassName());
		// Back from ThirdScreen also stores 1 under "Already".
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("Already", 0));
	}

	/**
	 * The cards of the result and already-clean screens: all shown, the promo card's link matches
	 * its entry, the tip cards open FifthScreen, and back opens FirstScreen.
	 */
	void checkCards(Activity screen) throws Exception {
		// keywords and titles are parallel arrays indexed by the promo's tag minus one, so tags
		// run from 1 to 5.
		String[] keywords = { "charging", "battery", "cleaner", "wifi", "flashlight" };
		int[] titles = { R.string.chargerTitle, R.string.batteryTitle, R.string.CleanerTitle, R.string.WifiTitle, R.string.LEDTitle };
		for (int id : new int[] { R.id.containerAds, R.id.containerOverheating, R.id.containerCooler, R.id.containerfire }) {
			assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
		}
		View promo = screen.findViewById(R.id.containerAds);
		int entry = (Integer) promo.getTag() - 1;
		assertEquals(screen.getString(titles[entry]), ((TextView) screen.findViewById(R.id.titleAds)).getText().toString());
		// A tap on the promo opens a VIEW intent whose data contains the keyword that matches the
		// tag.
		promo.performClick();
		Intent store = StartApp.next();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().contains(keywords[entry]));
		for (int id : new int[] { R.id.containerOverheating, R.id.containerCooler, R.id.containerfire }) {
			screen.findViewById(id).performClick();
			assertEquals(FifthScreen.class.getName(), StartApp.next().getComponent().getClassName());
		}
		screen.onBackPressed();
		assertEquals(FirstScreen.class.getName(), StartApp.next().getComponent().getClassName());
	}

	@Test
	public void resultShowsTheNumberAndItsCards() throws Exception {
		ForthScreen forth = Robolectric.buildActivity(ForthScreen.class, new Intent().putExtra("totalApps", 3)).setup().get();
		assertEquals("3" + forth.getString(R.string.lockandLeave), ((TextView) forth.findViewById(R.id.killApps)).getText().toString());
		checkCards(forth);
	}

	@Test
	public void alreadyCleanShowsItsMessageAndTheCards() throws Exception {
		AlreadyClean clean = Robolectric.buildActivity(AlreadyClean.class).setup().get();
		assertTrue(((TextView) clean.findViewById(R.id.killApps)).getText().toString().contains("Already clean"));
		checkCards(clean);
	}

	@Test
	public void formatSizeIsInKilobytes() {
		// The input is in KB. 1023 stays in KB, 1536 KB is 1.5 MB and is shown as "1 MB", and
		// 2097152 KB is 2048 × 1024 KB, shown as "2 GB".
		assertEquals("1023 KB", Constants.formatSize(1023));
		assertEquals("1 MB", Constants.formatSize(1536));
		assertEquals("2 GB", Constants.formatSize(2097152));
	}
}
