package com.brarano.app.google;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;

import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.CallSteps;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubBackend;

/**
 * In the app's Google variant, which sends gifts, a gift from the call's panel, an anonymous one from the
 * host's page and the one a host wishes for are paid with the user's cards and credited to the host; a gift dearer
 * than the cards left opens the recharge panel.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /** Mia's uid in the stand-in backend's seed. */
    private static final String MIA = "10001";

    @Test
    public void aGiftFromTheCallsPanelIsPaidForAndCreditsTheHost() {
        Accounts.signUp();
        CallChatActivity call = talkingToMia();
        long diamonds = diamonds(MIA);
        GridView gifts = giftPanel(call, R.id.ivSendGift);
        gifts.performItemClick(gifts.getChildAt(0), 0, 0);
        AppDriver.waitFor("the rose to be paid for", 5000, () -> CallSteps.cards() == 20 - 10 - 1);
        assertEquals(diamonds + 1, diamonds(MIA));
        CallSteps.hangUp(call);
    }

    @Test
    public void anAnonymousGiftFromTheHostsPageIsPaidFor() {
        Accounts.signUp();
        CallSteps.tapHost(Accounts.main(), "Mia");
        CallChatActivity page = AppDriver.next(CallChatActivity.class, 5000);
        long diamonds = diamonds(MIA);
        GridView gifts = giftPanel(page, R.id.llGift);
        gifts.performItemClick(gifts.getChildAt(1), 1, 1);
        AppDriver.waitFor("the heart to be paid for", 5000, () -> CallSteps.cards() == 20 - 5);
        assertEquals(diamonds + 5, diamonds(MIA));
    }

    @Test
    public void aGiftDearerThanTheCardsLeftOpensTheRecharge() {
        Accounts.signUp();
        CallChatActivity call = talkingToMia();
        GridView gifts = giftPanel(call, R.id.ivSendGift);
        gifts.performItemClick(gifts.getChildAt(2), 2, 2);
        AppDriver.waitFor("the recharge panel", 5000, () -> call.findViewById(R.id.card_content).isShown());
        assertEquals(20 - 10, CallSteps.cards());
        CallSteps.hangUp(call);
    }

    /** Mia, on her phone, asks for a heart during the call; Send on her wish pays for it. */
    @Test
    public void sendOnTheHostsWishSendsTheGift() {
        CallSteps.Host mia = CallSteps.Host.signIn("mia@host.example", "host-mia-1");
        try {
            Accounts.User me = Accounts.signUp();
            CallChatActivity call = CallSteps.callAnswered(Accounts.main(), mia, "Mia");
            long diamonds = diamonds(MIA);

            String gid = VideoGameCallManager.getSingleton().getCallData().getGameId();
            assertEquals(0, mia.askGift(gid, "2", me.uid).get("ret").getAsInt());
            Accounts.click(call, R.id.btn_send);
            AppDriver.waitFor("the heart to be paid for", 5000, () -> CallSteps.cards() == 20 - 10 - 5);
            assertEquals(diamonds + 5, diamonds(MIA));
            CallSteps.hangUp(call);
        } finally {
            mia.close();
        }
    }

    private static CallChatActivity talkingToMia() {
        CallChatActivity call = CallSteps.call(Accounts.main(), "Mia");
        AppDriver.waitFor("Mia to answer", 5000, () -> CallSteps.talking(call));
        return call;
    }

    /** Taps the view that opens the gift panel and waits for the server's three gifts (1, 5 and 50 cards). */
    private static GridView giftPanel(Activity a, int opener) {
        Accounts.click(a, opener);
        AppDriver.waitFor("the gifts", 5000, () -> a.findViewById(R.id.gridView) != null
                && ((GridView) a.findViewById(R.id.gridView)).getChildCount() == 3);
        return a.findViewById(R.id.gridView);
    }

    private static long diamonds(String uid) {
        return StubBackend.profile(uid).get("diamond").getAsLong();
    }
}
