/** Stand-in for the Umeng OPPO push channel: only logs the registration. */
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("UmengPush", "register oppo channel appKey=" + appKey);
    }
}
