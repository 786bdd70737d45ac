package com.alriria.util;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import java.security.SecureRandom;
import java.util.Random;

/**
 * The Vibration Controller is designed to be a controller for handling all of the vibration patterns. These patterns are 
 * all seperated into different states and/or elements for simple and easy interruption and control.
 * 
 *  It works mainly by operating a dedicated vibration thread so it can work without blocking or affecting any other thread.
 */
public class VibrationController extends CommonThread
{

	private static final String LOG_TAG = "Vibration Controller";
	/**
	 * Longest time stopVibrationThread waits for the loop to end, in ms.
	 */
	private static long MAX_THREAD_STOP_TIME = 1000;
	

	private static final int INACTIVE = 0;					// Vibration state inactive (not vibrating)
	private static final int CASTING = 1;					// Vibration state casting (only vibrates once, the casting animation)
	private static final int BITING = 2;					// Vibration state biting (vibrates randomly over a certain time)
	private static final int FISH_CAUGHT = 3;				// Vibration state fish caught (vibrates repeatedly for the vibrate count)
	private static final int SHUTTING_DOWN = -1;			// Vibration state shutting down (ensures nothing can change once shutting down)
	

	// Vibration Settings/Variables
	private boolean vibrationsOn = true;				// Whether vibrations are currently on or off

	// Variables for vibration state displays
	private Context context;						// The context used to create a vibration service
	private volatile boolean isFishBiting = false;					// Whether or not they user is currently in the middle of bite animation
	private volatile int fishCaughtVibrateCount = 0;				// The number of times the vibrator will vibrate for fish caught. -1 indicates continuous vibration
	private volatile long fishBiteTime = 0;						// The time that the last fish bite was posted
	private Vibrator vibrator;										// The vibrator service object to control all vibration
	private Random random = new SecureRandom();						// A random number generation object for randomizing vibration patterns
	private volatile int vibrationState = INACTIVE;						// The current vibration state, determines which vibration animation to run, if any
	private volatile boolean isPaused = false;						// Whether or not the vibration thread has been paused, if this is true it will not run any vibrations
	private volatile float hookTimeBonus = 1.0f;					// The hook time bonus to multiply by sleep time for bite vibrations
	private long lastUpdateTime;
	private long timeSinceLastUpdate;

	/**
	 * Constructs a VibrationController object using the default sleep time. This default sleep time is based on  
	 * CommonThread.
	 * 
	 * @param context The context for creating a vibrator object from the getSystemService method call.
	 */
	public VibrationController(Context context)
	{
		super();
		this.context = context;
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	/**
	 * Constructs a VibrationController object using a custom sleep time in milliseconds
	 * @param sleepTime The amount of time, in milliseconds, to sleep before allowing another cycle through the threadLoop method. 
	 * 						The lower the time, the more calls to threadLoop and thus the less delay you should have until a vibration works.
	 * 
	 * @param context The context for creating a vibrator object from the getSystemService method call.
	 */
	public VibrationController(Context context, int sleepTime)
	{
		super(sleepTime);
		this.context = context;
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	/**
	 * Starts the vibration thread making the vibration controller ready for vibration callbacks.
	 */
	public void startVibrationThread()
	{
		// State is reset before the loop starts, so a controller left in SHUTTING_DOWN by
		// stopVibrationThread can be started again.
		vibrationState = INACTIVE;
		startThread();
		isFishBiting = false;
		lastUpdateTime = getTime();
	}
	
	/**
	 * Stops the vibration thread and will prevent any future vibration callbacks from having any effect.  Useful for
	 * stopping any remaining vibrations when exiting the game activity.
	 */
	public void stopVibrationThread()
	{
		stopVibration();
		// From here on vibrateCasting, vibrateBiting and vibrateFishCaught return without effect
		// until startVibrationThread resets the state.
		vibrationState = SHUTTING_DOWN;
		stopThread(MAX_THREAD_STOP_TIME);
	}
	
	@Override
	public void onThreadStop() {
	}	
	
	@Override
	protected void threadLoop() 
	{
		if(!this.isPaused()) 
		{
			long currentTime = getTime();
			// lastUpdateTime is not advanced while paused, so the first pass after resuming
			// includes the whole paused period.
			timeSinceLastUpdate = getTime() - lastUpdateTime;
			lastUpdateTime = currentTime;
			
			// Each handler blocks this worker thread until its pattern ends, so a state change set
			// meanwhile is only picked up once the handler returns.
			switch(vibrationState)
			{
				case CASTING:
					castVibration();
					break;
				
				case BITING:
					biteVibration();
					break;
					
				case FISH_CAUGHT:
					fishCaughtVibration();
					break;
				default:
			}
		}
	}
	
	/**
	 * Helper method that handles sleeping so we don't have to handle the InterruptedException stuff everywhere
	 * @param sleepLength
	 */
	protected void sleep(long sleepLength)
	{
		try 
		{
			Thread.sleep(sleepLength);
		} 
		catch (InterruptedException e) 
		{
			
		}
	}
	
	/**
	 * Vibrates the phone for the given number of milliseconds. Returns immediately and does NOT wait until 
	 * the vibrate period has finished
	 * @param vibrateLength Number of milliseconds to vibrate phone
	 */
	public void vibrate(long vibrateLength)
	{
		if(vibrationsOn)
		{
			if(vibrator != null)
			{
				vibrator.vibrate(vibrateLength);
			}
		}
	}
	
	/**
	 * Vibrates the phone for the given number of milliseconds and then has the thread sleep for the rest of the period.
	 * Works by calling vibrate(vibrateLength) and then using a thread sleep for the remaining sleep time left over from
	 * the sleep length.
	 * @param vibrateLength The length in ms to vibrate phone
	 * @param sleepLength The entire length in ms to stay in this function (including vibration time)
	 */
	protected void vibrate(long vibrateLength, long sleepLength)
	{
		// Vibrate the phone
		this.vibrate(vibrateLength);
		
		// Sleep while vibrating
		this.sleep(sleepLength);
	}
	
	/**
	 * Vibrates the phone the given number of times, vibrating for the vibrate length and sleeping for the sleep length each time.
	 *  Works by calling vibrate(vibrateLength) and then sleeping the thread for numberOfTimes times
	 * @param numberOfTimes The number of times to call vibrate method
	 * @param vibrateLength The length in ms to vibrate phone
	 * @param sleepLength The length in ms to stay in each iteration (including vibration time)
	 */
	protected void vibrate(int numberOfTimes, long vibrateLength, long sleepLength)
	{
		// Vibrate the phone the total number of times
		for(int index = 0; index < numberOfTimes; index++) 
		{
			// Vibrate the phone and sleep for the length
			vibrate(vibrateLength, sleepLength);
		}
		
	}
	
	private void castVibration()
	{
		// Vibrate the casting vibration
		vibrate(50, 8, 30);
		
		// Change state back to inactive, unless a newer pattern or a stop was asked for meanwhile
		if(vibrationState == CASTING) vibrationState = INACTIVE;
	}
	
	private void biteVibration()
	{
	
		// Vibrate until told to stop or the bite count runs out
		while(vibrationState == BITING && !isPaused)
		{
			// Indicate that the fish is biting
			isFishBiting = true;
			Log.i(LOG_TAG, "Fish Biting: " + fishCaughtVibrateCount);
			
			
			// Vibrate the phone
			vibrate(getRandomInt(20, 40));
			
			// Update the bite time
			fishBiteTime = System.currentTimeMillis();
			
			// Sleep for the remaining hook time
			int sleepTime = (int)(getRandomInt(200, 700) * hookTimeBonus);
			if(sleepTime > 500) sleepTime = 500;
			sleep(sleepTime);
			
			// Indicate that the fish has most likely left
			isFishBiting = false;
			
			// Sleep is over, fish must escaped, decrement fish count and check to see if we can stop vibrating
			if(fishCaughtVibrateCount > 0) fishCaughtVibrateCount--;
			
			// Fish escaped, no more fish to catch, update state
			if(fishCaughtVibrateCount == 0)
			{
				// Leaving BITING ends the while loop on its next check.
				vibrationState = INACTIVE;
			}
			
			
		}
	}

	protected void fishCaughtVibration()
	{
		// Loop until some condition gets us out or until the fish caught variable gets to zero
		while(!isPaused() && vibrationState == FISH_CAUGHT)
		{
			// Exit if all fish have been caught
			if(fishCaughtVibrateCount <= 0 && fishCaughtVibrateCount != -1)
			{
				break;
			}
			
			// Each pass vibrates 15 to 40 ms inside a 50 to 150 ms window.
			vibrateRandom(15, 40, 50, 150);
			
			// Decrement fish count and check to see if we can stop vibrating
			if(fishCaughtVibrateCount > 0) fishCaughtVibrateCount--;
			
			if(fishCaughtVibrateCount == 0)
			{
				vibrationState = INACTIVE;
			}
		}
	}
	
	public boolean isFishCaughtVibrationComplete() {
		if(fishCaughtVibrateCount <= 0 && fishCaughtVibrateCount != -1) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Helper method for vibrating using a random vibrate length and sleep length for better randomization.
	 * Allows you to adjust both the vibration and sleep length.
	 * @param minVibrate The minimum amount of time to vibrate for
	 * @param maxVibrate The maximum amount of time to vibrate for
	 * @param minSleep The minimum amount of time to sleep for
	 * @param maxSleep The maximum amount of time to sleep for
	 */
	protected void vibrateRandom(int minVibrate, int maxVibrate, int minSleep, int maxSleep)
	{
		vibrate(getRandomInt(minVibrate, maxVibrate), getRandomInt(minSleep, maxSleep));
	}
	
	/**
	 * Helper method that returns a random integer between the given integers (inclusive). If the range is
	 * smaller than 1, a range of 1 is used.
	 * @param minValue The lower bound
	 * @param maxValue The upper bound
	 * @return
	 */
	protected int getRandomInt(int minValue, int maxValue)
	{
		// Bounds are inclusive. Example: (20, 40) gives 20 to 40. Equal or reversed bounds use a
		// range of 1, so (5, 5) gives 5 or 6.
		int range = (maxValue - minValue > 0) ?  maxValue - minValue : 1;
		return random.nextInt(range + 1) + minValue;
	}
	
	/**
	 * Causes the device to vibrate with a casting animation
	 */
	public void vibrateCasting()
	{	
		if(vibrationState == SHUTTING_DOWN) return;
		vibrationState = CASTING;
	}
	
	/**
	 * Causes the device to vibrate with a biting animation once.
	 */
	public void vibrateBiting()
	{
		vibrateBiting(1.0f);
	}
	
	/**
	 * Causes the device to vibrate with a biting animation once using a float multiplier combined with the
	 * sleep time so we can get longer hook times. Anything that is not 1 will increase or decrease the hook time.
	 * @param hookTimeBonus
	 */
	public void vibrateBiting(float hookTimeBonus)
	{
		
		vibrateBiting(1, hookTimeBonus);
	}
	
	/**
	 * Causes the device to vibrate with a biting animation for the given number of times using the hook time bonus
	 * @param hookTimeBonus
	 */
	public void vibrateBiting(int vibrateCount, float hookTimeBonus)
	{
		// The bonus is stored even when shutting down; only the count and state are guarded.
		this.hookTimeBonus = hookTimeBonus;
		if(vibrationState == SHUTTING_DOWN) return;
		fishCaughtVibrateCount = vibrateCount;
		vibrationState = BITING;
	}
	
	/**
	 * Causes the device to vibrate with a caught animation until the count runs out or vibration stop is called. Uses a default vibration count.
	 */
	public void vibrateFishCaught()
	{
		vibrateFishCaught(20);
	}
	
	/**
	 * Causes the device to vibrate with a caught animation until the count runs out or vibration stop is called. Uses vibration count to modify
	 * behavior; -1 vibrates continuously.
	 * @param vibrateCount The number of times the vibration will vibrate.
	 */
	public void vibrateFishCaught(int vibrateCount)
	{
		// Ignored once shutting down, so a late call cannot restart vibration.
		if(vibrationState == SHUTTING_DOWN) return;
		fishCaughtVibrateCount = vibrateCount;
		vibrationState = FISH_CAUGHT;
	}
	
	/**
	 * Stops the current vibration animation. 
	 */
	public void stopVibration()
	{
		// The count is cleared even when shutting down, so a running fish caught loop exits on its
		// next pass.
		fishCaughtVibrateCount = 0;
		if(vibrationState == SHUTTING_DOWN) return;
		vibrationState = INACTIVE;
	}
	

	
	public boolean isFishBiting()
	{
		return isFishBiting;
	}

	public long getFishBiteTime()
	{
		return fishBiteTime;
	}
	
	
	public void pause(boolean paused)
	{
		this.isPaused = paused;
	}
	
	public boolean isPaused()
	{
		return this.isPaused;
	}
	
}
