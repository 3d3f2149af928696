/*
 * Runs on HeartbeatManager's background looper and handles two message codes. Code 0 is a
 * self-rescheduling check: it reports location through AccountManager when debug is enabled, then
 * queues itself again after interval. Code 1 builds a notification from a bundle holding "title",
 * "text" and "isSound".
 */
package com.brarano.app.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.chatparty.io.ui.SplashActivity;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AccountManager;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

public class NotifyHandler  extends Handler {

    /**
     * Milliseconds between checks: 5 * 60 * 1000 = 300000, or five minutes. The field is static,
     * so setInterval affects every instance from its next rescheduling on.
     */
    private static long interval = 5 * 60 * 1000;

    private NotificationManager notificationManager;

    /**
     * Stays 0, so each new code-1 notification replaces the previous one.
     */
    int notificationId = 0;

    public NotifyHandler(Looper looper, NotificationManager notificationManager, Context context) {
        super(looper);
        this.notificationManager = notificationManager;
    }

    public static void setInterval(long interval) {
        NotifyHandler.interval = interval;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int messageId  = msg.what;
        if(messageId == 0) {
            // Clearing pending code-0 messages first leaves exactly one future check queued, even
            // if a trigger arrived in the meantime.
            removeMessages(0);
            if(MeowApp.isDebugEnabled()) {
                AccountManager.getInstance().reportLocation();
            }

            sendEmptyMessageDelayed(0, interval);
        } else if(messageId == 1) {

            Bundle bundle = msg.getData();
            String title = bundle.getString("title");
            String content = bundle.getString("text");
            boolean isSound = bundle.getBoolean("isSound");

            if (StringUtils.isEmpty(title) && StringUtils.isEmpty(content))return;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(MeowApp.getAppContext(), "channel_call");
            builder.setSmallIcon(R.drawable.icon_notifycation);
            builder.setContentTitle((CharSequence) title);
            builder.setAutoCancel(true);
            builder.setContentText((CharSequence) content);
            Intent clickIntent = new Intent(MeowApp.getAppContext(), SplashActivity.class);
            Bundle mBundle = new Bundle();
            // Tapping opens SplashActivity with the extra "index" set to "2". FLAG_UPDATE_CURRENT
            // refreshes the extras on an existing PendingIntent with request code 0.
            mBundle.putString("index","2");
            clickIntent.putExtras(mBundle);
            builder.setContentIntent(PendingIntent.getActivity(MeowApp.getAppContext(), 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            if (isSound){
                Uri sound = Uri.parse("android.resource://" + MeowApp.getAppContext().getPackageName() + "/2131755033");
                builder.setSound(sound);
            }
            notificationManager.notify(notificationId,builder.build());
        }
    }
}
