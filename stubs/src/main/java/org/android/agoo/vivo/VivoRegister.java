/** Stand-in for the Umeng vivo push channel: only logs the registration. */
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
        Log.i("UmengPush", "register vivo channel");
    }
}
