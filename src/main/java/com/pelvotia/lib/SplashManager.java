/*
 * Loads numbered splash images from the app assets and starts a SplashTask to show them. Only the
 * first call to start does anything. Static flags make the end of the splash wait for the first
 * rendered frame. Whichever comes second, the last image finishing in SplashTask.onPostExecute or
 * the onFirstFrameFinish report, leads to removeImage, and onAllSplashFinish then clears
 * sHasSplash and notifies native code.
 */
package com.pelvotia.lib;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class SplashManager
{
	/**
	 * Milliseconds each image stays on screen. It is read when start builds the task, so it must
	 * be changed before start.
	 */
	public static int SplashTime = 1000;
	
	private static boolean sHasStart = false;
	private static boolean sHasSplash = false;
	private static boolean sIsFirstFrameFinish = false;
	private static boolean sAllSplashFinish = false;
	private static SplashTask sCurSplashTask = null;
	private static Activity sActivity;
	
	/**
	 * params is ignored. The result is true from the moment at least one image has loaded until
	 * the splash ends.
	 */
	public static boolean hasSplash(HashMap<String,String> params) {
		return sHasSplash;
	}
	
	public static boolean isFirstFrameFinish() {
		return sIsFirstFrameFinish;
	}
	
	public static void onAllSplashFinish() {
		sHasSplash = false;
		NativeBridge.callNativeStaticMethod("Scx.SlashManager", "OnAllSplashFinish", null);
	}
	
	public static void onFirstFrameFinish(HashMap<String,String> params) {
		// If start has not run yet, the report is dropped and sIsFirstFrameFinish stays false.
		if(sActivity == null)
			return;
		
		// Both this and SplashTask.onPostExecute run on the UI thread, so their flag checks cannot
		// interleave.
		sActivity.runOnUiThread(new Runnable() {
			public void run() {
				sIsFirstFrameFinish = true;
				// If the last image is already done, the task stored with setCurSplashTask removes
				// the view now. Otherwise onPostExecute will see the flag and remove it itself.
				if (sAllSplashFinish) {
					sHasSplash = false;
					sCurSplashTask.removeImage();
				}
			}
		});
	}
	
	public static void setAllSplashFinish() {
		sAllSplashFinish = true;
	}
	
	public static void setCurSplashTask(SplashTask task) {
		sCurSplashTask = task;
	}
	
	public static void start(Activity activity) 
	{
		// Repeat calls return at once, even if the first call found no images.
		if (sHasStart)
			return;
		sHasStart = true;
		sActivity = activity;
		AssetManager am = activity.getAssets(); 

        int index = 1;
        ArrayList<Bitmap> splashList = new ArrayList<Bitmap>();
        // Load splash_1.png, splash_2.png, ... until opening the next asset fails
        try
        {
	        while (true)
	        {
	            // AssetManager.open throws for a missing asset, and the catch ends the loop there.
	            // With splash_1.png and splash_2.png present, index reaches 3, open throws, and
	            // the list holds 2 bitmaps.
	            InputStream is = am.open("splash_" + String.valueOf(index) + ".png");
	            if (is == null)
	            	continue;
	            
	            splashList.add(BitmapFactory.decodeStream(is));
	            is.close();
	            index += 1;
	        }
        }
        catch(Exception e)
        {
        	 // With no images, this returns before sHasSplash is set and no view is added.
        	 if (splashList.size() == 0) 
        		 return;
        }
        
        sHasSplash = true;
        new SplashTask().startSplash(activity, splashList, SplashTime);
	}
}
