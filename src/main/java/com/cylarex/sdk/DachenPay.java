/*
 * Implements IPay by forwarding each pay request to the DachenSDK singleton and answering true for
 * any method name.
 */
package com.cylarex.sdk;

import android.app.Activity;

import com.cylarex.sdk.plugin.IPay;

public class DachenPay implements IPay {
    public DachenPay(Activity activity) {
    }

    @Override
    public void pay(PayParams data) {
        DachenSDK.getInstance().pay(data);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

}
