package com.brarano.app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.PeopleSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.videogame.VideoSearchActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 9: the user finds hosts on the discover tab, by search, and opens a host's page. */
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
    public void searchFindsHostsByIdOrPartOfTheName() {
        Accounts.signUp();
        MainTabActivity main = Accounts.main();
        AppDriver.waitFor("the hosts", 5000, () -> AppDriver.texts(main).contains("Sofia"));
        Accounts.click(main, R.id.ibSearch);
        VideoSearchActivity search = AppDriver.next(VideoSearchActivity.class, 3000);
        assertEquals("[Lena, ID: 10002]", search(search, "LEN").toString());
        assertEquals("[Sofia, ID: 10003]", search(search, "10003").toString());
        List<String> none = search(search, "nobody");
        assertTrue(none.toString(), none.contains(search.getString(R.string.ui_search_empty)));
    }

    /** Types a keyword and presses the keyboard's search key; returns what the result list shows. */
    private static List<String> search(VideoSearchActivity search, String keyword) {
        EditText field = search.findViewById(R.id.etSearch);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle(100);
        List<String> shown = AppDriver.texts(search);
        return shown.subList(shown.indexOf(keyword) + 1, shown.size());
    }
}
