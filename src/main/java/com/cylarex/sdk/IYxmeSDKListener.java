package com.cylarex.sdk;

import com.cylarex.sdk.verify.UToken;

/**
 * Callbacks from YxmeSDK to the game. DefaultYxmeSDKListener gives an empty body for each.
 */
public interface IYxmeSDKListener {

    void onInitResult(InitResult result);

    void onLoginResult(String result);

    void onPayResult(PayResult result);

    void onLogout();

    @Deprecated
    void onSwitchAccount(String sdkToken);

    @Deprecated
    void onSwitchAccount();

    /**
     * Result codes, e.g. 1 init success, 5 login failure, 10 pay success, 11 pay failure.
     */
    void onResult(int code, String msg);

    void onAuthResult(UToken result);

    void onVerifiedPlayer(String msg);
}
