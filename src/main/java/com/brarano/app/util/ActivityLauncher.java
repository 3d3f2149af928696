package com.brarano.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ActivityLauncher {

    /**
     * Starts an activity; from a context that is no activity it starts in a new task.
     */
    public static void launch(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts a service; where Android 8+ refuses a background start, it is started as a
     * foreground service (which must then call startForeground).
     */
    public static void startServiceCompat(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                throw e;
            }
        }
    }
}
