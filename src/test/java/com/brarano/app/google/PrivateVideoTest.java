package com.brarano.app.google;

import static org.junit.Assert.assertEquals;

import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.CallSteps;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.videogame.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubBackend;

import static com.brarano.app.video.PrivateVideoTest.locked;
import static com.brarano.app.video.PrivateVideoTest.miasLockedVideo;

/** In the app's Google variant, a locked private video offers its price in cards, and buying it unlocks it. */
@RunWith(RobolectricTestRunner.class)
public class PrivateVideoTest {

    @Test
    public void aLockedVideoIsBoughtWithItsPriceInCards() {
        VideoPlayerActivity player = miasLockedVideo();
        long diamonds = StubBackend.profile("10001").get("diamond").getAsLong();

        WalletSteps.tap(player, "Unlock this video for 20 cards");
        AppDriver.waitFor("the video to unlock", 5000, () -> !locked(player));
        assertEquals(20 - 20, CallSteps.cards());
        assertEquals(diamonds + 20, StubBackend.profile("10001").get("diamond").getAsLong());
    }
}
