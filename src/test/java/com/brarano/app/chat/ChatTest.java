package com.brarano.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.ChatPeer;
import com.brarano.app.testing.ChatSteps;
import com.brarano.app.ui.ChatActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.StubBackend;

/** Text chat over the websocket, from the message tab's session list to the chat screen and back. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void aHostWritesAndTheUserAnswersFromTheMessageList() {
        ChatPeer mia = ChatSteps.mia();
        Accounts.User me = ChatSteps.signIn();
        mia.say(me.uid, "Hi, I am Mia");

        ChatActivity chat = ChatSteps.openChat("Mia");
        ChatSteps.waitForText(chat, "Hi, I am Mia");
        assertTrue(AppDriver.texts(chat).contains("Mia"));

        ChatSteps.send(chat, "Hello Mia");
        AppDriver.waitFor("Mia's phone to get the answer", 5000, () -> mia.texts().contains("Hello Mia"));
        List<JsonObject> kept = StubBackend.inbox(mia.uid, 2);
        JsonObject last = kept.get(kept.size() - 1).getAsJsonObject("item");
        assertEquals(me.uid, last.getAsJsonObject("sender").get("uid").getAsString());
        assertTrue(AppDriver.texts(chat).contains("Hello Mia"));
    }
}
