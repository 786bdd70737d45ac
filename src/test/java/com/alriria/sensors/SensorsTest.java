/*
 * Starts MotionSensors and NativeSensors on the motion sensors MainActivity and plays device
 * readings through ShadowSensorManager. It checks the reported angles, listener registration and
 * release, calibration, smoothing, pause and resume, and which sensors are reported present.
 * Sensors go into the shadow before a wrapper starts, except in the presence test, which adds them
 * later to see the answers change. The expected angles follow from SensorManager.getRotationMatrix
 * and getOrientation on the given vectors, as traced on the constants.
 */
package com.alriria.sensors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.alriria.androidmotionsensors.MotionSensors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/**
 * MotionSensors and NativeSensors as a game calls them, with the device's sensors played by
 * Robolectric's ShadowSensorManager.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorsTest {

	// Flat with north along the device's x axis: orientation -90, pitch 0, roll 0.
	private static final float[] FLAT = {0, 0, 9.81f};
	/**
	 * Crossing this field with FLAT's gravity puts north on x, so the rotation matrix's first row
	 * is (0, -1, 0), its second (1, 0, 0) and its third (0, 0, 1). Orientation is atan2(-1, 0) =
	 * -90, pitch is asin(0) = 0 and roll is atan2(0, 1) = 0.
	 */
	private static final float[] NORTH_ALONG_X = {30, 0, -40};
	// Tilted up 45 degrees about the x axis, north along x: orientation -90, pitch -45, roll 0.
	private static final float[] TILTED_UP = {0, 1, 1};
	/**
	 * With TILTED_UP's gravity (0, 0.707, 0.707) this still puts north on x, giving orientation
	 * atan2(-0.707, 0) = -90, pitch asin(-0.707) = -45 and roll atan2(0, 0.707) = 0.
	 */
	private static final float[] FIELD_ALONG_X = {30, 0, 0};

	private Activity activity;
	private ShadowSensorManager sensors;
	private Sensor accelerometer;
	private Sensor magneticField;

	@Before
	public void setUp() {
		// The activity supplies the context; its application context's SensorManager is the one
		// whose shadow receives the sensors and events below.
		activity = Robolectric.buildActivity(com.alriria.androidmotionsensors.MainActivity.class).setup().get();
		SensorManager manager = (SensorManager) activity.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
		sensors = shadowOf(manager);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		magneticField = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
	}

	private void addMotionSensors() {
		sensors.addSensor(accelerometer);
		sensors.addSensor(magneticField);
	}

	private void read(float[] gravity, float[] field) {
		// The accelerometer goes first because nothing is computed until both vectors are held, so
		// the field event is the one that produces angles.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, gravity).build(), accelerometer);
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magneticField, field).build(), magneticField);
	}

	@Test
	public void motionSensorsReportTheDevicesAnglesBetweenStartAndStop() {
		MotionSensors motionSensors = new MotionSensors();
		// Before any start, getSensorData gives three zeros and the sensors read as inactive.
		assertArrayEquals(new float[]{0, 0, 0}, motionSensors.getSensorData(), 0f);
		assertFalse(motionSensors.areSensorsActive());

		addMotionSensors();
		motionSensors.setContext(activity);
		motionSensors.startSensors();
		assertTrue(motionSensors.areSensorsActive());
		read(TILTED_UP, FIELD_ALONG_X);
		assertArrayEquals(new float[]{-90, -45, 0}, motionSensors.getSensorData(), 0.01f);

		motionSensors.showVersionMessage();
		assertEquals("Android Motion Sensors v0.01", ShadowToast.getTextOfLatestToast());

		motionSensors.stopSensors();
		assertFalse(motionSensors.areSensorsActive());
		// stopSensors unregisters the listener, leaving the shadow with none.
		assertTrue(sensors.getListeners().isEmpty());
	}

	@Test
	public void nativeSensorsReportTheDevicesAnglesUntilClosed() {
		addMotionSensors();
		NativeSensors.init(activity, activity);
		// Roll 45 degrees to the left, north along the device's y axis.
		read(new float[]{1, 0, 1}, new float[]{0, 30, 0});
		NativeSensors nativeSensors = NativeSensors.instance();
		assertEquals(0, nativeSensors.getOrientation(), 0.01f);
		assertEquals(0, nativeSensors.getPitch(), 0.01f);
		assertEquals(-45, nativeSensors.getRoll(), 0.01f);
		assertArrayEquals(new float[]{0, 0, -45}, nativeSensors.getSensorData(), 0.01f);
		// With a sensor, every pitch and roll change passes.
		assertEquals(0, nativeSensors.getMinPitchChange(), 0f);
		assertEquals(0, nativeSensors.getMinRollChange(), 0f);

		NativeSensors.close();
		// close unregisters, so the shadow has no listeners left.
		assertTrue(sensors.getListeners().isEmpty());
	}

	@Test
	public void startingAgainReleasesTheEarlierSensor() {
		addMotionSensors();
		NativeSensors.init(activity, activity);
		NativeSensors.init(activity, activity);
		// One listener after two inits shows the first was unregistered, not left running beside
		// the second.
		assertEquals(1, sensors.getListeners().size());
		NativeSensors.close();

		MotionSensors motionSensors = new MotionSensors();
		motionSensors.startSensors(activity);
		motionSensors.startSensors(activity);
		// MotionSensors likewise releases its earlier sensor when started again.
		assertEquals(1, sensors.getListeners().size());
	}

	@Test
	public void calibrationModeReportsAnglesFromTheZeroPoint() {
		addMotionSensors();
		MotionSensors motionSensors = new MotionSensors();
		motionSensors.startSensors(activity);
		read(TILTED_UP, FIELD_ALONG_X);
		// The zero point is taken from TILTED_UP's reading: -90, -45, 0.
		MotionSensors.startCalibration();
		read(FLAT, NORTH_ALONG_X);
		assertArrayEquals(new float[]{-90, 0, 0}, motionSensors.getSensorData(), 0.01f);

		MotionSensors.setCalibrationMode(true);
		// The FLAT reading minus the zero point: -90 - (-90) = 0, 0 - (-45) = 45, 0 - 0 = 0.
		assertArrayEquals(new float[]{0, 45, 0}, motionSensors.getSensorData(), 0.01f);

		MotionSensors.setCalibrationMode(false);
		// Turning the mode off returns the raw angles; the zero point does not change them.
		assertArrayEquals(new float[]{-90, 0, 0}, motionSensors.getSensorData(), 0.01f);
	}

	@Test
	public void sensitivityMovesEachReadingPartOfTheWay() {
		addMotionSensors();
		NativeSensors.init(activity, activity);
		NativeSensors.setOrientationSensitivity(0.5f);
		read(FLAT, NORTH_ALONG_X);
		// The accelerometer event alone gives no angles, so only the field event counts: 0 + 0.5 ×
		// (-90 - 0) = -45.
		assertEquals(-45, NativeSensors.instance().getOrientation(), 0.01f);
		// Each event is a new reading: the field alone moves it half the rest of the way.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magneticField, NORTH_ALONG_X).build(), magneticField);
		assertEquals(-67.5f, NativeSensors.instance().getOrientation(), 0.01f);
	}

	@Test
	public void pauseStopsReadingsAndResumeTakesThemUpAgain() {
		addMotionSensors();
		NativeSensors.init(activity, activity);
		NativeSensors.onPause();
		// Pausing unregisters, so the readings below reach no listener and the orientation stays
		// at its initial 0.
		assertTrue(sensors.getListeners().isEmpty());
		read(FLAT, NORTH_ALONG_X);
		assertEquals(0, NativeSensors.instance().getOrientation(), 0f);

		NativeSensors.onResume();
		read(FLAT, NORTH_ALONG_X);
		// Resume registers again, so the same pair now yields the full -90.
		assertEquals(-90, NativeSensors.instance().getOrientation(), 0.01f);
	}

	@Test
	public void hasAnswersFollowTheDevicesSensors() {
		MotionSensors motionSensors = new MotionSensors();
		motionSensors.startSensors(activity);
		NativeSensors.init(activity, activity);
		// No sensors have been added yet, so every has-query is false.
		assertFalse(motionSensors.hasGyroscope());
		assertFalse(motionSensors.hasCompass());
		assertFalse(NativeSensors.gyroscopeAvailable());
		assertFalse(NativeSensors.headTrackingAvailable());

		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
		assertTrue(motionSensors.hasGyroscope());
		// Head tracking needs both a gyroscope and an accelerometer, so the gyroscope alone leaves
		// it false until the accelerometer is added.
		assertFalse(NativeSensors.headTrackingAvailable());
		sensors.addSensor(accelerometer);
		assertTrue(NativeSensors.headTrackingAvailable());
		// The answers are looked up on each call, so sensors added after start change them; the
		// compass stays false until the magnetic field sensor arrives.
		assertFalse(NativeSensors.instance().hasCompass());

		sensors.addSensor(magneticField);
		assertTrue(motionSensors.hasCompass());
		assertTrue(NativeSensors.instance().hasCompass());
	}
}
