package com.brarano.app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.CallSteps;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a call rests on: a host who refuses or never answers, a call that comes in (paying: CallChargingTest). */
@RunWith(RobolectricTestRunner.class)
public class VideoCallRulesTest {

    /** Sofia is online and answers herself: she refuses, then lets the next call ring until the user gives up. */
    @Test
    public void aHostWhoRefusesOrNeverAnswersCostsNothing() {
        CallSteps.Host sofia = CallSteps.Host.signIn("sofia@host.example", "host-sofia-1");
        try {
            Accounts.signUp();
            CallChatActivity call = CallSteps.call(Accounts.main(), "Sofia");
            AppDriver.waitFor("the call to ring", 5000, () -> !VideoGameCallManager.getSingleton().isCallEnded());
            assertEquals(0, sofia.answer(2).get("ret").getAsInt());
            AppDriver.waitFor("the call to end", 5000, () -> VideoGameCallManager.getSingleton().isCallEnded());
            assertFalse(call.findViewById(R.id.layout_Calling).isShown());
            assertEquals("1", CallSteps.lastCall().get("endType").getAsString()); // refused

            // she lets it ring: the user gives up
            Accounts.click(call, R.id.ivBottomRight);
            AppDriver.waitFor("the call to ring", 5000, () -> !VideoGameCallManager.getSingleton().isCallEnded());
            CallSteps.passSeconds(16); // the hang-up button shows after half the ring time
            Accounts.click(call, R.id.ivCalling);
            AppDriver.waitFor("the call to end", 5000, () -> VideoGameCallManager.getSingleton().isCallEnded());
            assertEquals("2", CallSteps.lastCall().get("endType").getAsString()); // canceled
            assertEquals(20, CallSteps.cards());
        } finally {
            sofia.close();
        }
    }

    /** Lena calls the user: the call screen rings with her name, the user answers and pays her price. */
    @Test
    public void anIncomingCallIsAnsweredAndPaidByTheUser() {
        CallSteps.Host lena = CallSteps.Host.signIn("lena@host.example", "host-lena-1");
        try {
            Accounts.User me = Accounts.signUp();
            AppDriver.idle(500);
            AppDriver.waitFor("the user's phone on the chat socket", 5000, () -> stub.backend.StubBackend.online(me.uid));
            CallSteps.forgetStarted();
            assertEquals(0, lena.call(me.uid).get("ret").getAsInt());
            CallChatActivity call = AppDriver.next(CallChatActivity.class, 5000);
            AppDriver.waitFor("the call to ring", 5000, () -> call.findViewById(R.id.calledView).isShown());
            assertEquals("Lena", ((TextView) call.findViewById(R.id.calledView).findViewById(R.id.tvNameCalling)).getText().toString());
            Accounts.click(call, R.id.ivBottomRightCalling);
            AppDriver.waitFor("the call", 5000, () -> CallSteps.talking(call));
            assertTrue(VideoGameCallManager.getSingleton().isInCall());
            assertEquals(0, CallSteps.cards());
            Accounts.click(call, R.id.ibCloseChat);
            CallSteps.confirm();
        } finally {
            lena.close();
        }
    }
}
