package com.alriria.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns the accelerometer and magnetic field readings into orientation (azimuth), pitch and roll in
 * degrees. It listens from construction on, at the given rate, until onPause or unregisterListener.
 */
public class OrientationSensor implements SensorEventListener {

	private OrientationInterface callback;
	private SensorManager sensorManager;
	private int sensorRate;

	private float[] gravity;
	private float[] geomagnetic;
	/**
	 * Reused for every event. Nine elements is the 3x3 form that getOrientation reads.
	 */
	private float[] rotationMatrix = new float[9];
	private float[] angles = new float[3];

	/**
	 * Smoothed values. They stay 0 until the first event that yields a rotation matrix.
	 */
	private float orientation, pitch, roll;
	private float zeroOrientation, zeroPitch, zeroRoll;
	private boolean calibrationMode = false;
	// Share of the difference to a new reading that each reading moves the values by; 1 is no smoothing.
	private float sensitivity = 1.0f;

	public OrientationSensor(Context context, OrientationInterface callback, SensorManager sensorManager, int sensorRate){
		this.callback = callback;
		this.sensorManager = sensorManager;
		this.sensorRate = sensorRate;
		// Listening starts here, so a reading can arrive before the caller holds this object.
		registerListener();
	}

	private void registerListener(){
		for(int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}){
			Sensor sensor = sensorManager.getDefaultSensor(type);
			// A missing sensor is skipped. Without both sensors no reading is ever produced.
			if(sensor != null){
				sensorManager.registerListener(this, sensor, sensorRate);
			}
		}
	}

	public void unregisterListener(){
		sensorManager.unregisterListener(this);
	}

	public void onResume(){
		registerListener();
	}

	public void onPause(){
		unregisterListener();
	}

	@Override
	public void onSensorChanged(SensorEvent event){
		if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
			// The platform may reuse the event's array for later events, so a copy is kept.
			gravity = event.values.clone();
		}
		else if(event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD){
			geomagnetic = event.values.clone();
		}

		// Both vectors are needed. getRotationMatrix fails when they give no frame, as in free
		// fall, and the last values then stand.
		if(gravity == null || geomagnetic == null || !SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)){
			return;
		}
		SensorManager.getOrientation(rotationMatrix, angles);
		// With sensitivity 0.5, a start at 0 and a reading of -90: the first event gives -45 and
		// the next gives -67.5.
		orientation += sensitivity * ((float)Math.toDegrees(angles[0]) - orientation);
		pitch += sensitivity * ((float)Math.toDegrees(angles[1]) - pitch);
		roll += sensitivity * ((float)Math.toDegrees(angles[2]) - roll);

		if(callback != null){
			// Passes the calibrated values when calibration mode is on.
			callback.onOrientationChange(getOrientation(), getPitch(), getRoll());
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy){

	}

	public boolean hasGyroscope(){
		return sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
	}

	public boolean hasCompass(){
		return sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null;
	}

	/**
	 * Tracking a head's turns needs a gyroscope and an accelerometer.
	 */
	public boolean hasHeadTracking(){
		return hasGyroscope() && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
	}

	public float getOrientation(){
		return calibrationMode ? orientation - zeroOrientation : orientation;
	}

	public float getPitch(){
		return calibrationMode ? pitch - zeroPitch : pitch;
	}

	public float getRoll(){
		return calibrationMode ? roll - zeroRoll : roll;
	}

	/**
	 * Orientation, pitch and roll, in that order.
	 */
	public float[] getSensorData(){
		return new float[]{getOrientation(), getPitch(), getRoll()};
	}

	/**
	 * Takes the present reading as the zero point of calibration mode.
	 */
	public void startCalibration(){
		// The zero point holds until the next call. Turning calibration mode on does not take a
		// new one.
		zeroOrientation = orientation;
		zeroPitch = pitch;
		zeroRoll = roll;
	}

	public void setCalibrationMode(boolean calibrationMode){
		this.calibrationMode = calibrationMode;
	}

	public void setOrientationSensitivity(float sensitivity){
		// 1 takes each reading whole. 0 freezes the values where they are.
		this.sensitivity = sensitivity;
	}
}
