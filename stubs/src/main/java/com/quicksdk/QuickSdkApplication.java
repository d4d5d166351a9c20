/** Stand-in for the QuickSDK channel SDK (sign-in and billing): the Application base class the game extends. */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
