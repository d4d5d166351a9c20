/** Stand-in for the QuickSDK channel SDK (sign-in and billing): callback for the sign-in SDK start-up result. */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
