/*
 * Holds an SDK's settings as a mutable bean: the class name is fixed when the object is built,
 * while the other values are filled in afterwards through setters and read back through matching
 * getters. Nothing checks the values, so callers decide when the settings are complete.
 */
package com.pelvotia.lib;

import java.util.HashMap;

public class SDKConfig
{
    protected String mAppid;
    protected String mAppKey;
    protected String mChannelId;
    protected String mClassName;
    /**
     * Stays null until the first addOtherInfo call; a repeated name replaces the earlier value.
     */
    protected HashMap<String, String> mOtherInfo;
    /**
     * Both flags default to false until their setters are called.
     */
    protected boolean mDebugOption;
    protected boolean mExceptionReportEnabled;

    /**
     * The app id, key and channel stay null until their setters run.
     */
    public SDKConfig(String className)
    {
        mClassName = className;
    }

    public void addOtherInfo(String name, String info)
    {
        // The map is created on first use, so the field stays null for a config without extra
        // info.
        if (mOtherInfo == null)
        {
            mOtherInfo = new HashMap<String, String>();
        }
        mOtherInfo.put(name, info);
    }

    public String getAppKey()
    {
        return mAppKey;
    }

    public String getAppid()
    {
        return mAppid;
    }

    public String getChannelId()
    {
        return mChannelId;
    }

    public String getClassName()
    {
        return mClassName;
    }

    public boolean getDebugOption()
    {
        return mDebugOption;
    }

    public boolean getExceptionReportEnabled()
    {
        return mExceptionReportEnabled;
    }

    public void setAppKey(String appKey)
    {
        mAppKey = appKey;
    }

    public void setAppid(String appid)
    {
        mAppid = appid;
    }

    public void setChannelId(String channelId)
    {
        mChannelId = channelId;
    }

    public void setDebugOption(boolean debug)
    {
        mDebugOption = debug;
    }

    public void setExceptionReportEnabled(boolean enabled)
    {
        mExceptionReportEnabled = enabled;
    }

}
