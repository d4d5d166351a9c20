/*
 * Static entry point for the host activity: init sets up connectivity, the HTTP session, device
 * info, SDKCenter and the HTTP log once per process, and the on* methods forward lifecycle events
 * to SDKCenter. The Unity variant skips Connectivity and Device in init, and its sIsForUnity flag
 * makes the lifecycle methods skip Connectivity as well. HttpLog is opened on create, start and
 * resume and closed on pause, stop and destroy. Most forwards return early until init has run;
 * finish, onBackPressed, onConfigurationChanged, onCreate, onRequestPermissionsResult and
 * onWindowFocusChanged forward regardless.
 */
package com.pelvotia.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public class LibMain
{
	/**
	 * Read by every ISDK through getGameActivity.
	 */
	private static Activity sGameActivity;
	private static boolean sIsForUnity;
	private static boolean sIsInit = false;

	public static void finish(Activity act)
	{
		SDKCenter.finish(act);
	}

	public static Activity getsGameActivity()
	{
		return sGameActivity;
	}

	public static void init(final Bundle savedInstanceState,Activity act)
	{
		// Stored before the init check, so a recreated activity replaces the old one even after
		// setup is done.
		sGameActivity = act;

		if(sIsInit){
			return;
		}
		// 初始化相关
		Connectivity.getInstance().init();
		HttpSession.getInstance().init();
		Device.getInstance().init();
        
		SDKCenter.getInstance().init();
        
		HttpLog.init(act);
		sIsInit = true;
	}

	public static void initForUnity(final Bundle savedInstanceState,Activity act){

		sGameActivity = act;

		if(sIsInit){
			return;
		}

		// Set only on the first init, so whichever init method runs first fixes the mode for the
		// process.
		sIsForUnity = true;

		// 初始化相关
		HttpSession.getInstance().init();

		SDKCenter.getInstance().init();

		HttpLog.init(act);

		sIsInit = true;
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data,Activity act)
	{
		if(!sIsInit){
			return;
		}

		SDKCenter.onActivityResult(requestCode, resultCode, data,act);
	}

	public static void onBackPressed(Activity act)
	{
		SDKCenter.onBackPressed(act);
	}

	public static void onConfigurationChanged(Configuration newConfig,Activity act)
	{
		SDKCenter.onConfigurationChanged(newConfig,act);
	}

	/**
	 * Runs even before init, and Device init is repeated on every create.
	 */
	public static void onCreate(final Bundle savedInstanceState,Activity act)
	{
		if(!sIsForUnity){
			Connectivity.getInstance().onCreate();
		}

		Device.getInstance().init();

		HttpLog.init(act);
		SDKCenter.onCreate(savedInstanceState,act);
	}

	public static void onDestroy(Activity act)
	{
		if(!sIsInit){
			return;
		}

		if(!sIsForUnity){
			Connectivity.getInstance().onDestroy();
		}

		HttpLog.close();
		SDKCenter.onDestroy(act);
	}

	public static void onNewIntent(Intent intent)
	{
		if(!sIsInit){
			return;
		}

		SDKCenter.onNewIntent(intent);
	}

	public static void onPause(Activity act)
	{
		if(!sIsInit){
			return;
		}

		if(!sIsForUnity){
			Connectivity.getInstance().onPause();
		}

		HttpLog.close();
		SDKCenter.onPause(act);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,Activity act)
	{
		SDKCenter.onRequestPermissionsResult(requestCode, permissions, grantResults,act);
	}

	public static void onRestart(Activity act)
	{
		if(!sIsInit){
			return;
		}

		if(!sIsForUnity){
			Connectivity.getInstance().onRestart();
		}

		SDKCenter.onReStart(act);
	}

	public static void onResume(Activity act)
	{
		if(!sIsInit){
			return;
		}

		if(!sIsForUnity){
			Connectivity.getInstance().onResume();
		}
		HttpLog.init(act);
		SDKCenter.onResume(act);
	}

	public static void onStart(Activity act)
	{
		if(!sIsInit){
			return;
		}

		if(!sIsForUnity){
			Connectivity.getInstance().onStart();
		}

		// The splash starts on every onStart, before SDKCenter sees the event.
		SplashManager.start(act);

		HttpLog.init(act);
		SDKCenter.onStart(act);
	}

	public static void onStop(Activity act)
	{
		if(!sIsInit){
			return;
		}

		if(!sIsForUnity){
			Connectivity.getInstance().onStop();
		}

		HttpLog.close();
		SDKCenter.onStop(act);
	}

	public static void onWindowFocusChanged(boolean hasFocus,Activity act)
	{
		SDKCenter.onWindowFocusChanged(hasFocus,act);
	}
}
