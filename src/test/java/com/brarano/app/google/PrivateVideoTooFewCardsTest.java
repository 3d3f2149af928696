package com.brarano.app.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.CallSteps;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.videogame.VideoPlayerActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brarano.app.video.PrivateVideoTest.locked;
import static com.brarano.app.video.PrivateVideoTest.miasLockedVideo;

/** In the app's Google variant, a user with fewer cards than a private video costs is offered a recharge. */
@RunWith(RobolectricTestRunner.class)
public class PrivateVideoTooFewCardsTest {

    static {
        System.setProperty("stub.config.newUserCards", "10");
    }

    @Test
    public void tooFewCardsOpenTheRecharge() {
        VideoPlayerActivity player = miasLockedVideo();

        WalletSteps.tap(player, "Unlock this video for 20 cards");
        AppDriver.waitFor("the recharge panel", 5000, () -> player.findViewById(R.id.card_content).isShown());
        assertEquals(10, CallSteps.cards());
        assertTrue(locked(player));
    }
}
