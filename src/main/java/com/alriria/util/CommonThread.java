package com.alriria.util;

/**
 * This is a common thread stub to be used for all threads that should loop.
 * Inherit from this class to take advantage of the started, stopped and max stop time handling.
 */
public class CommonThread 
{
	/**
	 * Tag for this class's log messages
	 */
	private static final String LOG_TAG = "CommonThread";
	
	// Variables
	private static int DEFAULT_SLEEP_TIME = 20;		// 20 ms
	private volatile Thread thread;					// The thread object
	private volatile boolean threadRunning = false;	// Whether the thread is running or not
	private int sleepTime;							// The amount of time the threadLoop sleeps before allowing another loop iteration
	private long startTime;							// The start time in milliseconds (used for thread runtime)

	/**
	 * Constructs a common thread object using the default sleep time.
	 */
	public CommonThread() 
	{
		this.sleepTime = DEFAULT_SLEEP_TIME;
		this.startTime = getTime();
    }
	

	/**
	 * Constructs a common thread object using the provided sleep time in milliseconds.
	 * The sleep time is used between each iteration of the threadLoop.
	 */
    public CommonThread(int sleepTime) 
	{
    	this.sleepTime = sleepTime;		
		this.startTime = getTime();
    }

    /**
     * Returns the amount of time the threadLoop sleeps before allowing another loop iteration
     * @return
     */
    protected int getSleepTime()
    {
    	return this.sleepTime;
    }
    
    /**
     * Sets the amount of time the threadLoop sleeps before allowing another loop iteration
     */
    protected void setSleepTime(int sleepTime)
    {
    	this.sleepTime = sleepTime;
    }
    
    /**
     * Main method for starting the thread. This will start the thread and begin looping through threadLoop.
     * The thread calls onThreadStart() before its loop and onThreadStop() once the loop ends.
     */
	protected void startThread() 
	{
		
		// If the thread is not running, start the thread
		if( !threadRunning )
		{
			// Set before the thread is created, so a second startThread call while the loop runs
			// does not start a second loop.
			threadRunning = true;
			thread = new Thread(new Runnable() 
			{
				public void run() 
				{
					// Call user-defined method before running thread loop
					onThreadStart();
					
					// The flag is read once per pass, so stopThread only takes effect after the
					// current threadLoop call and sleep finish. A loop that a restart has replaced ends too.
					while (threadRunning && thread == Thread.currentThread()) 
					{
						threadLoop();
						
						try 
						{
							// sleepTime is read on every pass, so setSleepTime changes the pace of
							// a loop that is already running. An interrupt only ends this sleep
							// early; the loop goes on while threadRunning is true.
							Thread.sleep(sleepTime);
						} 
						catch (InterruptedException e) 
						{
						
						}
					}
					
					// Call user-defined stop method
					onThreadStop();
				}
			});
			
			thread.start();	
		}
	}
	
	/**
	 * Main method for stopping the thread. This will stop the thread from looping.
	 */
	protected void stopThread()
	{
		// Only signals the loop to end and returns at once, without waiting for the running pass
		// to finish.
		this.threadRunning = false;
	}
	
	/**
	 * Main method for stopping the thread. This will signal the thread to stop and wait for the thread to stop. 
	 * If after the maxWaitTime has passed and the thread has not stopped, onThreadStop() will be called regardless
	 * from the calling thread.
	 * 
	 * @param maxWaitTime The maximum amount of time to wait (in milliseconds) for the thread to stop. After this time has passed, onThreadStop() will be called regardless.
	 */
	protected void stopThread(long maxWaitTime)
	{
		this.threadRunning = false;
		long stopTime = getTime();
		
		// Waits for the loop's thread to end, at most maxWaitTime from stopTime, polling every sleepTime ms.
		while(thread != null && thread.isAlive() && (getTime() - stopTime) <= maxWaitTime)
		{
			try 
			{
				Thread.sleep(sleepTime);
			} 
			catch (InterruptedException e) 
			{
			
			}
		}
		
		if(thread != null && thread.isAlive())
		{
			onThreadStop();
		}
	}
	
	/**
	 * A helper method useful for writing code that executes when the thread starts
	 */
	protected void onThreadStart()
	{
		// Default onThreadStart
	}
	
	/**
	 * Method called when the thread stops. Useful for handling code that happens 
	 * when the thread stops.
	 */
	protected void onThreadStop()
	{
		// Default onThreadStop
	}
	
	/**
	 * A helper method useful for writing code that executes in the threads loop/cycle
	 */
	protected void threadLoop()
	{
		// Default threadLoop
	}
	
	/**
	 * Returns the current system time in milliseconds
	 * @return
	 */
	protected long getTime()
	{
		return System.currentTimeMillis();
	}
	
	/**
	 * Returns the amount of time that has elapsed since the startTime in milliseconds
	 * @return
	 */
	protected long getElapsedTime()
	{
		// startTime is set in the constructor, not when the thread starts. Example: constructed at
		// 1000 ms and asked at 4500 ms gives 3500.
		return System.currentTimeMillis() - this.startTime;
	}
}
