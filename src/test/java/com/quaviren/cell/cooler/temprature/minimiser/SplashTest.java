/*
 * Launches the app as StartApp does, with the battery at 355 (35.5 degrees). It checks that
 * FirstScreen is the next screen started and that activity_executed was stored true in
 * ActivityPREF.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashOpensFirstScreenAndStoresThatItRan() throws Exception {
		StartApp.phone(355);
		Intent next = StartApp.launch();
		assertEquals(FirstScreen.class.getName(), next.getComponent().getClassName());
		// The default of false makes the check fail when the key was never written at all.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("ActivityPREF", 0).getBoolean("activity_executed", false));
	}
}
