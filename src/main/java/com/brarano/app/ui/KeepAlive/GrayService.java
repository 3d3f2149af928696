package com.brarano.app.ui.KeepAlive;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.brarano.app.util.ActivityLauncher;

/**
 * "Gray" keep-alive for the devices where KeepAliveManager does not use the white foreground
 * notification: the service runs in the foreground with an empty notification that
 * {@link WakeReceiver.WakeGrayInnerService} takes over and removes, and an alarm sends
 * "com.wake.gray" to {@link WakeReceiver} at intervals. Actions "start" and "stop".
 */
public class GrayService extends Service {

    /** Same id as the inner service, which takes the notification over and removes it. */
    private static final int GRAY_SERVICE_ID = -1111;
    private static final long WAKE_INTERVAL_MILLIS = 5 * 60 * 1000;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getAction() == null) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        switch (intent.getAction()) {
            case "start":
                startGrayForeground();
                scheduleWake(true);
                break;
            case "stop":
                scheduleWake(false);
                stopForeground(true);
                stopSelf();
                break;
            default:
                break;
        }
        return START_STICKY;
    }

    private void startGrayForeground() {
        try {
            ActivityLauncher.startServiceCompat(this, new Intent(this, WakeReceiver.WakeGrayInnerService.class));
            startForeground(GRAY_SERVICE_ID, new Notification());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleWake(boolean on) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent wakeIntent = new Intent(this, WakeReceiver.class);
        wakeIntent.setAction("com.wake.gray");
        PendingIntent operation = PendingIntent.getBroadcast(this, GRAY_SERVICE_ID, wakeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (on) {
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + WAKE_INTERVAL_MILLIS, WAKE_INTERVAL_MILLIS, operation);
        } else {
            alarmManager.cancel(operation);
        }
    }
}
