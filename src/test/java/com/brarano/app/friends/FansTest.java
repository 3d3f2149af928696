package com.brarano.app.friends;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.ChatPeer;
import com.brarano.app.testing.PeopleSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.MyFollowsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The users who follow the user are listed under "My followers" on the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class FansTest {

    @Test
    public void aHostWhoFollowsTheUserIsListed() {
        Accounts.User user = Accounts.signUp();
        MainTabActivity main = Accounts.main();
        ChatPeer mia = ChatPeer.signIn("mia@host.example", "host-mia-1");
        mia.follow(user.uid);

        PeopleSteps.meTab(main);
        PeopleSteps.meRow(main, 4);
        MyFollowsActivity fans = AppDriver.next(MyFollowsActivity.class, 3000);
        AppDriver.waitFor("Mia among the followers", 5000, () -> AppDriver.texts(fans).contains("Mia"));
        mia.close();
    }
}
