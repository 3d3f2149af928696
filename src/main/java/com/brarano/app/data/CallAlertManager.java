package com.brarano.app.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.RingtonePlayer;

/**
 * The alert of an incoming call: its ringing and its "call" notifications.
 */
public class CallAlertManager {

    private static CallAlertManager instance = new CallAlertManager();

    private CallAlertManager() {
    }

    public static CallAlertManager getSingleton() {
        return instance;
    }

    /**
     * Stops the ring and removes the app's notifications of the category "call".
     */
    public void dismiss() {
        RingtonePlayer.getInstance().stopPlayback();
        NotificationManager nm = (NotificationManager) MeowApp.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        for (StatusBarNotification sbn : nm.getActiveNotifications()) {
            if (Notification.CATEGORY_CALL.equals(sbn.getNotification().category)) {
                nm.cancel(sbn.getTag(), sbn.getId());
            }
        }
    }
}
