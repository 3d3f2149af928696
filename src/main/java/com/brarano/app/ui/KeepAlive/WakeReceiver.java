/*
 * Reacts to a "com.wake.gray" broadcast by starting WakeNotifyService. That service calls
 * startForeground with a bare Notification and id -1111, and returns START_STICKY so the system
 * restarts it if it is killed. On API 18 and above it first starts WakeGrayInnerService, which
 * calls startForeground with the same id and then stops itself at once. Neither service supports
 * binding; both are only started.
 */
package com.brarano.app.ui.KeepAlive;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.brarano.app.util.ActivityLauncher;

public class WakeReceiver extends BroadcastReceiver {

    private final static String TAG = WakeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any other action is ignored.
        if ("com.wake.gray".equals(intent.getAction())) {
            Intent it = new Intent(context, WakeNotifyService.class);
            ActivityLauncher.startServiceCompat(context, it);
        }
    }

    public static class WakeNotifyService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Both branches enter the foreground with the same id. The only difference is that the
            // inner service is launched on API 18 and above.
            if (Build.VERSION.SDK_INT < 18) {
                startForeground(-1111, new Notification());
            } else {
                Intent it = new Intent(this, WakeGrayInnerService.class);
                ActivityLauncher.startServiceCompat(this, it);
                startForeground(-1111, new Notification());
            }
            return  START_STICKY;
        }
    }

    /**
     * 给 API >= 18 的平台上用的灰色保活手段
     */
    public static class WakeGrayInnerService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Shares the id used by WakeNotifyService. stopSelf then ends this service
            // immediately, and it returns the default start result.
            startForeground(-1111, new Notification());
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
