/*
 * Handles Firebase Cloud Messaging callbacks for data messages and token refreshes. In the
 * foreground, the "mesage" payload goes straight to RequestManager.reciveWSMessage. Otherwise the
 * message may raise a call-style heads-up notification, its payload is handed to
 * VideoGameCallManager, and SplashActivity is launched. New tokens are forwarded to PushManager as
 * a Message for the main thread.
 */
package com.brarano.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.chatparty.io.ui.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.PushManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.network.RequestManager;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

public class GoogleFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Foreground means an activity is current and MeowApp either has no instance or reports
        // foreground. So a null MeowApp instance still takes this branch whenever an activity
        // exists.
        if (PageRouter.getInstance().getCurrentActivity() != null && (MeowApp.getInstance() == null || MeowApp.getInstance().isAppForeground())) {
            if(remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
                if(remoteMessage.getData().containsKey("mesage")) {
                    String body  = remoteMessage.getData().get("mesage");
                    if(body != null) {
                        RequestManager.getInstance().reciveWSMessage(body);
                    }
                }
            }
        }else {
            // The notification needs both "title" and "body"; the "mesage" payload is processed
            // independently of that check.
            if (remoteMessage.getData() !=null && remoteMessage.getData().size()>0){
                if (remoteMessage.getData().containsKey("title") && remoteMessage.getData().containsKey("body")){
                    showCallNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("body"));
                }
                if(remoteMessage.getData().containsKey("mesage")) {
                    String body  = remoteMessage.getData().get("mesage");
                    if(body != null) {
                        VideoGameCallManager.getSingleton().handleWsMessage(body);
                    }
                }
            }
            // FLAG_ACTIVITY_NEW_TASK is required because a service context has no activity task to
            // start into. The splash screen opens even when the data was empty.
            Intent intent =new Intent(getBaseContext(), SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onNewToken(String s) {
        // The token travels in the data bundle under "token", with what=1 and arg1=200 as the
        // message codes.
        Message msg = new Message();
        msg.what = 1;
        Bundle data = new Bundle();
        msg.arg1 = 200;
        data.putString("token", s);
        msg.setData(data);
        PushManager.getSingleton().sendToMainThread(msg);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }
    private void showCallNotification(String str,String str2) {
        // Returns only when both texts are empty; a single empty text still produces a
        // notification.
        if (StringUtils.isEmpty(str) && StringUtils.isEmpty(str2)){
            return;
        }
        try {
            // Epoch seconds give each call its own notification id. Two calls within the same
            // second share an id, and the later one replaces the earlier.
            int id = (int) (System.currentTimeMillis() / 1000);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"channel_call");
            builder.setSmallIcon(R.drawable.icon_notifycation);
            builder.setAutoCancel(true);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setCategory("call");
            // The first value is the wait before vibrating, then durations alternate on and off:
            // wait 1 s, buzz 0.5 s, pause 1 s, and so on.
            builder.setVibrate(new long[]{1000, 500, 1000, 500, 1000, 500});
            RemoteViews customView = new RemoteViews(getPackageName(), R.layout.notifycation_layout_small);
            customView.setTextViewText(R.id.tv_title_small,str);
            customView.setTextViewText(R.id.tv_content_small,str2);
            // The small layout is the collapsed view; this larger layout serves as both the
            // expanded and the heads-up view.
            RemoteViews customView2 = new RemoteViews(getPackageName(), R.layout.notifycation_layout);
            customView2.setTextViewText(R.id.tv_title,str);
            customView2.setTextViewText(R.id.tv_content,str2);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(customView);
            builder.setCustomBigContentView(customView2);
            builder.setCustomHeadsUpContentView(customView2);
            Intent clickIntent = new Intent(this, SplashActivity.class);
            clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri sound = Uri.parse("android.resource://" + getPackageName() + "/2131755038");
            builder.setSound(sound);
            builder.setContentIntent(PendingIntent.getActivity(this, 1, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            if (Build.VERSION.SDK_INT >= 21) {
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            }
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(id,builder.build());

        } catch (Exception e) {
            // Any failure while building or posting is only printed, so it does not propagate out
            // of onMessageReceived.
            e.printStackTrace();
        }
    }
}
