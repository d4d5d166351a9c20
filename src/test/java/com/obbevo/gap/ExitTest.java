/*
 * Checks the two ways the game is closed through the default account SDK, each after
 * AppRunner.startAgreed. With AccountType U8 the back key opens a confirmation dialog whose
 * positive button finishes the activity. With AccountType Guest, applicationExit finishes it
 * directly.
 */
package com.obbevo.gap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pelvotia.lib.SDKCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void backKeyAsksThenTheChannelExitFinishesTheGame() {
        UnityPlayerActivity activity = AppRunner.startAgreed();
        SDKCenter.getDefaultAccountSDK().setOtherInfo("AccountType", "U8");

        // The back key only brings up the dialog, and the activity keeps running until the dialog
        // is confirmed.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRunner.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void applicationExitFinishesTheGame() {
        UnityPlayerActivity activity = AppRunner.startAgreed();
        SDKCenter.getDefaultAccountSDK().setOtherInfo("AccountType", "Guest");

        SDKCenter.getDefaultAccountSDK().applicationExit();
        // No idle is needed here, because the activity is already finishing when applicationExit
        // returns.
        assertTrue(activity.isFinishing());
    }
}
