/**
 * Stand-in for the QuickSDK channel SDK (sign-in and billing): sign-in, sign-out and role
 * reporting. The channel user id is made once per install and kept in SharedPreferences
 * "quicksdk_stub"; each login gets a fresh random token.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;

import java.util.UUID;

public class User {
    private static final String PREFS = "quicksdk_stub";
    private static final String KEY_UID = "uid";

    private static final User INSTANCE = new User();

    private User() {
    }

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        LoginNotifier notifier = QuickSDK.getInstance().loginNotifier;
        if (notifier == null) {
            Log.w(Sdk.TAG, "login without a login notifier");
            return;
        }
        if (!Sdk.getInstance().isInitialised()) {
            notifier.onFailed("-1", "not initialised");
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        UserInfo info = new UserInfo(channelUid(activity), token);
        Log.d(Sdk.TAG, "login " + info);
        notifier.onSuccess(info);
    }

    public void logout(Activity activity) {
        Log.d(Sdk.TAG, "logout");
        LogoutNotifier notifier = QuickSDK.getInstance().logoutNotifier;
        if (notifier != null) {
            notifier.onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
        if (role == null) {
            Log.d(Sdk.TAG, "setGameRoleInfo create=" + isCreateRole + " role=null");
            return;
        }
        Log.d(Sdk.TAG, "setGameRoleInfo create=" + isCreateRole
                + " serverID=" + role.getServerID()
                + " roleID=" + role.getGameRoleID()
                + " roleName=" + role.getGameRoleName()
                + " level=" + role.getGameUserLevel());
    }

    /** The install's channel user id, "qk_" + a UUID, made on first use and then kept. */
    private static synchronized String channelUid(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = "qk_" + UUID.randomUUID();
            prefs.edit().putString(KEY_UID, uid).commit();
        }
        return uid;
    }
}
