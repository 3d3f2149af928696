package com.brarano.app.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.ChatPeer;
import com.brarano.app.testing.PeopleSteps;
import com.brarano.app.ui.BlockListActivity;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.videogame.VideoOtherSettingActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stub.backend.StubBackend;

/** The user blocks a host from the host's page, finds the host in the block list and unblocks. */
@RunWith(RobolectricTestRunner.class)
public class BlockTest {

    @Test
    public void blockedHostIsInTheBlockListUntilRemoved() {
        Accounts.User user = Accounts.signUp();
        MainTabActivity main = Accounts.main();
        CallChatActivity page = PeopleSteps.hostPage(main, "Sofia");
        PeopleSteps.hostMenu(page, page.getString(R.string.block));
        PeopleSteps.tap(PeopleSteps.dialog(), page.getString(R.string.block));
        AppDriver.waitFor("the block on the server", 3000, () -> !StubBackend.blocks(user.uid).isEmpty());
        assertEquals(Collections.singleton("10003"), StubBackend.blocks(user.uid));
        page.finish();

        PeopleSteps.meTab(main);
        PeopleSteps.meRow(main, 6);
        VideoOtherSettingActivity settings = AppDriver.next(VideoOtherSettingActivity.class, 3000);
        Accounts.click(settings, R.id.layoutBlock);
        BlockListActivity list = AppDriver.next(BlockListActivity.class, 3000);
        AppDriver.waitFor("Sofia in the block list", 3000, () -> AppDriver.texts(list).contains("Sofia"));
        // the discover tab no longer lists her
        Accounts.click(main, R.id.rb_discover);
        AppDriver.waitFor("the discover tab without Sofia", 5000,
                () -> PeopleSteps.discoverPage(main).contains("Mia") && !PeopleSteps.discoverPage(main).contains("Sofia"));

        Accounts.click(list, R.id.btn_remove);
        AppDriver.waitFor("the unblock on the server", 3000, () -> StubBackend.blocks(user.uid).isEmpty());
        AppDriver.waitFor("Sofia gone from the list", 3000, () -> !AppDriver.texts(list).contains("Sofia"));

        // she stays unblocked after the user logs in again: her message is listed
        MainTabActivity again = Accounts.logIn(user);
        ChatPeer.signIn("sofia@host.example", "host-sofia-1").say(user.uid, "Hi again");
        Accounts.click(again, R.id.rb_message);
        AppDriver.waitFor("Sofia's message after logging in again", 5000, () -> AppDriver.texts(again).contains("Hi again"));
    }
}
