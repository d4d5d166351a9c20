/** Stand-in for the Umeng Xiaomi push channel: only logs the registration. */
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
        Log.i("UmengPush", "register xiaomi channel appId=" + appId);
    }
}
