/*
 * Wraps one OrientationSensor behind a shared instance so callers can start and stop motion
 * sensing, check for a gyroscope or compass, read orientation data and drive calibration.
 * startSensors stores a context and, if it is not null, builds a new sensor from the application
 * context's SensorManager at game rate, first unregistering any previous sensor. stopSensors
 * unregisters the current one. Queries and calibration calls return defaults or do nothing until a
 * sensor exists. sensorsActive records whether the last start succeeded and no stop has happened
 * since.
 */
package com.alriria.androidmotionsensors;

import android.content.Context;
import android.hardware.SensorManager;
import android.util.Log;
import android.widget.Toast;

import com.alriria.sensors.OrientationSensor;

public class MotionSensors
{
    private static MotionSensors instance;
    /**
     * Each construction overwrites the shared instance, so the static calibration methods act on
     * the newest object.
     */
    public MotionSensors() { instance = this; }
    /**
     * Creates the shared instance on the first call when none has been constructed.
     */
    public static MotionSensors instance() { if(instance==null) {instance=new MotionSensors();} return instance; }
    private Context context;

    /**
     * The stored context is used by the no-argument showVersionMessage and startSensors overloads.
     */
    public void setContext(Context context) {this.context = context;}


    private static final String LOG_TAG = "MotionSensors";

    private static String VERSION_STRING = "0.01";
    private static int VERSION_CODE = 1;

    /**
     * Three zeros, returned by getSensorData when no sensor exists. The same array object is
     * returned each time.
     */
    private float[] emptyOrientationData = new float[3];

    public void showVersionMessage()
    {
        showVersionMessage(context);
    }

    public void showVersionMessage(Context context)
    {
        if (context != null)
            Toast.makeText(context, "Android Motion Sensors v" + VERSION_STRING, Toast.LENGTH_SHORT).show();
    }

    /**
     * initSensors resets pitch and roll dampening to their constants and sets both minimum-change
     * values to zero.
     */
    private float pitchDampen = 1.0f;
    private float minPitchChange = 0.5f;
    private float rollDampen = 1.0f;
    private float minRollChange = 0.2f;
    private float orientationDampen = 1.0f;
    private float minOrientationChange = 0.0f;
    private float maxOrientationChange = 60.0f;
    private int orientationHistorySize = 0;

    private static final float PITCH_DAMPEN = 1.0f;
    private static final float MIN_PITCH_CHANGE = 0.5f;
    private static final float ROLL_DAMPEN = 1.0f;
    private static final float MIN_ROLL_CHANGE = 0.2f;
    private static final float ORIENTATION_DAMPEN = 1.0f;
    private static final float MIN_ORIENTATION_CHANGE = 0.f;
    private static final float MAX_ORIENTATION_CHANGE = 60.f;
    private static final float ORIENTATION_ADJUST = 180.0f;


    private static final int ORIENTATION_HISTORY_SIZE = 0;

    private static final float ROLL_MULTIPLIER = 0.5f;


    private OrientationSensor orientationSensor;

    private boolean disableCompass = false;


    public boolean areSensorsActive() {return sensorsActive;}
    /**
     * If no context has been stored, nothing starts.
     */
    public void startSensors() {startSensors(context);}
    /**
     * The argument is stored even when it is null, so a later no-argument start also does nothing.
     */
    public void startSensors(Context activityContext)
    {
        this.context = activityContext;
        if(context != null)
            initSensors(context);
    }
    public void stopSensors()
    {
        Log.i(LOG_TAG, "Stop Sensors");

        unregisterSensor();
    }
    
    
    private boolean sensorsActive = false;

    private Context appContext;

    /**
     * Returns false, keeping any existing sensor, when the application context or SensorManager is
     * unavailable. startSensors does not look at the result.
     */
    private boolean initSensors(Context context)
    {
        Log.i(LOG_TAG, "Init Sensors");

        appContext = context.getApplicationContext();

        if (appContext == null)
        {
            Log.i(LOG_TAG, "Native Sensors: App Context is null");
            return false;
        }

        SensorManager sensorManager = (SensorManager)appContext.getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager == null)
        {
            Log.i(LOG_TAG, "Native Sensors: SensorManager is null");
            return false;
        }


        // A new sensor replaces any existing one, which is unregistered first.
        unregisterSensor();
        this.orientationSensor = new OrientationSensor(appContext, null, sensorManager, SensorManager.SENSOR_DELAY_GAME);

        /*
         * Set default values
         */
        pitchDampen = PITCH_DAMPEN;
        minPitchChange = 0.0f;

        rollDampen = ROLL_DAMPEN;
        minRollChange = 0.0f;

        Log.i(LOG_TAG, "Sensors Initialized");

        sensorsActive = true;
        
        return true;
    }
    

    /**
     * Marks sensors inactive even when none was created. The sensor object is kept, so
     * hasGyroscope, getSensorData and calibration still reach it after stopping.
     */
    public void unregisterSensor()
    {
        if(this.orientationSensor != null)
            this.orientationSensor.unregisterListener();

        sensorsActive = false;
    }

    public boolean hasGyroscope()
    {
        if (this.orientationSensor != null)
        {
            return this.orientationSensor.hasGyroscope();
        }
        else
        {
            return false;
        }
    }

    public boolean hasCompass()
    {
        if (this.orientationSensor != null)
        {
            return this.orientationSensor.hasCompass();
        }
        else
        {
            return false;
        }
    }

    public float[] getSensorData()
    {
        if (this.orientationSensor != null)
        {
            return this.orientationSensor.getSensorData();
        }
        else
        {
            return emptyOrientationData;
        }
    }

    
    /*
     * Calibration Functions
     */
    public static void startCalibration() {instance().startSensorCalibration();}
    /**
     * Called through the static startCalibration, so it acts on the shared instance's sensor. It
     * does nothing if that instance has no sensor.
     */
    private void startSensorCalibration()
    {
        if(orientationSensor != null)
            orientationSensor.startCalibration();
    }
    
    
    /**
     * Forwards to the shared instance's sensor and does nothing before a sensor has been created
     * there.
     */
    public static void setCalibrationMode(boolean mode){instance().setCalibration(mode);}
    private void setCalibration(boolean mode)
    {
        if(orientationSensor != null)
            orientationSensor.setCalibrationMode(mode);
    }

}
