/**
 * Stand-in for the QuickSDK channel SDK (sign-in and billing): billing is not rebuilt. Every
 * order is answered as unpaid unless the static flag {@code paid} is set.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

public class Payment {
    /** Nothing in the stand-ins sets this; only a test may set it to answer orders as paid. */
    static boolean paid;

    private static final Payment INSTANCE = new Payment();

    private Payment() {
    }

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        String cpOrderID = order == null ? null : order.getCpOrderID();
        String extras = order == null ? null : order.getExtrasParams();
        Log.d(Sdk.TAG, "pay cpOrderID=" + cpOrderID + " paid=" + paid);
        PayNotifier notifier = QuickSDK.getInstance().payNotifier;
        if (notifier == null) {
            return;
        }
        if (paid) {
            notifier.onSuccess(cpOrderID, cpOrderID, extras);
        } else {
            notifier.onFailed(cpOrderID, "unpaid", "");
        }
    }
}
