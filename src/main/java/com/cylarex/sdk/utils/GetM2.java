package com.cylarex.sdk.utils;

import android.content.Context;

import java.util.UUID;

public class GetM2 {

    /**
     * A stable device id made from the Android id: the same Android id always gives the same m2.
     */
    public static String getM2(Context context) {
        return UUID.nameUUIDFromBytes(getAndroidId(context).getBytes()).toString();
    }

    public static String getAndroidId(Context context) {
        return GUtils.getAndroidId(context);
    }
}
