/*
 * Wraps one VibrationController behind a shared instance and forwards vibration requests to it. A
 * caller first calls init with a Context, which builds the controller and starts its thread. Every
 * other method checks the controller for null, so calls made before init do nothing and isPaused
 * reports false. stop ends the controller's thread but keeps the reference.
 */
package com.alriria.androidvibrations;

import android.content.Context;
import android.widget.Toast;

import com.alriria.util.VibrationController;

public class AndroidVibrations {

	private static AndroidVibrations instance;

    private static String VERSION_STRING = "0.01";
    private static int VERSION_CODE = 1;
	
	private Context context;
	private VibrationController vibrationController;
	
	/**
	 * Constructing directly also replaces the shared instance, so instance() then returns the
	 * newest object.
	 */
	public AndroidVibrations(){
		instance = this;
	}
	
	public static AndroidVibrations instance(){
		if(instance==null){
			instance = new AndroidVibrations();
		}
		
		return instance;
	}

	/**
	 * Only the first call builds and starts the controller. Later calls just replace the stored
	 * context, and the controller stays tied to the context it was built with.
	 */
	public void init(Context context){
    	this.context = context;
    	if(vibrationController==null){
    		vibrationController = new VibrationController(context);
    		vibrationController.startVibrationThread();
    	}
    }
	

	/**
	 * The controller reference is kept, so a later init will not build or start a new thread.
	 */
	public void stop(){
		if(vibrationController!=null){
			vibrationController.stopVibrationThread();
		}
	}
    
    /**
     * Uses the context saved by init; before init it is null and no toast is shown.
     */
    public void showVersionMessage(){
    	showVersionMessage(context);
    }
    
    public void showVersionMessage(Context context){
    	if(context!=null){
			Toast.makeText(context, "Android Vibrations v"+VERSION_STRING, Toast.LENGTH_SHORT).show();
		}
    }
    
    public void vibrate(long vibrateLength){
    	if(vibrationController!=null){
    		vibrationController.vibrate(vibrateLength);
    	}
    }
    
    public void vibrateCasting(){
    	if(vibrationController!=null){
    		vibrationController.vibrateCasting();
    	}
    }
    
    public void vibrateBiting(){
    	if(vibrationController!=null){
    		vibrationController.vibrateBiting();
    	}
    }
    
    public void vibrateBiting(float hookTimeBonus){
    	if(vibrationController!=null){
    		vibrationController.vibrateBiting(hookTimeBonus);
    	}
    }
    
    public void vibrateBiting(int vibrateCount, float hookTimeBonus){
    	if(vibrationController!=null){
    		vibrationController.vibrateBiting(vibrateCount, hookTimeBonus);
    	}
    }
    
    public void vibrateFishCaught(){
    	if(vibrationController!=null){
    		vibrationController.vibrateFishCaught();
    	}
    }
    
    public void vibrateFishCaught(int vibrateCount){
    	if(vibrationController!=null){
    		vibrationController.vibrateFishCaught(vibrateCount);
    	}
    }
    
    public void stopVibration(){
    	if(vibrationController!=null){
    		vibrationController.stopVibration();
    	}
    }

    public void pause(boolean pause){
    	if(vibrationController!=null){
    		vibrationController.pause(pause);
    	}
    }    
    
    public boolean isPaused(){
    	if(vibrationController!=null){
    		return vibrationController.isPaused();
    	}
    	return false;
    }
  
}
