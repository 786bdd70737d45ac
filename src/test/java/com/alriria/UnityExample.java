/*
 * Walks through the plug-ins in one Robolectric run and prints what each call returns rather than
 * asserting it. It opens each MainActivity, saves and restores a backup, and plays two vibration
 * patterns, reading them back from ShadowVibrator. It then feeds one accelerometer and one
 * magnetic field reading to MotionSensors and NativeSensors. Vibrations play on another thread, so
 * those steps poll or sleep before reading the shadow.
 */
package com.alriria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.alriria.androidbackup.AndroidBackup;
import com.alriria.androidmotionsensors.MotionSensors;
import com.alriria.androidvibrations.AndroidVibrations;
import com.alriria.sensors.NativeSensors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Arrays;

/**
 * Stand-in for the Unity game that loads these plug-ins: it opens the MainActivity classes under
 * Robolectric as the game's activity and calls each plug-in as a game script would, printing what
 * each call gives back. Not a test: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

	/**
	 * setup() runs the activity through create, start and resume, so it is live before any plug-in
	 * uses it.
	 */
	private static Activity open(Class<? extends Activity> activityClass) {
		Activity activity = Robolectric.buildActivity(activityClass).setup().get();
		System.out.println("opened " + activityClass.getName());
		return activity;
	}

	@Test
	public void playTheGamesPart() throws InterruptedException {
		open(com.alriria.androidemail.MainActivity.class);

		Activity activity = open(com.alriria.androidbackup.MainActivity.class);
		// The restore prints the string just saved, since RestoreBackup returns the latest save.
		AndroidBackup.SaveBackup(activity, "level=2;score=340");
		System.out.println("AndroidBackup.RestoreBackup -> " + AndroidBackup.RestoreBackup(activity));

		activity = open(com.alriria.androidvibrations.MainActivity.class);
		ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
		AndroidVibrations vibrations = AndroidVibrations.instance();
		vibrations.init(activity);
		vibrations.vibrateCasting();
		// Polls up to 200 times at 10 ms (2 s) for the thread to start the vibrator; the casting
		// pulse then shows as 8 ms.
		for (int wait = 0; wait < 200 && !vibrator.isVibrating(); wait++) Thread.sleep(10);
		System.out.println("AndroidVibrations.vibrateCasting -> vibrator played " + vibrator.getMilliseconds() + " ms");
		// Casting keeps the vibration loop busy for about 1.5 s, so this lets it finish before the
		// next pattern is queued.
		Thread.sleep(1600);
		vibrations.vibrateFishCaught(3);
		// Waits until the recorded length moves off casting's 8 ms, which shows a fish-caught
		// pulse has played.
		for (int wait = 0; wait < 200 && vibrator.getMilliseconds() == 8; wait++) Thread.sleep(10);
		System.out.println("AndroidVibrations.vibrateFishCaught(3) -> vibrator played " + vibrator.getMilliseconds() + " ms");
		vibrations.stop();
		System.out.println("AndroidVibrations.stop -> isPaused " + vibrations.isPaused());

		activity = open(com.alriria.androidmotionsensors.MainActivity.class);
		ShadowSensorManager sensors = shadowOf((SensorManager) activity.getApplicationContext().getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor magneticField = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		// Sensors are added before the plug-ins start, because OrientationSensor registers only
		// with sensors found when it starts.
		sensors.addSensor(accelerometer);
		sensors.addSensor(magneticField);
		MotionSensors motionSensors = MotionSensors.instance();
		motionSensors.startSensors(activity);
		NativeSensors.init(activity, activity);
		// The device's part: held flat, then turned so that north lies along its x axis.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.81f}).build(), accelerometer);
		// OrientationSensor ignores readings until it holds both vectors, so this second event
		// yields the angles: gravity on z and the field along x give orientation -90, pitch 0,
		// roll 0.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magneticField, new float[]{30, 0, -40}).build(), magneticField);
		System.out.println("MotionSensors.getSensorData -> " + Arrays.toString(motionSensors.getSensorData()));
		System.out.println("NativeSensors.getOrientation, getPitch, getRoll -> " + NativeSensors.instance().getOrientation()
				+ ", " + NativeSensors.instance().getPitch() + ", " + NativeSensors.instance().getRoll());
		motionSensors.stopSensors();
		NativeSensors.close();
		// Stopping unregisters the listener, so areSensorsActive now prints false.
		System.out.println("MotionSensors.areSensorsActive after stopSensors -> " + motionSensors.areSensorsActive());
	}
}
