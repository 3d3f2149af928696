package com.brarano.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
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

/** A host's private video is locked for the user until the user is a VIP (bought through billing). */
@RunWith(RobolectricTestRunner.class)
public class PrivateVideoTest {

    @Test
    public void aPrivateVideoStaysLockedUntilBillingPaysForVip() {
        Accounts.User me = WalletSteps.signIn();
        WalletSteps.hostCallsAndHangsUp("mia@host.example", "host-mia-1", me.uid);
        GridLayout videos = miasPrivateVideos();
        assertEquals(View.VISIBLE, videos.getChildAt(0).findViewById(R.id.ivMask).getVisibility());
        VideoPlayerActivity player = play(videos);
        AppDriver.waitFor("the locked video", 5000, () -> locked(player));

        WalletSteps.tap(player, player.getString(R.string.buy_vip));
        WalletSteps.waitForText(player, "VIP 30 days");
        panelButton(player.findViewById(R.id.vipView), R.id.tvBuy).performClick();
        WalletSteps.waitForText(player, "GooglePay");
        player.findViewById(R.id.sptView).findViewById(R.id.buttonPay).performClick();
        AppDriver.waitFor("billing's refusal", 5000, () -> WalletSteps.toasts().contains("Payment failed"));
        JsonObject order = WalletSteps.api("record/orders").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("VIP 30 days", order.get("nickName").getAsString());
        assertEquals("0", order.get("orderStatus").getAsString());
        assertTrue(locked(player));

        StubBackend.orderPaidByBilling(order.get("gid").getAsString());
        WalletSteps.backToMain();
        videos = miasPrivateVideos();
        assertEquals(View.GONE, videos.getChildAt(0).findViewById(R.id.ivMask).getVisibility());
        VideoPlayerActivity unlocked = play(videos);
        AppDriver.waitFor("the video page", 5000, () -> unlocked.findViewById(R.id.unpurchasedView) != null);
        AppDriver.idle(200);
        assertFalse(locked(unlocked));
    }

    /** The panel's own button (not one of the same id in its banner's pages). */
    private static View panelButton(View panel, int id) {
        ViewGroup root = (ViewGroup) ((ViewGroup) panel).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return root.getChildAt(i);
            }
        }
        throw new AssertionError("no such button");
    }

    public static boolean locked(Activity player) {
        View overlay = player.findViewById(R.id.unpurchasedView);
        return overlay != null && overlay.isShown();
    }

    /** From the "me" tab's chat history (a call of Mia's) to Mia's page and her private videos. */
    public static GridLayout miasPrivateVideos() {
        CallHistoryActivity history = WalletSteps.openFromMe("Chat history", CallHistoryActivity.class);
        WalletSteps.waitForText(history, "Mia");
        WalletSteps.tap(history, "Mia");
        UserProfileActivity mia = AppDriver.next(UserProfileActivity.class, 5000);
        Accounts.click(mia, R.id.rb_private_video);
        GridLayout grid = mia.findViewById(R.id.grid_private_video);
        AppDriver.waitFor("Mia's private video", 5000, () -> grid.getChildCount() == 1);
        return grid;
    }

    public static VideoPlayerActivity play(GridLayout videos) {
        videos.getChildAt(0).performClick();
        return AppDriver.next(VideoPlayerActivity.class, 5000);
    }

    /** A new user whom Mia called: her first private video, played and locked. */
    public static VideoPlayerActivity miasLockedVideo() {
        Accounts.User me = WalletSteps.signIn();
        WalletSteps.hostCallsAndHangsUp("mia@host.example", "host-mia-1", me.uid);
        VideoPlayerActivity player = play(miasPrivateVideos());
        AppDriver.waitFor("the locked video", 5000, () -> locked(player));
        return player;
    }
}
