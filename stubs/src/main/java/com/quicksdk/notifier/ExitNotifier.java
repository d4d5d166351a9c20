/** Stand-in for the QuickSDK channel SDK (sign-in and billing): callback for the exit result. */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
