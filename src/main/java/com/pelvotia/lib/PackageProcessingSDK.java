/*
 * Base for package update adapters whose update query, full-resource download and extraction-state
 * methods are empty; private helpers post each one to the game activity's UI thread.
 */
package com.pelvotia.lib;

public class PackageProcessingSDK extends ISDK {

	private void queuryUpdateInGLThread()
	{
		getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				queuryUpdate();
			}
		});
	}
	
	private void downloadFullResInGLThread()
	{
		getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				downloadFullRes();
			}
		});
	}

	/**
	 * The flag is final so the posted task passes the value given at call time.
	 */
	private void setResExtractingInGLThread(final boolean paramIsFinish)
	{
		getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setResExtracting(paramIsFinish);
			}
		});
	}

	public void queuryUpdate()
	{
	}

	public void downloadFullRes()
	{
	}
	public void setResExtracting(boolean paramIsFinish)
	{
	}
}
