package com.brarano.app.util;

import android.os.SystemClock;

/**
 * State of the app that outlives a screen.
 */
public class AppStatus {

    private static long lastCallStartTime = 0;

    /**
     * Records that a call has started (elapsed real time).
     */
    public static void onCallStarted() {
        lastCallStartTime = SystemClock.elapsedRealtime();
    }
}
