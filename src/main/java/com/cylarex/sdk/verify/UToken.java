package com.cylarex.sdk.verify;

/**
 * The login verify server's answer: the user id it gives the channel user, and the session token.
 * A token made with no arguments stands for a refused or failed verify.
 */
public class UToken {

    private boolean suc;
    private int userID;
    private String sdkUserID;
    private String token;

    public UToken() {
        this.suc = false;
    }

    public UToken(int userID, String sdkUserID, String token) {
        this.suc = true;
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    public int getUserID() {
        return userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getToken() {
        return token;
    }
}
