package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Fabric Crashlytics SDK, which no registry serves: the app only calls
 * logException, and this writes the exception to the log instead of reporting it.
 */
public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logged exception", throwable);
    }
}
