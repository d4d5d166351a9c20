/*
 * Runs one purchase three times through the default purchase SDK after an agreed start. The first
 * run goes against unpaid billing, the second after Payment's static paid field is set to true,
 * and the third with the product name blanked. Results are read from the latest toast and from pay
 * messages under the QuickSDK log tag. startPurchase advances the clock before each call and idles
 * the looper after it, so every attempt counts as new and its toast has already been posted.
 */
package com.obbevo.gap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvotia.lib.PurchaseSDK;
import com.pelvotia.lib.SDKCenter;
import com.quicksdk.Payment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * A purchase as the game starts it: purchase infos on the purchase SDK, then startPurchase.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private static void startPurchase(PurchaseSDK purchase) {
        // SingleClickUtils drops a repeated pay within 1 s
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        purchase.startPurchase();
        AppRunner.idle();
    }

    @Test
    public void purchaseReachesTheChannelAndItsResultToasts() {
        AppRunner.startAgreed();
        PurchaseSDK purchase = SDKCenter.getDefaultPurchaseSDK();
        purchase.setOtherInfo("Balance", "100");
        purchase.setOtherInfo("Price", "600");
        purchase.setOtherInfo("ProductId", "diamond_60");
        purchase.setOtherInfo("ProductName", "钻石");
        purchase.setOtherInfo("ProductDesc", "60钻石");
        purchase.setOtherInfo("RoleId", "r1");
        purchase.setOtherInfo("RoleName", "hero");
        purchase.setOtherInfo("RoleLevel", "12");
        purchase.setOtherInfo("RoleVipLevel", "1");
        purchase.setOtherInfo("ZoneId", "3");
        purchase.setOtherInfo("ZoneName", "s3");
        // PayExtension is JSON whose data.orderID, o-1, becomes the channel's cpOrderID. Its
        // extension is itself a JSON string nested inside, which is why the quotes are escaped
        // twice.
        purchase.setOtherInfo("PayExtension", "{\"data\":{\"orderID\":\"o-1\",\"extension\":\"{\\\"notify_url\\\":\\\"http://pay.example/cb\\\"}\"}}");

        // the channel's billing answers unpaid unless a test says otherwise
        startPurchase(purchase);
        assertTrue(ShadowLog.getLogsForTag("QuickSDK").stream().anyMatch(log -> log.msg.equals("pay cpOrderID=o-1 paid=false")));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Setting the static field through reflection makes the channel's billing report paid for
        // the next purchase.
        ReflectionHelpers.setStaticField(Payment.class, "paid", true);
        startPurchase(purchase);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        // a missing field stops the purchase before the channel and toasts its name
        purchase.setOtherInfo("ProductName", "");
        startPurchase(purchase);
        assertEquals("productName is null", ShadowToast.getTextOfLatestToast());
        // Only the first two purchases logged a pay message, because the one with an empty name
        // never reached the channel.
        assertEquals(2, ShadowLog.getLogsForTag("QuickSDK").stream().filter(log -> log.msg.startsWith("pay ")).count());
    }
}
