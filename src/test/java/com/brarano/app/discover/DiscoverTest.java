package com.brarano.app.discover;

import static org.junit.Assert.assertTrue;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.PeopleSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.CallChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 9: the user finds hosts on the discover tab and opens a host's page. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Test
    public void discoverListsHostsOnlineFirstAndOpensTheirPage() {
        Accounts.signUp();
        MainTabActivity main = Accounts.main();
        AppDriver.waitFor("the hosts", 5000, () -> AppDriver.texts(main).contains("Sofia"));
        List<String> shown = AppDriver.texts(main);
        // Mia and Lena answer calls now; Sofia, though rated higher, does not
        assertTrue(shown.indexOf("Mia") < shown.indexOf("Lena"));
        assertTrue(shown.indexOf("Lena") < shown.indexOf("Sofia"));

        CallChatActivity page = PeopleSteps.hostPage(main, "Mia");
        List<String> profile = AppDriver.texts(page);
        assertTrue(profile.toString(), profile.contains("ID 10001"));
        assertTrue(profile.toString(), profile.contains("Coffee, travel and long talks."));
    }
}
