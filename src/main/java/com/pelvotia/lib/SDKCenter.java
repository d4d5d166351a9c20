package com.pelvotia.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Holds the game's SDK objects and hands each activity event to all of them: the default account,
 * purchase and remote push SDKs when set, then every analytics and bug report SDK.
 */
public class SDKCenter
{
	private static SDKCenter s_instance = null;

	private static boolean sIsPortrait = false;
	private static AccountSDK sDefaultAccountSDK = null;
	private static PurchaseSDK sDefaultPurchaseSDK = null;
	private static RemotePushSDK sDefaultRemotePushSDK = null;
	// Linked maps, so events reach the SDKs in the order they were added.
	private static HashMap<String, ISDK> sGameAnalytics = new LinkedHashMap<>();
	private static HashMap<String, ISDK> sBugReport = new LinkedHashMap<>();

	// -1 matches no thread until init has run.
	private long mMainThreadId = -1;

	private SDKCenter()
	{
	}

	public static SDKCenter getInstance()
	{
		if (s_instance == null)
		{
			s_instance = new SDKCenter();
		}
		return s_instance;
	}

	/**
	 * Must be called on the main thread: its id is what ISDK.prepareSDK compares against.
	 */
	public void init()
	{
		mMainThreadId = Thread.currentThread().getId();
	}

	public long getMainThreadId()
	{
		return mMainThreadId;
	}

	public static void setIsPortrait(boolean isPortrait)
	{
		sIsPortrait = isPortrait;
	}

	public static boolean isPortrait()
	{
		return sIsPortrait;
	}

	public static void setDefaultAccountSDK(AccountSDK sdk)
	{
		sDefaultAccountSDK = sdk;
	}

	public static AccountSDK getDefaultAccountSDK()
	{
		return sDefaultAccountSDK;
	}

	public static void setDefaultPurchaseSDK(PurchaseSDK sdk)
	{
		sDefaultPurchaseSDK = sdk;
	}

	public static PurchaseSDK getDefaultPurchaseSDK()
	{
		return sDefaultPurchaseSDK;
	}

	public static void setDefaultRemotePushSDK(RemotePushSDK sdk)
	{
		sDefaultRemotePushSDK = sdk;
	}

	public static RemotePushSDK getDefaultRemotePushSDK()
	{
		return sDefaultRemotePushSDK;
	}

	/**
	 * Keyed by simple class name, so a second SDK of the same class replaces the first. A null
	 * SDK is ignored.
	 */
	public static void addGameAnalyticSDK(ISDK sdk)
	{
		if (sdk == null)
		{
			return;
		}
		sGameAnalytics.put(sdk.getClass().getSimpleName(), sdk);
	}

	/**
	 * The live map, keyed by simple class name, e.g. "U8Analytics".
	 */
	public static HashMap<String, ISDK> gameAnalytics()
	{
		return sGameAnalytics;
	}

	/**
	 * The live map of BugReportSDKs. Nothing adds one yet, so it is empty but never null.
	 */
	public static HashMap<String, ISDK> bugReport()
	{
		return sBugReport;
	}

	/**
	 * Compares the full class name (getClass().getName()), so a subclass does not count.
	 */
	public static boolean hasThisSDK(String className)
	{
		if (className == null)
		{
			return false;
		}
		for (ISDK sdk : allSDKs())
		{
			if (className.equals(sdk.getClass().getName()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Each SDK gets onCreate and then prepareSDK before the next one starts, since prepare may need
	 * what onCreate stored.
	 */
	public static void onCreate(Bundle savedInstanceState, Activity act)
	{
		for (ISDK sdk : allSDKs())
		{
			sdk.onCreate(savedInstanceState, act);
			sdk.prepareSDK();
		}
	}

	public static void onStart(Activity act)
	{
		for (ISDK sdk : allSDKs())
		{
			sdk.onStart(act);
		}
	}

	public static void onReStart(Activity act)
	{
		for (ISDK sdk : allSDKs())
		{
			sdk.onRestart(act);
		}
	}

	public static void onResume(Activity act)
	{
		for (ISDK sdk : allSDKs())
		{
			sdk.onResume(act);
		}
	}

	public static void onPause(Activity act)
	{
		for (ISDK sdk : allSDKs())
		{
			sdk.onPause(act);
		}
	}

	public static void onStop(Activity act)
	{
		for (ISDK sdk : allSDKs())
		{
			sdk.onStop(act);
		}
	}

	public static void onDestroy(Activity act)
	{
		for (ISDK sdk : allSDKs())
		{
			sdk.onDestroy(act);
		}
	}

	public static void onNewIntent(Intent intent)
	{
		for (ISDK sdk : allSDKs())
		{
			sdk.onNewIntent(intent);
		}
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity act)
	{
		for (ISDK sdk : allSDKs())
		{
			sdk.onActivityResult(requestCode, resultCode, data, act);
		}
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity act)
	{
		for (ISDK sdk : allSDKs())
		{
			sdk.onRequestPermissionsResult(requestCode, permissions, grantResults, act);
		}
	}

	public static void onConfigurationChanged(Configuration newConfig, Activity act)
	{
		for (ISDK sdk : allSDKs())
		{
			sdk.onConfigurationChanged(newConfig, act);
		}
	}

	public static void onWindowFocusChanged(boolean hasFocus, Activity act)
	{
		for (ISDK sdk : allSDKs())
		{
			sdk.onWindowFocusChanged(hasFocus, act);
		}
	}

	public static void onBackPressed(Activity act)
	{
		for (ISDK sdk : allSDKs())
		{
			sdk.onBackPressed(act);
		}
	}

	public static void finish(Activity act)
	{
		for (ISDK sdk : allSDKs())
		{
			sdk.finish(act);
		}
	}

	/**
	 * A fresh list on every call, so an SDK may add or replace SDKs while an event is being handed
	 * out; the change shows from the next event.
	 */
	private static ArrayList<ISDK> allSDKs()
	{
		ArrayList<ISDK> list = new ArrayList<>();
		if (sDefaultAccountSDK != null)
		{
			list.add(sDefaultAccountSDK);
		}
		if (sDefaultPurchaseSDK != null)
		{
			list.add(sDefaultPurchaseSDK);
		}
		if (sDefaultRemotePushSDK != null)
		{
			list.add(sDefaultRemotePushSDK);
		}
		list.addAll(sGameAnalytics.values());
		list.addAll(sBugReport.values());
		return list;
	}
}
