package com.brarano.app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.ZegoApiManager;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.CallSteps;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.google.gson.JsonObject;
import com.vikko.im.R;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubBackend;

/** A video call to a host, from the discover tab to the hang-up, what it cost and the caller's rating. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @Test
    public void callAHostTalkInHerRoomAndHangUp() {
        Accounts.User me = Accounts.signUp();
        CallChatActivity call = CallSteps.call(Accounts.main(), "Mia");
        AppDriver.waitFor("Mia to answer", 5000, () -> CallSteps.talking(call));

        // Mia's phone joins the call's room: the user's camera is there, and her own video is played on the call screen
        String room = VideoGameCallManager.getSingleton().getCallData().getGameId();
        ZegoLiveRoom.setUser("10001", "Mia");
        ZegoLiveRoom mia = new ZegoLiveRoom();
        ZegoStreamInfo[][] there = new ZegoStreamInfo[1][];
        assertTrue(mia.loginRoom(room, room, 2, (state, streams) -> there[0] = streams));
        AppDriver.waitFor("Mia in the room", 3000, () -> there[0] != null);
        assertEquals("meow-" + me.uid + "-" + room, there[0][0].streamID);
        mia.startPublishing("meow-10001-" + room, "Mia", 0);
        ZegoLiveRoom app = ZegoApiManager.getInstance().getZegoLiveRoom();
        AppDriver.waitFor("Mia's video on the call screen", 3000, () -> app.setViewMode(1, "meow-10001-" + room));

        CallSteps.hangUp(call);
        mia.logoutRoom();
        ZegoLiveRoom.setUser(me.uid, me.uid);

        assertEquals(20 - 10, CallSteps.cards());
        JsonObject made = CallSteps.lastCall();
        assertEquals("10001", made.get("uId").getAsString());
        assertEquals(-10, made.get("diamond").getAsInt());
        AppDriver.waitFor("the call over for the app", 5000, () -> !VideoGameCallManager.getSingleton().isInCall());

        // the caller rates Mia: five stars reach the backend as her first rating
        AppDriver.waitFor("the rating panel", 5000, () -> call.findViewById(R.id.layoutJudgeMaster).isShown());
        Accounts.click(call, R.id.btnJudgeMaster);
        AppDriver.waitFor("the rating on the server", 5000, () -> StubBackend.profile("10001").has("appraise_cnt"));
        assertEquals("1", StubBackend.profile("10001").get("appraise_cnt").getAsString());
        assertEquals("10.0", StubBackend.profile("10001").get("score").getAsString());
    }
}
