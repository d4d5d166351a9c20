/*
 * Base for remote push adapters with empty register, token and unregister hooks; isDefault is true
 * only for this exact class, never for a subclass.
 */
package com.pelvotia.lib;

public class RemotePushSDK extends ISDK {

	// called cpp
	public static native void didRegisterFinish(String _params);

	public RemotePushSDK()
	{
	}
	
	public void registerPush() {
	}

	public void setToken(String token){
	}
	
	public void unregisterPush() {
	}
	
	@Override
	public boolean isDefault()
	{
		if(this.getClass().getName().equals("com.pelvotia.lib.RemotePushSDK")){
			return true;
		}
		return false;
	}
}
