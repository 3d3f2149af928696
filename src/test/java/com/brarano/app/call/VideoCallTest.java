package com.brarano.app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.CallSteps;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.google.gson.JsonObject;
import com.vikko.im.R;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: a video call to a host, from the discover tab to the hang-up and what it cost. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @Before
    public void setUp() {
        CallSteps.calmAnimations();
    }

    @Test
    public void callAHostTalkInHerRoomAndHangUp() {
        Accounts.User me = Accounts.signUp();
        CallSteps.tapHost(Accounts.main(), "Mia");
        CallChatActivity call = AppDriver.next(CallChatActivity.class, 5000);
        Accounts.click(call, R.id.ivBottomRight);
        AppDriver.waitFor("Mia to answer", 5000, () -> call.findViewById(R.id.ui_videogame_chat).isShown());
        assertEquals(call.getString(R.string.vg_connect_tip), CallSteps.text(call, R.id.tvConnectTip));

        // Mia's phone joins the call's room and shows her camera: her video takes the place of the tip
        String room = VideoGameCallManager.getSingleton().getCallData().getGameId();
        ZegoLiveRoom.setUser("10001", "Mia");
        ZegoLiveRoom mia = new ZegoLiveRoom();
        assertTrue(mia.loginRoom(room, room, 2, null));
        mia.startPublishing("meow-10001-" + room, "Mia", 0);
        AppDriver.waitFor("Mia's video", 3000, () -> !call.findViewById(R.id.tvConnectTip).isShown());

        call.findViewById(R.id.ibCloseChat).performClick();
        CallSteps.confirm();
        AppDriver.waitFor("the call to end", 5000, () -> !call.findViewById(R.id.ui_videogame_chat).isShown());
        mia.logoutRoom();
        ZegoLiveRoom.setUser(me.uid, me.uid);

        assertEquals(20 - 10, CallSteps.cards());
        JsonObject made = CallSteps.lastCall();
        assertEquals("10001", made.get("uId").getAsString());
        assertEquals(-10, made.get("diamond").getAsInt());
        assertFalse(VideoGameCallManager.getSingleton().isInCall());
    }
}
