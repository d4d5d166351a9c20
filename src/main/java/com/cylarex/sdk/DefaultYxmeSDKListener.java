/*
 * Implements every IYxmeSDKListener callback with an empty body, so a subclass overrides only the
 * events it needs; both onSwitchAccount variants are marked deprecated.
 */
package com.cylarex.sdk;

import com.cylarex.sdk.verify.UToken;

public class DefaultYxmeSDKListener implements IYxmeSDKListener {
	@Override
	public void onInitResult(InitResult result) {
		
	}

	@Override
	public void onLoginResult(String result) {

	}

	@Override
	public void onPayResult(PayResult result) {

	}

	@Override
	public void onLogout() {

	}

	@Override
	@Deprecated
	public void onSwitchAccount(String sdkToken) {

	}

	@Override
	@Deprecated
	public void onSwitchAccount() {

	}

	/**
	 * Receives the numeric codes that DachenSDK sends, such as 1 for init success; here they are
	 * ignored.
	 */
	@Override
	public void onResult(int code, String msg) {}

    @Override
    public void onAuthResult(UToken result){}
    
    @Override
    public void onVerifiedPlayer(String msg){}
}
