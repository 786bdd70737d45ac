/*
 * Exposes one lazily created singleton that owns an OrientationSensor and passes orientation
 * readings, capability checks and calibration settings through to it. Static entry points such as
 * init, close, onResume and startCalibration each call instance() first, so they work before any
 * object exists. initSensors must run before the sensor-backed getters return live data; until
 * then they return false, 0.0f or a zero array. The damping and minimum-change getters simply
 * return stored fields and constants.
 */
package com.alriria.sensors;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.util.Log;

public class NativeSensors implements OrientationInterface {
	
	
	private static final String LOG_TAG = "NativeSensors";
	private static NativeSensors sensorPluginInstance;

	private Context appContext;

	private OrientationSensor orientationSensor;
	/**
	 * Returned by getSensorData when no sensor exists. The same array object is handed out on
	 * every such call, so a caller writing into it changes what later callers see.
	 */
	private float [] emptyOrientationData = new float []{0,0,0};
	
	/**
	 * Tuning values read through getters. initSensors resets both dampens and sets the two minimum
	 * changes to 0.0f, so the 0.5f and 0.2f here hold only until then.
	 */
	private float pitchDampen = 1.0f;
	private float minPitchChange = 0.5f;
	private float rollDampen = 1.0f;
	private float minRollChange = 0.2f;
	private float orientationDampen = 1.0f;
	private float minOrientationChange = 0.0f;
	private float maxOrientationChange = 60.0f;
	
	private static final  float ROLL_MULTIPLIER = 0.5f;

	private static final float ORIENTATION_ADJUST = 180.0f;
	
	private static final float MIN_PITCH_CHANGE = 0.5f;
	private static final float MIN_ROLL_CHANGE = 0.2f;
	private static final float ROLL_DAMPEN = 1.0f;
	private static final float PITCH_DAMPEN = 1.0f;
	private static final float ORIENTATION_DAMPEN = 1.0f;
	private static final int ORIENTATION_HISTORY_SIZE = 0;
	private static final float MIN_ORIENTATION_CHANGE = 0.0f;
	private static final float MAX_ORIENTATION_CHANGE = 60.0f;
	
	/**
	 * Starts at ORIENTATION_HISTORY_SIZE, which is 0, and no shown code changes it.
	 */
	private int orientationHistorySize = ORIENTATION_HISTORY_SIZE;
	
	/**
	 * Starts false and no shown code sets it, so disableCompass() returns false and logs that
	 * value on each call.
	 */
	private boolean disableCompass = false;
    
    
    /**
     * Private, so instances come only from instance().
     */
    private NativeSensors(){
    	
    }
    
	// Singleton Pattern so only one instance of this Plugin is created ever
	public static NativeSensors instance(){
		if(sensorPluginInstance==null){
			sensorPluginInstance = new NativeSensors();
		}

		return sensorPluginInstance;
	}
    
	public static void init(Context context, Activity activity){
		instance().initSensors(context, activity);
	}
	
	public static void close(){
		instance().unregisterSensor();
	}
    
    public static void onResume(){
    	instance().onAppResume();
    }
    
    public static void onPause(){
    	instance().onAppPause();
    }

    public void onAppResume(){
    	if(this.orientationSensor != null){
    		this.orientationSensor.onResume();
    	}
    }
    
    public void onAppPause(){
    	if(this.orientationSensor != null){
    		this.orientationSensor.onPause();
    	}
    }
    
	public void initSensors(Context context, Activity activity) {
	    
		// Stores the application context, so the sensor is not tied to the activity's lifetime;
		// the activity argument is not used.
		appContext = context.getApplicationContext();

		if(appContext != null){
			// If the application context or the sensor service is missing, the method only logs.
			// Any existing sensor and tuning values are left untouched.
			SensorManager sensorManager  = (SensorManager) appContext.getSystemService( Context.SENSOR_SERVICE );
			if(sensorManager != null){
	    		Log.i(LOG_TAG, "Create Orientation Sensor");
				// Each call unregisters the previous sensor and builds a new one. It is given a
				// null callback, so onOrientationChange here never receives data from it.
				unregisterSensor();
				this.orientationSensor = new OrientationSensor(appContext, null, sensorManager, SensorManager.SENSOR_DELAY_GAME);
				pitchDampen = PITCH_DAMPEN;
				minPitchChange = 0.0f;
				rollDampen = ROLL_DAMPEN;
				minRollChange = 0.0f;
			}
			else{
				Log.i(LOG_TAG, "Native Sensors: SensorManager is null");
	
			}
		}
		else{
			Log.i(LOG_TAG, "Native Sensors: App Context is null");
		}

	}

	/**
	 * The reference is kept after unregistering, so the getters keep reading from that sensor
	 * object rather than falling back to defaults.
	 */
	public void unregisterSensor(){
		if(this.orientationSensor != null){
			this.orientationSensor.unregisterListener();
		}
	}
		
	// Sensor Interface Methods ***************************************************
	@Override
	public void onOrientationChange(float orientation, float pitch, float roll) {
		
	}
	
	/**
	 * Each capability check reports false until initSensors has created a sensor.
	 */
	public boolean hasGyroscope(){
		return (orientationSensor!=null ? this.orientationSensor.hasGyroscope() : false);
	}
	
	public boolean hasCompass(){
		return (orientationSensor!=null ? this.orientationSensor.hasCompass() : false);
	}
	
	public boolean hasHeadTracking(){
		return (orientationSensor!=null ? this.orientationSensor.hasHeadTracking() : false);
	}
	
	public boolean disableCompass(){
		
		Log.i(LOG_TAG, "Disable Compass: " + this.disableCompass  );
		
		return this.disableCompass;
	}
	
	/**
	 * Readings come straight from the sensor; before initSensors each returns 0.0f.
	 */
	public float getOrientation(){
		return (orientationSensor!=null ? this.orientationSensor.getOrientation() : 0.0f);
	}
	
	public float getPitch(){
		return (orientationSensor!=null ? this.orientationSensor.getPitch() : 0.0f);
	}
	
	public float getRoll(){
		return (orientationSensor!=null ? this.orientationSensor.getRoll() : 0.0f);
	}
	
	public float[] getSensorData(){
		return (orientationSensor!=null ? this.orientationSensor.getSensorData() : emptyOrientationData);
	}
	
	public float getPitchDampen(){
		return this.pitchDampen;
	}
	
	public float getMinPitchChange(){
		return this.minPitchChange;
	}
	
	public float getRollDampen(){
		return this.rollDampen;
	}
	
	public float getMinRollChange(){
		return this.minRollChange;
	}
	
	public float getRollMultiplier(){
		return ROLL_MULTIPLIER;
	}
	
	public float getOrientationDampen(){
		return this.orientationDampen;
	}
	
	public float getMinOrientationChange(){
		return this.minOrientationChange;
	}
	
	public float getMaxOrientationChange(){
		return this.maxOrientationChange;
	}	
	
	public int getOrientationHistorySize(){
		return this.orientationHistorySize;
	}
	
	public float getOrientationAdjust(){
		return ORIENTATION_ADJUST;
	}
	
	// Test Methods **************************************************
    public void testPlugin()
    {
        Log.i(LOG_TAG, "Test Plugin");
    }
    
	// Plugin Methods ****************************************************************
	
    // Calibration
    public static void startCalibration(){
    	// This and the calibration and sensitivity calls below are ignored while no sensor exists.
    	// Settings given then are not stored for a later sensor.
    	instance().startSensorCalibration();
    }
    
    private void startSensorCalibration(){
    	if(orientationSensor != null){
    			orientationSensor.startCalibration();
    	}
    }
    
    public static void setCalibrationMode(boolean calibrationOn){
    	instance().setCalibration(calibrationOn);
    }
    
    private void setCalibration(boolean calibrationOn){
    	if(orientationSensor != null){
    			orientationSensor.setCalibrationMode(calibrationOn);
    	}
    }
    
    public static void setOrientationSensitivity(float sensitivity){
    	instance().setSensorOrientationSensitivity(sensitivity);
    }
    
    private void setSensorOrientationSensitivity(float sensitivity){
    	if(orientationSensor != null){
    			orientationSensor.setOrientationSensitivity(sensitivity);
    	}
    }
    
    /**
     * Calls instance(), so it creates the singleton if needed, and it reports false when init has
     * not run.
     */
    public static boolean gyroscopeAvailable(){
    	return instance().hasGyroscope();
    }
    
    public static boolean headTrackingAvailable(){
    	return instance().hasHeadTracking();
    }
}
