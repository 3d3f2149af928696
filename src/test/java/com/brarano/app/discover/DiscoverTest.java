package com.brarano.app.discover;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.PeopleSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.CallChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The user finds hosts on the discover tab and opens a host's page. */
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

    @Test
    public void aHostsPageShowsNoTextNamedAfterItsViews() {
        Accounts.signUp();
        CallChatActivity page = PeopleSteps.hostPage(Accounts.main(), "Sofia");
        Set<String> idNames = new HashSet<>();
        idNames(page.getWindow().getDecorView(), idNames);
        for (String text : AppDriver.texts(page)) {
            assertFalse(text, text.equals("null") || idNames.contains(text));
        }
    }

    /** The names of the views' ids as a placeholder spells them: tvHostLevel gives "Host level". */
    private static void idNames(View v, Set<String> out) {
        if (v.getId() != View.NO_ID) {
            String[] words = v.getResources().getResourceEntryName(v.getId())
                    .replaceAll("([a-z0-9])([A-Z])", "$1 $2").replace('_', ' ').trim().toLowerCase().split(" +");
            int from = words[0].matches("tv|iv|ib|btn|et|rb|ll|rl") ? 1 : 0;
            if (words.length - from >= 2) {
                String name = String.join(" ", Arrays.copyOfRange(words, from, words.length));
                out.add(Character.toUpperCase(name.charAt(0)) + name.substring(1));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                idNames(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
