package com.pelvotia.lib;

import android.app.Activity;

/**
 * Base account bridge. login and bindingAccount do nothing here and are meant to be overridden,
 * with results reported to native code through the notify methods.
 */
public class AccountSDK extends ISDK
{
	protected String mAccountId = "";
	protected String mSessionId = "";
	protected boolean mHasExitWindow = false;

	public void login()
	{
		// do nothing
	}

	public void bindingAccount()
	{
		// do nothing
	}

	/**
	 * Finishes the game activity and ends the process, so an override that calls it must do so
	 * last.
	 */
	public void applicationExit()
	{
		Activity act = getGameActivity();
		if (act != null)
		{
			act.finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void setAccountId(String accountId)
	{
		mAccountId = accountId;
	}

	public String getAccountId()
	{
		return mAccountId;
	}

	public void setSessionId(String sessionId)
	{
		mSessionId = sessionId;
	}

	public String getSessionId()
	{
		return mSessionId;
	}

	/**
	 * True when the SDK shows its own exit window, so the game need not show one.
	 */
	public void setHasExitWindow(boolean hasExitWindow)
	{
		mHasExitWindow = hasExitWindow;
	}

	public boolean getHasExitWindow()
	{
		return mHasExitWindow;
	}

	/**
	 * Forwards a login result to native code; success is reported as (null, 0).
	 */
	public void notifyLoginFinished(String descp, int errorCode)
	{
		didLoginFinish(descp, errorCode);
	}

	public void notifyLogoutFinished()
	{
		didLogoutFinish();
	}

	public void notifyOtherBindError(String descp)
	{
		didOtherBindError(descp);
	}

	/**
	 * True only for this exact class, not for any subclass, so it tells whether an overriding
	 * implementation is in use.
	 */
	@Override
	public boolean isDefault()
	{
		if(this.getClass().getName().equals("com.pelvotia.lib.AccountSDK"))
		{
			return true;
		}

		return false;
	}

	private static native void didLoginFinish(String descp, int erroCode);
	private static native void didLogoutFinish();
	private static native void didOtherBindError(String descp);
}
