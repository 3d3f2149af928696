/*
 * Tracks the most recent LiveActivity through a weak reference so KeepAliveManager can start it
 * and later finish it. getInstance lazily creates one shared instance on its first call, without
 * synchronization.
 */
package com.brarano.app.ui.KeepAlive;

import android.app.Activity;
import android.os.Handler;

import com.brarano.app.core.MeowApp;

import java.lang.ref.WeakReference;

public class LiveActivityController {

    private static Handler handler = null;
    private WeakReference<LiveActivity> activityRef;
    public static LiveActivityController instance = null;
    public static LiveActivityController getInstance()
    {
        if (instance == null) {
            instance = new LiveActivityController();
        }
        return instance;
    }

    private LiveActivityController() { }

    public void setActivity(LiveActivity activity) {
        activityRef = new WeakReference<LiveActivity>(activity);
    }

    public void finish() {
        clear();
    }

    public void launchActivity() {
        LiveActivity.start(MeowApp.getAppContext());
    }

    /**
     * Can be called repeatedly: a missing reference or an already-collected activity is skipped.
     * If a handler is present, message 1 is removed from it and the handler is dropped.
     */
    public void clear() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
        if (handler != null) {
            handler.removeMessages(1);
        }
        handler = null;
    }
}
