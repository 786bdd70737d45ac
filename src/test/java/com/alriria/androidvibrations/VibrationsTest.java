/*
 * Drives AndroidVibrations and a VibrationController on the Robolectric application and reads
 * ShadowVibrator, whose last length and vibrating flag show what the controller's thread played.
 * Patterns play on that thread, so every check polls through waitFor. staysQuiet proves a pattern
 * has ended by cancelling the vibrator and confirming nothing restarts it for a set time. tearDown
 * stops both objects and waits for quiet so no late pulse reaches the next test.
 */
package com.alriria.androidvibrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.alriria.util.VibrationController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * AndroidVibrations and its VibrationController as a game calls them; Robolectric's ShadowVibrator
 * records what the controller's thread plays.
 */
@RunWith(RobolectricTestRunner.class)
public class VibrationsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	private final ShadowVibrator shadowVibrator = shadowOf(vibrator);
	/**
	 * JUnit builds a new test instance per test, so these objects are fresh each time; only
	 * threads left running could carry over.
	 */
	private final AndroidVibrations vibrations = new AndroidVibrations();
	private final VibrationController controller = new VibrationController(context);

	@After
	public void tearDown() {
		vibrations.stop();
		controller.stopVibrationThread();
		// Repeats until a full 100 ms passes with no new vibration after a cancel, so a loop still
		// finishing its pattern cannot vibrate during the next test.
		waitFor(() -> staysQuiet(100));
	}

	private static void waitFor(BooleanSupplier condition) {
		// Gives up after 5 s; the failed assertion ends the test instead of letting it hang.
		long deadline = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			sleep(10);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// BooleanSupplier lambdas cannot throw checked exceptions, so an interrupt fails the
			// test as an AssertionError.
			throw new AssertionError(e);
		}
	}

	/** Nothing vibrates for the given time after the vibrator is cancelled. */
	private boolean staysQuiet(long millis) {
		// Cancelling first clears the vibrating flag, so any vibration seen after the sleep began
		// during it.
		vibrator.cancel();
		sleep(millis);
		return !shadowVibrator.isVibrating();
	}

	private void awaitNextVibration() {
		// Clearing the flag first makes the wait end only on a vibration started after this call,
		// not one already playing.
		vibrator.cancel();
		waitFor(shadowVibrator::isVibrating);
	}

	private boolean lastVibrationBetween(long min, long max) {
		// ShadowVibrator keeps only the length of the most recent vibrate call.
		return shadowVibrator.getMilliseconds() >= min && shadowVibrator.getMilliseconds() <= max;
	}

	@Test
	public void callsBeforeInitAreHarmless() {
		// Before init none of these calls may throw, vibrate, toast or leave the object paused.
		vibrations.vibrate(100);
		vibrations.vibrateCasting();
		vibrations.vibrateBiting();
		vibrations.vibrateBiting(2f);
		vibrations.vibrateBiting(3, 2f);
		vibrations.vibrateFishCaught();
		vibrations.vibrateFishCaught(-1);
		vibrations.pause(true);
		vibrations.stopVibration();
		vibrations.showVersionMessage();
		vibrations.stop();

		assertFalse(vibrations.isPaused());
		assertFalse(shadowVibrator.isVibrating());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void afterInitEachPatternReachesTheVibrator() {
		vibrations.init(context);
		vibrations.showVersionMessage();
		assertEquals("Android Vibrations v0.01", ShadowToast.getTextOfLatestToast());

		vibrations.vibrate(123);
		// A plain vibrate reaches the vibrator at once, so its length is checked without waiting.
		assertEquals(123, shadowVibrator.getMilliseconds());

		// One bite at intensity 0.1 is expected to give a single pulse of 20 to 40 ms.
		vibrations.vibrateBiting(1, 0.1f);
		waitFor(() -> shadowVibrator.isVibrating() && lastVibrationBetween(20, 40));
		waitFor(() -> staysQuiet(150));

		vibrations.vibrateFishCaught(2);
		// Skips any pulse already playing and waits for a fresh one from the two-count pattern.
		awaitNextVibration();
		assertTrue(lastVibrationBetween(15, 40));
		waitFor(() -> staysQuiet(200));

		vibrations.vibrateCasting();
		waitFor(() -> shadowVibrator.getMilliseconds() == 8);
	}

	@Test
	public void bitingIsReportedWhileTheFishBites() {
		controller.startVibrationThread();
		controller.vibrateBiting(2, 1f);
		// isFishBiting is true while the two bites play and false after; the final wait also asks
		// for 600 ms of quiet so the pattern is really over.
		waitFor(controller::isFishBiting);
		// The bite time is set just after the flag, once the vibrator is told.
		waitFor(() -> controller.getFishBiteTime() > 0);
		waitFor(() -> !controller.isFishBiting() && staysQuiet(600));
	}

	@Test
	public void aCountEndsTheFishCaughtPatternAndMinusOneRunsUntilStopped() {
		controller.startVibrationThread();
		controller.vibrateFishCaught(3);
		// A count of 3 ends on its own and raises the completion flag.
		waitFor(controller::isFishCaughtVibrationComplete);
		waitFor(() -> staysQuiet(200));

		controller.vibrateFishCaught(-1);
		// With -1 the pattern repeats: five fresh pulses in a row show it keeps going and never
		// reports complete.
		for (int pass = 0; pass < 5; pass++) {
			awaitNextVibration();
			assertFalse(controller.isFishCaughtVibrationComplete());
		}
		controller.stopVibration();
		// stopVibration marks the pattern complete immediately, before the thread has gone quiet.
		assertTrue(controller.isFishCaughtVibrationComplete());
		waitFor(() -> staysQuiet(200));
	}

	@Test
	public void pauseHoldsThePatternsBack() {
		vibrations.init(context);
		vibrations.pause(true);
		assertTrue(vibrations.isPaused());
		vibrations.vibrateFishCaught(-1);
		// While paused, the endless pattern plays nothing for 300 ms; unpausing lets a new pulse
		// through.
		assertTrue(staysQuiet(300));

		vibrations.pause(false);
		assertFalse(vibrations.isPaused());
		awaitNextVibration();
	}

	@Test
	public void afterStopPatternCallsHaveNoEffect() {
		vibrations.init(context);
		vibrations.stop();
		vibrations.vibrateCasting();
		vibrations.vibrateBiting();
		vibrations.vibrateFishCaught(-1);
		// After stop, none of the patterns queued later plays.
		assertTrue(staysQuiet(300));
	}

	@Test
	public void stopWaitsForTheLoopAndARestartRunsOneLoop() {
		Set<Thread> loops = ConcurrentHashMap.newKeySet();
		// The subclass records each thread that enters threadLoop, so the test can see whether
		// stop ended the loop and how many loops run after a restart.
		VibrationController looping = new VibrationController(context) {
			@Override
			protected void threadLoop() {
				loops.add(Thread.currentThread());
				super.threadLoop();
			}
		};
		looping.startVibrationThread();
		looping.vibrateFishCaught(-1);
		awaitNextVibration();
		looping.stopVibrationThread();
		for (Thread loop : loops) {
			// stopVibrationThread must not return while a loop thread is still alive.
			assertFalse(loop.isAlive());
		}

		// Casting blocks its loop for 1.5 s, longer than the stop waits.
		looping.startVibrationThread();
		looping.vibrateCasting();
		awaitNextVibration();
		looping.stopVibrationThread();
		looping.startVibrationThread();
		// Clearing at 800 ms and counting over the next 100 ms keeps only threads that entered
		// threadLoop then; the test needs exactly one, so the earlier casting loop must not be
		// looping beside the restarted one.
		sleep(800);
		loops.clear();
		sleep(100);
		assertEquals(1, loops.size());
		looping.stopVibrationThread();
	}
}
