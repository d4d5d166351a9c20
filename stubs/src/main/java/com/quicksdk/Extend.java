/** Stand-in for the QuickSDK channel SDK (sign-in and billing): channel numbers of a fixed stand-in channel. */
package com.quicksdk;

public class Extend {
    /** The stand-in channel number, used for both the channel and its parent. */
    private static final int STUB_CHANNEL = 0;

    private static final Extend INSTANCE = new Extend();

    private Extend() {
    }

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return STUB_CHANNEL;
    }

    public int getParentChannelType() {
        return STUB_CHANNEL;
    }
}
