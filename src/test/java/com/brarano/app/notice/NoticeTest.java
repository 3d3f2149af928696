package com.brarano.app.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.logic.videogame.UnreadNoticeManager;
import com.brarano.app.protocol.PageParams;
import com.brarano.app.service.GoogleFirebaseMessagingService;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.ChatPeer;
import com.brarano.app.testing.ChatSteps;
import com.brarano.app.ui.ChatActivity;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.videogame.VideoMessageActivity;
import com.chatparty.io.ui.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Notices (websocket channel 1) in the message centre, pushes (FCM) and the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void aFollowShowsInTheMessageCentreAndLeadsToTheFollower() {
        ChatPeer mia = ChatSteps.mia();
        Accounts.User me = ChatSteps.signIn();
        mia.follow(me.uid);
        AppDriver.waitFor("the follow notice on the phone", 5000, () -> {
            java.util.List<?> kept = UnreadNoticeManager.getSingleton().getLocalHistoryMessages(105);
            return kept != null && !kept.isEmpty();
        });

        PageParams page = new PageParams();
        page.page_id = "video_message";
        page.arguments = new HashMap<>();
        page.arguments.put("type", "105");
        PageRouter.dispatchPage(page);
        VideoMessageActivity centre = AppDriver.next(VideoMessageActivity.class, 5000);
        ChatSteps.waitForText(centre, "Mia");

        Accounts.click(centre, R.id.header);
        ChatActivity chat = AppDriver.next(ChatActivity.class, 5000);
        assertTrue(AppDriver.texts(chat).contains(mia.uid));
    }

    @Test
    public void aPushWhileTheAppIsClosedShowsANotificationThatOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        GoogleFirebaseMessagingService fcm = Robolectric.setupService(GoogleFirebaseMessagingService.class);
        fcm.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Mia").addData("body", "is calling you").build());

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        List<String> texts = new ArrayList<>();
        collect(shown.get(0).bigContentView.apply(app, null), texts);
        assertTrue(texts.toString(), texts.contains("Mia") && texts.contains("is calling you"));
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void aPushWhileTheAppIsOpenIsReadLikeTheSocketAndCountsAsUnread() {
        Accounts.User me = ChatSteps.signIn();
        String frame = "{\"channel\":2,\"header\":{\"tag\":0,\"type\":0},\"result\":{\"ret\":\"0\"},\"body\":{\"size\":1,\"contents\":[{"
                + "\"uucid\":\"push-1\",\"msgid\":1,\"type\":1,\"timeline\":" + System.currentTimeMillis() + ","
                + "\"sender\":{\"uid\":\"10002\",\"nickName\":\"Lena\"},\"receiver\":{\"uid\":\"" + me.uid + "\"},"
                + "\"medias\":[{\"text\":{\"value\":\"sent by push\"}}]}]}}";
        GoogleFirebaseMessagingService fcm = Robolectric.setupService(GoogleFirebaseMessagingService.class);
        fcm.onMessageReceived(new RemoteMessage.Builder("app").addData("mesage", frame).build());

        AppDriver.waitFor("the launcher badge", 5000, () -> badge() == 1);
        Accounts.click(ChatSteps.main(), R.id.rb_message);
        ChatSteps.waitForText(ChatSteps.main(), "sent by push");
        assertTrue(AppDriver.texts(ChatSteps.main()).contains("Lena"));
    }

    /** The count the app last gave the launcher's badge, or -1. */
    private static int badge() {
        int count = -1;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) {
                count = i.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
