package com.pelvotia.lib;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device is online, and on Wi-Fi, by reading the game activity's
 * ConnectivityManager at the moment it is asked.
 */
public class Connectivity
{
	private static Connectivity s_instance = null;

	private Connectivity()
	{
	}

	public static Connectivity getInstance()
	{
		if (s_instance == null)
		{
			s_instance = new Connectivity();
		}
		return s_instance;
	}

	// The network is read when asked, so these hooks keep no state and do nothing.
	public void init() { }
	public void onCreate() { }
	public void onStart() { }
	public void onRestart() { }
	public void onResume() { }
	public void onPause() { }
	public void onStop() { }
	public void onDestroy() { }

	/**
	 * Does not depend on init, so the Unity path, which never initialises this class, can call it.
	 */
	public static boolean isNetworkConnected()
	{
		NetworkInfo info = activeNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isWifiConnected()
	{
		NetworkInfo info = activeNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Null when there is no game activity, no ConnectivityManager or no active network.
	 */
	private static NetworkInfo activeNetworkInfo()
	{
		Activity act = LibMain.getsGameActivity();
		if (act == null)
		{
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
		{
			return null;
		}
		return cm.getActiveNetworkInfo();
	}
}
