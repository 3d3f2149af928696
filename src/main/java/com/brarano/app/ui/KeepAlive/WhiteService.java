/*
 * Runs as a foreground service whose only job is to keep a notification showing. The notification
 * is built and posted in onCreate, while onStartCommand only handles the "start" and "stop"
 * actions sent by KeepAliveManager. Tapping the notification broadcasts to
 * WhiteNotificationClickReceiver, which opens the app.
 */
package com.brarano.app.ui.KeepAlive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.brarano.app.core.MeowApp;
import com.vikko.im.R;

/**
 * 保活 Service，只做保活操作，以前台通知的形式运行。
 */

public class WhiteService extends Service {

    private final static String TAG = WhiteService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // Foreground status is entered once per service creation, so repeated "start" commands to
        // a running service reuse the same notification.
        showForegroundNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system delivers a null intent when it recreates a sticky service after its process
        // died. In that case this method stops the service rather than keeping it running.
        if (intent == null) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        final String action = intent.getAction();
        // "start" needs no work because onCreate already posted the notification, and "stop" ends
        // the service. Any other action falls through to START_STICKY.
        switch (action) {
            case "start":
                break;
            case "stop":
                stopSelf();
                break;
        }
        // START_STICKY asks the system to recreate the service after its process is killed, which
        // leads to the null-intent case above.
        return START_STICKY;
    }

    private  void showForegroundNotification() {
        try {
            NotificationCompat.Builder builder = null;
            // API 26 and above require a channel. Creating "HService" again on each onCreate still
            // leaves a single channel with that id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getApplication()
                        .getSystemService(NOTIFICATION_SERVICE);
                NotificationChannel notificationChannel = new NotificationChannel("HService",
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT);

                notificationChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(notificationChannel);
                builder = new NotificationCompat.Builder(this, "HService");
                builder.setSmallIcon(android.R.drawable.stat_notify_chat);
            } else {
                builder = new NotificationCompat.Builder(this);
                builder.setSmallIcon(R.mipmap.ic_launcher);
            }
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(getString(R.string.alive_text));


            builder.setWhen(System.currentTimeMillis());

            Intent intent = new Intent(this, WhiteNotificationClickReceiver.class);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);


            // Request code 1 combined with FLAG_UPDATE_CURRENT reuses one pending broadcast across
            // service restarts instead of creating a new one each time.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(MeowApp.getAppContext(), 1, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();
            // The fixed id 1000 means a new notification replaces the old one rather than
            // stacking.
            startForeground(1000, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
