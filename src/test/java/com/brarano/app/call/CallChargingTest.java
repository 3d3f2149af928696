package com.brarano.app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.CallSteps;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A call is paid a minute at a time by the host's price, as long as the caller's cards last. */
@RunWith(RobolectricTestRunner.class)
public class CallChargingTest {

    /** Mia costs 10 cards a minute and the user has 20: a second minute is bought half a minute before the first ends, then the cards run out. */
    @Test
    public void minutesAreBoughtWhileTheCardsLastThenTheCallEnds() {
        Accounts.signUp();
        CallChatActivity call = CallSteps.call(Accounts.main(), "Mia");
        AppDriver.waitFor("Mia to answer", 5000, () -> CallSteps.talking(call));
        assertEquals(10, CallSteps.cards());

        CallSteps.passSeconds(31);
        AppDriver.waitFor("the second minute bought", 5000, () -> CallSteps.cards() == 0);
        CallSteps.passSeconds(100);
        AppDriver.waitFor("the call to end when the paid time is over", 5000, () -> !CallSteps.talking(call));
        assertEquals(-20, CallSteps.lastCall().get("diamond").getAsInt());

        // no cards left: the next call is turned down
        Accounts.click(call, R.id.ivBottomRight);
        AppDriver.waitFor("the call refused", 5000, () -> call.findViewById(R.id.recommend_host_layout).isShown());
        assertTrue(CallSteps.text(call, R.id.tvWaitDest).startsWith("not enough cards"));
        assertFalse(CallSteps.talking(call));
    }

    /** Tapping the call's time and OK buys a minute of Mia's time; with too few cards left it opens the card recharge, whose cards can be picked. */
    @Test
    public void tappingTheTimeBuysAMinuteOrOpensTheRecharge() {
        Accounts.signUp();
        CallChatActivity call = CallSteps.call(Accounts.main(), "Mia");
        AppDriver.waitFor("Mia to answer", 5000, () -> CallSteps.talking(call));
        int left = secondsShown(call);

        Accounts.click(call, R.id.tvTimeChat);
        CallSteps.confirm();
        AppDriver.waitFor("the minute bought", 5000, () -> CallSteps.cards() == 0);
        AppDriver.waitFor("the timer a minute longer", 5000, () -> secondsShown(call) > left + 50);
        assertFalse(call.findViewById(R.id.card_content).isShown());

        Accounts.click(call, R.id.tvTimeChat);
        CallSteps.confirm();
        View panel = call.findViewById(R.id.card_content);
        AppDriver.waitFor("the recharge panel", 5000, panel::isShown);
        AppDriver.waitFor("the cards on sale", 5000, () -> panel.findViewById(R.id.gridView) != null
                && ((GridView) panel.findViewById(R.id.gridView)).getChildCount() > 0);
        GridView cards = panel.findViewById(R.id.gridView);
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        AppDriver.idle(50);
        assertTrue(panel.findViewById(R.id.layoutPayDialog).isShown());
        assertTrue(((TextView) panel.findViewById(R.id.title)).getText().length() > 0);
        assertTrue(CallSteps.talking(call));
        CallSteps.hangUp(call);
    }

    /** The call's time left as it shows (mm:ss). */
    private static int secondsShown(CallChatActivity call) {
        String[] t = CallSteps.text(call, R.id.tvTimeChat).split(":");
        return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
    }
}
