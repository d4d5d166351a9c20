/*
 * Base class for SDK adapters: every lifecycle hook, prepare, finish and callFunction do nothing
 * here and isDefault returns true, so a subclass overrides only what it needs. Each instance keeps
 * three string maps: other info, function parameters and sync parameters. A function call is
 * staged as callFunctionBegin (clears parameters), addFunctionParam calls, callFunction, then
 * callFunctionEnd (clears again), and the InGLThread variants of begin, call and end post those
 * steps to the game activity's UI thread. The game activity comes from LibMain, so LibMain.init
 * must have stored one before any UI-posting helper runs.
 */
package com.pelvotia.lib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

public class ISDK
{
	/**
	 * Single dialog shared by showProgress and hideProgress; showProgress replaces it whenever it
	 * is not currently showing.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Set once prepare has run through prepareSDK; from then on prepareSDK returns at once.
	 */
	protected boolean mIsPrepare = false;
	protected String mSdkName = "";
	protected HashMap<String, String> mOtherInfo = new HashMap<>();
	protected HashMap<String, String> mFunParams = new HashMap<>();
	protected HashMap<String, String> mSyncParam = new HashMap<>();
	
	/**
	 * Reads a manifest meta-data entry for the activity's own package and turns it into a string
	 * by concatenation, so a numeric value 5 comes back as "5". Returns null when the key is
	 * absent or the lookup throws, logging either case.
	 */
	public static String getMetaData(Activity act, String key)
	{
		try
		{
			ApplicationInfo ai = act.getPackageManager().getApplicationInfo(act.getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai != null && ai.metaData != null && ai.metaData.containsKey(key))
			{
				Log.e("XSDK", "The meta-data key:" + key + " value:" + ai.metaData.get(key));
				return ai.metaData.get(key)+"";
			}
			else
				Log.e("XSDK", "The meta-data key is not exists." + key);
		}
		catch (Exception e)
		{
			Log.e("XSDK", "e." + e.getMessage());
		}
		return null;
	}

	public void clear(){
		mOtherInfo.clear();
		mFunParams.clear();
		mSyncParam.clear();
	}

	public HashMap<String, String> getAllSyncParam()
	{
		return mSyncParam;
	}

	public Activity getGameActivity()
	{
		return LibMain.getsGameActivity();
	}

	/**
	 * Unknown names give "" rather than null, unlike getSyncParam, which returns null for a
	 * missing key.
	 */
	public String getOtherInfo(String _strInfoName)
	{
		String info = mOtherInfo.get(_strInfoName);
		return info == null ? "" : info;

	}

	public String getSdkName()
	{
		return mSdkName;
	}

	public String getSyncParam(String _strKey)
	{
		return mSyncParam.get(_strKey);
	}

	/**
	 * A null key or value is dropped; a repeated key overwrites the earlier value.
	 */
	public void addFunctionParam(String _strKey,String _strValue){
		if (_strKey == null || _strValue == null)
			return;
		mFunParams.put(_strKey, _strValue);
	}

	/**
	 * Stores the parameter at once on the calling thread; unlike the other InGLThread helpers,
	 * nothing is posted.
	 */
	protected void addFunctionParamInGLThread(String _strKey,String _strValue){
		addFunctionParam(_strKey,_strValue);
	}

	public void callFunction(String _funName)
	{
		// do nothing
	}

	/**
	 * Clearing here and again in callFunctionEnd keeps parameters from one call out of the next.
	 */
	public void callFunctionBegin(){
		mFunParams.clear();
	}

	public void callFunctionEnd(){
		mFunParams.clear();
	}

	protected void callFuntionBeginInGLThread(){
		getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callFunctionBegin();
			}
		});
	}

	protected void callFunctionEndInGLThread(){
		getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callFunctionEnd();
			}
		});
	}

	/**
	 * Only posts the call, so this returns before callFunction has run.
	 */
	protected void callFunctionInGLThread(final String _funName)
	{
		getGameActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				callFunction(_funName);
			}
		});
	}

	public void cleanSyncParam()
	{
		mSyncParam.clear();
	}

	public void finish(Activity act)
	{
		// do nothing
	}

	/**
	 * The base adapter reports itself as the default; subclasses decide for themselves.
	 */
	public boolean isDefault()
	{
		return true;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data,Activity act)
	{
		// do nothing
	}

	public void onBackPressed(Activity act)
	{
		// do nothing
	}

	public void onConfigurationChanged(Configuration newConfig,Activity act)
	{
		// do nothing
	}

	public void onCreate(final Bundle savedInstanceState,Activity act)
	{
		// do nothing
	}

	public void onDestroy(Activity act)
	{
		// do nothing
	}

	public void onNewIntent(Intent intent)
	{
		// do nothing
	}

	public void onPause(Activity act)
	{
		// do nothing
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,Activity act)
	{
		// do nothing
	}

	public void onRestart(Activity act)
	{
		// do nothing
	}

	public void onResume(Activity act)
	{
		// do nothing
	}

	public void onSaveInstanceState(Bundle outState,Activity act)
	{
		// do nothing
	}

	public void onStart(Activity act)
	{
		// do nothing
	}

	public void onStop(Activity act)
	{
		// do nothing
	}

	public void onWindowFocusChanged(boolean hasFocus,Activity act)
	{
		// do nothing
	}

	/**
	 * Dismisses the last dialog created; the reference is kept, so a repeated call dismisses the
	 * same dialog again.
	 */
	public void hideProgress(){
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}

	public void prepare()
	{
		// do nothing
	}

	/**
	 * Runs prepare at most once. On the thread SDKCenter records as main it runs inline; on any
	 * other thread it posts itself to the UI thread and re-enters there.
	 */
	public void prepareSDK()
	{
		if(mIsPrepare){
			return;
		}

		if(SDKCenter.getInstance().getMainThreadId() == Thread.currentThread().getId()){
			prepare();
			mIsPrepare = true;
			return;
		}

		// Until the posted task runs the flag is still false, so a second call from a worker
		// thread posts a second task; the flag check on re-entry keeps prepare from running twice.
		getGameActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				// On the main thread now, prepareSDK runs prepare and sets the flag itself.
				prepareSDK();
				mIsPrepare = true;
			}
		});

	}

	/**
	 * A null key or value is ignored; otherwise any existing entry for the key is replaced.
	 */
	public void setOtherInfo(String _strKey, String _strValue)
	{
		if (_strKey == null || _strValue == null){
			return;
		}
		mOtherInfo.remove(_strKey);
		mOtherInfo.put(_strKey, _strValue);
	}

	public void setSdkName(String _strSDKName)
	{
		mSdkName = _strSDKName;
	}

	/**
	 * Same rule as setOtherInfo: nulls are ignored, a repeated key replaces the old value.
	 */
	public void setSyncParam(String _strKey, String _strValue)
	{
		if (_strKey == null || _strValue == null)
			return;
		mSyncParam.remove(_strKey);
		mSyncParam.put(_strKey, _strValue);
	}

	/**
	 * The context is cast to Activity, so it must be one. If a dialog is already showing, the new
	 * message is dropped rather than replacing the old one.
	 */
	public void showProgress(final Context con, final String strMsg)
	{
		((Activity) con).runOnUiThread(new Runnable()
		{
			public void run()
			{
				if(progressDialog!= null && progressDialog.isShowing()){
					return ;
				}
				progressDialog = new ProgressDialog(con);
				progressDialog.setMessage(strMsg);
				progressDialog.show();
			}
		});
	}

	/**
	 * Shows a long toast on the game activity; safe to call from any thread because the toast is
	 * posted to the UI thread.
	 */
	public void showTipMsg(final String strMsg)
	{
		final Activity ac = getGameActivity();
		ac.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Toast.makeText(ac, strMsg, Toast.LENGTH_LONG).show();
			}
		});
	}
}
