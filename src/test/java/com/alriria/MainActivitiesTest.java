/*
 * Opens each MainActivity under Robolectric and checks how many views it puts in its content
 * frame: none for backup and email, one for motion sensors and vibrations.
 */
package com.alriria;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivitiesTest {

	private static int shownViews(Class<? extends Activity> activityClass) {
		Activity activity = Robolectric.buildActivity(activityClass).setup().get();
		// setContentView fills the android.R.id.content frame, so its child count is 1 once a
		// layout is set and 0 when none is.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
	}

	@Test
	public void eachMainActivityOpensAndTheTwoWithALayoutShowIt() {
		assertEquals(0, shownViews(com.alriria.androidbackup.MainActivity.class));
		assertEquals(0, shownViews(com.alriria.androidemail.MainActivity.class));
		assertEquals(1, shownViews(com.alriria.androidmotionsensors.MainActivity.class));
		assertEquals(1, shownViews(com.alriria.androidvibrations.MainActivity.class));
	}
}
