/*
 * Base adapter for rewarded ads. Subclasses override prepare, createRewardAd and showRewardAd, and
 * the InGLThread wrappers post those calls onto the game activity's UI thread. The notify methods
 * pass ad lifecycle events through to static native callbacks. The app id and key are kept in
 * public fields that the setters assign.
 */
package com.pelvotia.lib;

public class AdmobSDK extends ISDK  {
	public void prepare() {
		
	}

	public void setAppId(String appId) {
		mAppId = appId;

	}

	public void setAppKey(String appKey) {
		mAppKey = appKey;
	}

	public boolean isDefault() {
		// Compares the runtime class name, so this is true only for a plain AdmobSDK instance and
		// false for any subclass.
		if (this.getClass().getName().equals("com.pelvotia.lib.AdmobSDK")) {
			return true;
		} else {
			return false;
		}
	}
	
	public void createRewardAd(String strAdId, String userId, String customData) {
	}
	
	public void showRewardAdInGLThread(){
		// The call is posted rather than made directly, so showRewardAd runs later on the UI
		// thread and this method returns at once.
		getGameActivity().runOnUiThread(new Runnable() {
			 	public void run() {
			 		showRewardAd();
			 	}
			});
	}
	
	public void createRewardAdInGLThread(final String strAdId, final String userId, final String customData){
		getGameActivity().runOnUiThread(new Runnable() {
			 	public void run() {
			 		createRewardAd(strAdId, userId, customData);
			 	}
			});
	}
	
	public void showRewardAd() {
	}
	
	/**
	 * Implemented in native code; each notify method below passes its arguments unchanged to one
	 * of these.
	 */
	private static native void didRewardedAdLoaded();
    private static native void didRewardedAdFailedToLoad(int error_code, String description);
    private static native void didUserEarnedReward(String type,int amount);
    private static native void didRewardedAdOpened();
    private static native void didRewardedAdFailedToShow(int error_code, String description);
    private static native void didRewardedAdClosed();
    
    public void notifyRewardedAdLoaded(){
    	didRewardedAdLoaded();
    }
    
    public void notifyRewardedAdFailedToLoad(int error_code, String description){
    	didRewardedAdFailedToLoad(error_code, description);
    }
    
    public void notifyUserEarnedReward(String type,int amount){
    	didUserEarnedReward(type, amount);
    }
    
    public void notifyRewardedAdOpened(){
    	didRewardedAdOpened();
    }
    
    public void notifyRewardedAdFailedToShow(int error_code, String description){
    	didRewardedAdFailedToShow(error_code, description);
    }
    
    public void notifyRewardedAdClosed(){
    	didRewardedAdClosed();
    }
	
	public String mAppId;

	public String mAppKey;
}
