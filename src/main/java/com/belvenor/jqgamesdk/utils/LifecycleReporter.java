package com.belvenor.jqgamesdk.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

/**
 * Logs each resumed activity and, when it pauses, how long it was in front.
 */
public class LifecycleReporter {
    private static final String TAG = "LifecycleReporter";
    private static long resumedAt;

    public static void onResume(Activity activity) {
        resumedAt = SystemClock.elapsedRealtime();
        Log.i(TAG, "onResume: " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause: " + activity.getClass().getName() + " in front for " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
    }
}
