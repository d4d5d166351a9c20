/** Stand-in for the QuickSDK channel SDK (sign-in and billing): callback for the sign-out result. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
