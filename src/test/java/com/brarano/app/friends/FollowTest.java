package com.brarano.app.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.PeopleSteps;
import com.brarano.app.testing.ShareSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.WebActivity;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.videogame.CallHistoryActivity;
import com.brarano.app.ui.videogame.FriendListActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import stub.backend.StubBackend;

/**
 * The user follows a host from the host's page, finds her followed when the page opens again and in the
 * friends list, and unfollows; the call history's friends tab lists the follows and removes a chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Test
    public void followAndUnfollowAHost() {
        Accounts.User user = Accounts.signUp();
        MainTabActivity main = Accounts.main();
        CallChatActivity page = PeopleSteps.hostPage(main, "Lena");
        TextView label = page.findViewById(R.id.tvFollow);
        assertEquals(page.getString(R.string.follow), label.getText().toString());

        Accounts.click(page, R.id.rlFollow);
        AppDriver.waitFor("Following", 3000, () -> page.getString(R.string.followed).contentEquals(label.getText()));
        assertTrue(StubBackend.follows(user.uid).contains("10002"));

        // her page opened again shows the follow: as the app knows it, and in a new session as the backend answers it
        page.finish();
        TextView again = PeopleSteps.hostPage(main, "Lena").findViewById(R.id.tvFollow);
        AppDriver.waitFor("Following on her page again", 3000, () -> page.getString(R.string.followed).contentEquals(again.getText()));
        MainTabActivity relogged = Accounts.logIn(user);
        CallChatActivity later = PeopleSteps.hostPage(relogged, "Lena");
        TextView shown = later.findViewById(R.id.tvFollow);
        AppDriver.waitFor("Following after logging in again", 3000, () -> page.getString(R.string.followed).contentEquals(shown.getText()));

        // the friends list (type 1, the hosts the user follows), as a web page of the app opens it, lists her
        PeopleSteps.meTab(relogged);
        Accounts.click(relogged, R.id.followLayout);
        ShareSteps.pageAsks(AppDriver.next(WebActivity.class, 5000), "friends_list", "type", "1");
        FriendListActivity friends = AppDriver.next(FriendListActivity.class, 5000);
        AppDriver.waitFor("Lena in the friends list", 5000, () -> AppDriver.texts(friends).contains("Lena"));

        Accounts.click(later, R.id.rlFollow);
        AppDriver.waitFor("Follow", 3000, () -> page.getString(R.string.follow).contentEquals(shown.getText()));
        assertTrue(StubBackend.follows(user.uid).isEmpty());
    }

    @Test
    public void theCallHistorysFriendsTabRemovesAChosenFollow() {
        Accounts.User user = Accounts.signUp();
        MainTabActivity main = Accounts.main();
        for (String name : new String[] {"Mia", "Sofia"}) {
            CallChatActivity page = PeopleSteps.hostPage(main, name);
            TextView label = page.findViewById(R.id.tvFollow);
            Accounts.click(page, R.id.rlFollow);
            AppDriver.waitFor("following " + name, 3000, () -> page.getString(R.string.followed).contentEquals(label.getText()));
            page.finish();
        }

        // a web page of the app opens the call history on its friends tab (index 2)
        PeopleSteps.meTab(main);
        Accounts.click(main, R.id.followLayout);
        ShareSteps.pageAsks(AppDriver.next(WebActivity.class, 5000), "call_history", "index", "2");
        CallHistoryActivity history = AppDriver.next(CallHistoryActivity.class, 5000);
        AppDriver.waitFor("Mia and Sofia on the friends tab", 5000,
                () -> AppDriver.texts(history).containsAll(Arrays.asList("Mia", "Sofia")));

        Accounts.click(history, R.id.btnRight);
        PeopleSteps.tap(history, "Mia");
        Accounts.click(history, R.id.btnOK);
        AppDriver.waitFor("only Sofia on the friends tab", 5000,
                () -> !AppDriver.texts(history).contains("Mia") && AppDriver.texts(history).contains("Sofia"));
        assertEquals(Collections.singleton("10003"), StubBackend.follows(user.uid));
    }
}
