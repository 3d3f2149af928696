package com.brarano.app.testing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.ui.ChatActivity;
import com.brarano.app.ui.MainTabActivity;
import com.vikko.im.R;

/**
 * Steps of the chat and notice tests: a user signed up once per test process and Mia, a host of the backend's
 * seed, on a phone of her own; the message tab, its sessions and the chat screen.
 */
public final class ChatSteps {

    private static Accounts.User user;
    private static MainTabActivity main;
    private static ChatPeer mia;

    private ChatSteps() {
    }

    /** The app from its start to the main tabs with a signed-in user (signed up on the first call). */
    public static Accounts.User signIn() {
        if (user == null) {
            user = Accounts.signUp();
            main = Accounts.main();
        } else {
            android.app.Activity a = Accounts.relaunch();
            main = a instanceof MainTabActivity ? (MainTabActivity) a : Accounts.logIn(user);
        }
        return user;
    }

    /** Mia, signed in on her own websocket. */
    public static ChatPeer mia() {
        if (mia == null) {
            mia = ChatPeer.signIn("mia@host.example", "host-mia-1");
        }
        return mia;
    }

    /** Taps the message tab of the main tabs, then the session that shows the name; returns the chat. */
    public static ChatActivity openChat(String name) {
        Accounts.click(main, R.id.rb_message);
        waitForText(main, name);
        View row = find(main.getWindow().getDecorView(), name);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return AppDriver.next(ChatActivity.class, 5000);
    }

    public static MainTabActivity main() {
        return main;
    }

    /** Types a text into the chat and taps Send. */
    public static void send(ChatActivity chat, String text) {
        Accounts.text(chat, R.id.inputmsg, text);
        Accounts.click(chat, R.id.sendmsg);
    }

    public static void waitForText(Activity a, String text) {
        AppDriver.waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), 5000, () -> AppDriver.texts(a).contains(text));
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
