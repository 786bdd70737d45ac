package com.alriria.sensors;

/**
 * Callback of an OrientationSensor: told of each new reading, in degrees.
 */
public interface OrientationInterface {

	/**
	 * Called once per sensor event, once both sensors have given a reading.
	 */
	public void onOrientationChange(float orientation, float pitch, float roll);

}
