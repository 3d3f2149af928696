package com.brarano.app.call;

import static org.junit.Assert.assertEquals;

import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.CallSteps;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A host asks for a gift in the call. (Gifts are sent in the app's Google variant: see google/GiftTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /** Mia, on her phone, asks for a heart during the call: the user is shown the gift she asks for. */
    @Test
    public void aHostAsksForAGiftInTheCall() {
        CallSteps.Host mia = CallSteps.Host.signIn("mia@host.example", "host-mia-1");
        try {
            Accounts.User me = Accounts.signUp();
            CallChatActivity call = CallSteps.callAnswered(Accounts.main(), mia, "Mia");

            String gid = VideoGameCallManager.getSingleton().getCallData().getGameId();
            assertEquals(0, mia.askGift(gid, "2", me.uid).get("ret").getAsInt());
            AppDriver.waitFor("Mia's wish", 5000, () -> call.findViewById(R.id.ll_ask_gift_send_layout).isShown());
            assertEquals(20 - 10, CallSteps.cards()); // asking costs nothing
            CallSteps.hangUp(call);
        } finally {
            mia.close();
        }
    }
}
