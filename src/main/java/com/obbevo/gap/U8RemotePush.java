/*
 * Wraps the remote-push base SDK: lifecycle and register calls pass straight to the base class,
 * setToken stores the device token and forwards it to Unity, and onStop clears the stored token.
 */
package com.obbevo.gap;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.pelvotia.lib.RemotePushSDK;
import com.unity3d.player.UnityPlayer;

public class U8RemotePush extends RemotePushSDK {
	protected String m_token = "";
	@Override
	public void onCreate(Bundle savedInstanceState, Activity act) {
		super.onCreate(savedInstanceState, act);

	}
	public void onPause(Activity act) {
		super.onPause(act);
	}
	public void onResume(Activity act) {
		super.onResume(act);
	}
	public void onStart(Activity act){
		super.onStart(act);
	}
	public void onStop(Activity act){
		super.onStop(act);
		m_token = "";
	}
	public void registerPush() {
		super.registerPush();
	}
	public void setToken(String token) {
		this.m_token = token;
		// Unity receives one string, so a token abc arrives as RemotePushToken|abc.
		UnityPlayer.UnitySendMessage("GameApplication", "OnUnityMessage", "RemotePushToken|" + m_token);
		Log.i("Unity", "Firebase 获取设备 token 为：" + m_token);
	}
	public void unregisterPush() {
		super.unregisterPush();
	}
}
