package com.obbevo.gap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cylarex.sdk.YxmeSDK;
import com.pelvotia.lib.SDKCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Guest login, logout, the account centre and account binding, as the game calls them on the
 * account SDK; the notices go to the game's native side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRunner.ShadowAccountSDK.class)
public class AccountFlowTest {

    @Test
    public void accountCallsReachTheChannelAndNoticeTheGame() throws Exception {
        AppRunner.startAgreed();
        Accounts accounts = (Accounts) SDKCenter.getDefaultAccountSDK();
        java.util.List<String> notices = AppRunner.ShadowAccountSDK.notices;

        accounts.setOtherInfo("AccountType", "Guest");
        accounts.login();
        assertEquals("[login null 0]", notices.toString());

        // the channel's logout reaches the game a second later, and the verified token is dropped
        notices.clear();
        accounts.setOtherInfo("AccountType", "U8");
        accounts.logout();
        AppRunner.idle();
        assertEquals("[]", notices.toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AppRunner.idle();
        assertEquals("[logout]", notices.toString());
        assertNull(YxmeSDK.getInstance().getUToken());

        // the account centre switches the account: the channel logs the user out first
        notices.clear();
        accounts.setOtherInfo("isEnterGame", "1");
        accounts.gotoUserCetner();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AppRunner.idle();
        assertEquals("[logout]", notices.toString());

        // binding: only a U8 account is known, anything else is an error for the game
        notices.clear();
        accounts.setOtherInfo("AccountType", "Guest");
        accounts.setOtherInfo("bindType", "U8");
        accounts.bindingAccount();
        assertEquals("U8", accounts.getOtherInfo("AccountType"));
        accounts.setOtherInfo("bindType", "Facebook");
        accounts.bindingAccount();
        assertEquals("[bindError BindOtherError!]", notices.toString());
    }
}
