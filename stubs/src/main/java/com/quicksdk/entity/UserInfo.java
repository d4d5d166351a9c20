/** Stand-in for the QuickSDK channel SDK (sign-in and billing): the signed-in channel user. */
package com.quicksdk.entity;

public class UserInfo {
    private final String uid;
    private final String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    /** Names the uid only; the token is left out of logs. */
    @Override
    public String toString() {
        return "UserInfo{uid=" + uid + "}";
    }
}
