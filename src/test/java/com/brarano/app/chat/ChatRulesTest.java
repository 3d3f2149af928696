package com.brarano.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.ChatPeer;
import com.brarano.app.testing.ChatSteps;
import com.brarano.app.ui.ChatActivity;
import com.brarano.app.ui.videogame.UMediaPreviewActivity;
import com.google.gson.JsonObject;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.StubBackend;

/** The rules the chat rests on: forbidden words, recall, receipts, and the socket coming back. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @Test
    public void forbiddenWordsNeitherGoOutNorShow() {
        ChatPeer mia = ChatSteps.mia();
        Accounts.User me = ChatSteps.signIn();
        mia.say(me.uid, "Are you there?");
        ChatActivity chat = ChatSteps.openChat("Mia");

        ChatSteps.send(chat, "add me on WhatsApp");
        ChatSteps.send(chat, "yes, here");
        AppDriver.waitFor("the second text at Mia's", 5000, () -> mia.texts().contains("yes, here"));
        assertFalse(mia.texts().contains("add me on WhatsApp"));

        // Mia's level lets the server pass this word; the user's level lists it, so the app drops it
        mia.say(me.uid, "find me on Telegram");
        mia.say(me.uid, "or just here");
        ChatSteps.waitForText(chat, "or just here");
        assertFalse(AppDriver.texts(chat).contains("find me on Telegram"));
    }

    @Test
    public void aRecalledMessageLeavesTheOpenChat() {
        ChatPeer mia = ChatSteps.mia();
        Accounts.User me = ChatSteps.signIn();
        String uucid = mia.say(me.uid, "oops, wrong chat");
        ChatActivity chat = ChatSteps.openChat("Mia");
        ChatSteps.waitForText(chat, "oops, wrong chat");

        mia.recall(me.uid, uucid);
        AppDriver.waitFor("the recall", 5000, () -> !AppDriver.texts(chat).contains("oops, wrong chat"));
    }

    @Test
    public void aVoiceNoteShowsItsLengthAndAPictureOpensInThePreview() {
        ChatPeer mia = ChatSteps.mia();
        Accounts.User me = ChatSteps.signIn();
        mia.send(me.uid, 3, "7", "audio_url", AppDriver.backend() + "files/note.amr");
        mia.send(me.uid, 2, "", "thumbnails_url", AppDriver.backend() + "files/seed-mia.jpg");
        ChatActivity chat = ChatSteps.openChat("Mia");
        ChatSteps.waitForText(chat, "7\"");

        AppDriver.waitFor("the picture", 5000, () -> chat.findViewById(R.id.msgImg) != null);
        View picture = (View) chat.findViewById(R.id.msgImg).getParent();
        picture.findViewById(R.id.content_view).performClick();
        AppDriver.next(UMediaPreviewActivity.class, 5000);
    }

    @Test
    public void receivedMessagesAreAcknowledgedToTheServer() {
        ChatPeer mia = ChatSteps.mia();
        Accounts.User me = ChatSteps.signIn();
        mia.say(me.uid, "did it arrive?");
        ChatSteps.waitForText(ChatSteps.openChat("Mia"), "did it arrive?");

        AppDriver.waitFor("the receipt", 5000, () -> {
            List<JsonObject> kept = StubBackend.inbox(me.uid, 2);
            JsonObject last = kept.get(kept.size() - 1);
            return last.has("read") && last.get("read").getAsBoolean();
        });
    }

    @Test
    public void theChatStaysOnThePhoneAcrossLoggingOutAndIn() {
        ChatPeer mia = ChatSteps.mia();
        Accounts.User me = ChatSteps.signIn();
        mia.say(me.uid, "remember me?");
        ChatActivity chat = ChatSteps.openChat("Mia");
        ChatSteps.send(chat, "of course");
        AppDriver.waitFor("the answer at Mia's", 5000, () -> mia.texts().contains("of course"));

        Accounts.logIn(me);
        ChatSteps.signIn();
        ChatActivity again = ChatSteps.openChat("Mia");
        ChatSteps.waitForText(again, "remember me?");
        ChatSteps.waitForText(again, "of course");
    }

    @Test
    public void theChatGoesOnOnceTheDroppedSocketIsBack() throws Exception {
        ChatPeer mia = ChatSteps.mia();
        Accounts.User me = ChatSteps.signIn();
        mia.say(me.uid, "before the drop");
        ChatActivity chat = ChatSteps.openChat("Mia");
        ChatSteps.waitForText(chat, "before the drop");

        StubBackend.dropConnections();
        mia.connect();
        mia.say(me.uid, "after the drop");
        AppDriver.waitFor("the chat after the reconnect", 10000, () -> AppDriver.texts(chat).contains("after the drop"));
        ChatSteps.send(chat, "back again");
        AppDriver.waitFor("the answer at Mia's", 5000, () -> mia.texts().contains("back again"));
    }
}
