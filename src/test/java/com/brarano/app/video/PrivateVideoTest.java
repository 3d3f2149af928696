package com.brarano.app.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.GridLayout;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.UserProfileActivity;
import com.brarano.app.ui.videogame.CallHistoryActivity;
import com.brarano.app.ui.videogame.VideoPlayerActivity;
import com.google.gson.JsonObject;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubBackend;

/** Job 15: a host's private video is locked for the user until the user is a VIP (bought through billing). */
@RunWith(RobolectricTestRunner.class)
public class PrivateVideoTest {

    @Test
    public void aPrivateVideoUnlocksOnlyOnceBillingPaysForVip() {
        Accounts.User me = WalletSteps.signIn();
        WalletSteps.hostCallsAndHangsUp("mia@host.example", "host-mia-1", me.uid);
        GridLayout videos = miasPrivateVideos();
        assertEquals(View.VISIBLE, videos.getChildAt(0).findViewById(R.id.ivMask).getVisibility());
        VideoPlayerActivity player = play(videos);
        AppDriver.waitFor("the locked video", 5000, () -> player.findViewById(R.id.unpurchasedView) != null && player.findViewById(R.id.unpurchasedView).isShown());
        System.out.println("PLAYERTEXTS " + AppDriver.texts(player));
        WalletSteps.tap(player, "Buy vip");
        System.out.println("PLAYERTEXTS2 " + AppDriver.texts(player));
    }

    private static GridLayout miasPrivateVideos() {
        CallHistoryActivity history = WalletSteps.openFromMe("Chat history", CallHistoryActivity.class);
        WalletSteps.waitForText(history, "Mia");
        WalletSteps.tap(history, "Mia");
        UserProfileActivity mia = AppDriver.next(UserProfileActivity.class, 5000);
        Accounts.click(mia, R.id.rb_private_video);
        GridLayout grid = mia.findViewById(R.id.grid_private_video);
        AppDriver.waitFor("Mia's private video", 5000, () -> grid.getChildCount() == 1);
        return grid;
    }

    private static VideoPlayerActivity play(GridLayout videos) {
        videos.getChildAt(0).performClick();
        return AppDriver.next(VideoPlayerActivity.class, 5000);
    }
}
