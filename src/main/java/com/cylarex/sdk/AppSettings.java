/*
 * Persists one boolean flag under key_create_role in the app_settings preferences, reached through
 * the YxmeSDK context; clear removes every key in that file.
 */
package com.cylarex.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {
	
	private static final String create_role= "key_create_role";
	private static SharedPreferences getPreferences(Context context){
		return context.getSharedPreferences("app_settings", Context.MODE_MULTI_PROCESS);
	}
	
	public static void clear(){
		getPreferences(YxmeSDK.getInstance().getContext()).edit().clear().apply();
	}
	
	public static void setCreateRole(boolean create_role_value){
		SharedPreferences.Editor edit = getPreferences(YxmeSDK.getInstance().getContext()).edit();
		edit.putBoolean(create_role, create_role_value);
		edit.apply();
	}
	/**
	 * Returns false when the flag was never written or after clear, so the one-time role report in
	 * DachenSDK.setUserInfo runs again.
	 */
	public static boolean isCreateRole(){
		return getPreferences(YxmeSDK.getInstance().getContext()).getBoolean(create_role,false);
	}

}
