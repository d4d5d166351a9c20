/** Stand-in for the QuickSDK channel SDK (sign-in and billing): callback for the sign-in result. */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String message);

    void onCancel();
}
