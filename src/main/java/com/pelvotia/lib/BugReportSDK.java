/*
 * Base bug-report adapter whose reporting methods are empty hooks for subclasses to override.
 * uploadToBugReport wraps a message in an Exception and passes it to every SDK returned by
 * SDKCenter.bugReport, and does nothing when that result is null.
 */
package com.pelvotia.lib;

import java.util.HashMap;
import java.util.Map;

public class BugReportSDK extends ISDK {
	
	public static void uploadToBugReport(String msg){
		HashMap<String, ISDK> sdks = SDKCenter.bugReport();
		if (sdks != null) {
			Exception ex = new Exception(msg);
			// Every registered value must be a BugReportSDK, since each one is cast before
			// reportException is called on it.
			for (Map.Entry<String, ISDK> entry : sdks.entrySet()) {
				((BugReportSDK)entry.getValue()).reportException(ex);
			}
		}
	}
	
    public void reportException(Throwable ex)
    {
    };
    
	public void setUserIdentifier(String userId)
    {
    };
    
	public void setUserValue(String value, String key)
    {
    };
    
	public void reportExceptionWithCategory(int category, String name, 
			String reason, String callStack, String extraInfo, boolean terminate)
    {
    };
	
	public void setTag(int categoryNum)
    {
    };
	
	public void prepare() {
		
	}
	
	public void setAppId(String appId) {
		mAppId = appId;

	}

	public void setAppKey(String appKey) {
		mAppKey = appKey;
	}

	public String mAppId;

	public String mAppKey;
}
