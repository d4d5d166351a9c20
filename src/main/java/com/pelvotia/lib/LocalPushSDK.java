/*
 * Base for local notification adapters: setPush and cancelPush do nothing here, and private
 * helpers post each to the game activity's UI thread; pushType takes one of the four constants
 * below.
 */
package com.pelvotia.lib;

public class LocalPushSDK extends ISDK {

	public static final int PushTypeTimer      = 0x01;// 定时
	public static final int PushTypeServerPush = 0x02;// 服务端推送
	public static final int PushTypeOnTime     = 0x03;// 准点
	public static final int PushTypeComeBack   = 0x04;// 回流
	
	private void setPushInGLThread(final String id, final String title, final String body, final String seconds,final int pushType)
	{
		getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setPush(id, title, body, seconds, pushType);
			}
		});
	}

	private void cancelInGLThread(final String id){
		getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cancelPush(id);
			}
		});
	}

	public void setPush(String id, String title, String body, String seconds,int pushType) {
	}

	public void cancelPush(String id){
	}

	@Override
	public boolean isDefault()
	{
		// Compares the runtime class name, so only a plain LocalPushSDK reports default; any
		// subclass reports false without overriding this.
		if(this.getClass().getName().equals("com.pelvotia.lib.LocalPushSDK")){
			return true;
		}
		return false;
	}
}
