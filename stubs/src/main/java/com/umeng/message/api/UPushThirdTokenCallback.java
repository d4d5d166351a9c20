/** Stand-in for the Umeng push SDK: receives tokens from vendor push channels. */
package com.umeng.message.api;

public interface UPushThirdTokenCallback {
    void onToken(String type, String token);
}
