/*
 * Downloads the file named by the "url" extra of the start intent, shows progress in a
 * notification, and hands the finished file to ApkInstaller. Nothing happens when the intent, its
 * extras or the url are missing or empty. FileDownloader reports back through the
 * DownloadListener, which drives both showProgress and the install.
 */
package com.brarano.app.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.brarano.app.data.FileDownloader;
import com.brarano.app.network.DownloadListener;
import com.brarano.app.util.ApkInstaller;
import com.vikko.im.R;

public class VersionUpdateService extends Service {

    NotificationManager notificationManager;
    NotificationCompat.Builder builder;
    int notificationId = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle = intent != null ? intent.getExtras() : null;
        String url = null;
        if(bundle != null) {
            url = bundle.getString("url");
        }

        if(!TextUtils.isEmpty(url)) {
            int limitSecond = 4;

            FileDownloader.getInstance().download(url, limitSecond, new DownloadListener() {
                @Override
                public void onComplete(String file, String url) {
                    // An empty file path means nothing is installed.
                    if(!TextUtils.isEmpty(file)) {
                        ApkInstaller.install(file);
                    }
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int progress,String content) {
                    showProgress(progress);
                }

                @Override
                public void onFail() {
                }
            });
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showProgress(int progress) {
        // The builder and manager are created together on the first progress call, so later calls
        // only update the text and bar.
        if (notificationManager == null) {
            builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle((CharSequence) getString(R.string.found_new_version));
            builder.setAutoCancel(false);
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        builder.setContentText((CharSequence) (progress + "%"));
        // A maximum of 100 makes progress a percentage; 42, for example, shows "42%" with the bar
        // at 42 of 100.
        builder.setProgress(100, progress, false);
        // At 100 the bar is cleared and notification 0 is cancelled, so a finished download leaves
        // no notification. Every other value reposts under the same id and replaces the previous
        // one.
        if (progress == 100) {
            builder.setProgress(0, 0, false);
            notificationManager.cancel(notificationId);
        } else {
            notificationManager.notify(notificationId, builder.build());
        }
    }
}
