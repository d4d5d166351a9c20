/** Stand-in for the Umeng Huawei push channel: only logs the registration. */
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Context context) {
        Log.i("UmengPush", "register huawei channel");
    }
}
