package com.brarano.app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.PeopleSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.VideoSearchActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.backend.StubBackend;

/** The search finds listed hosts by id or a part of the name; the chosen gender of hosts is kept. */
@RunWith(RobolectricTestRunner.class)
public class FindRulesTest {

    @Test
    public void searchAndTheChosenGenderOfHosts() {
        Accounts.User user = Accounts.signUp();
        MainTabActivity main = Accounts.main();
        AppDriver.waitFor("the hosts", 5000, () -> AppDriver.texts(main).contains("Sofia"));
        Accounts.click(main, R.id.ibSearch);
        VideoSearchActivity search = AppDriver.next(VideoSearchActivity.class, 3000);
        assertEquals("[Lena, ID: 10002]", search(search, "LEN").toString());
        assertEquals("[Sofia, ID: 10003]", search(search, "10003").toString());
        List<String> none = search(search, "nobody");
        assertTrue(none.toString(), none.contains(search.getString(R.string.ui_search_empty)));
        search.finish();

        // the hosts' gender to see is the user's choice, not the user's own gender
        Accounts.click(main, R.id.ibMatch);
        AppDriver.waitFor("the gender choice", 3000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        PeopleSteps.tap(PeopleSteps.dialog(), main.getString(R.string.woman));
        PeopleSteps.dialog().findViewById(R.id.buttonOK).performClick();
        AppDriver.waitFor("the choice on the server", 3000, () -> StubBackend.profile(user.uid).has("interest"));
        assertEquals(0, StubBackend.profile(user.uid).get("interest").getAsInt());
        assertEquals(1, StubBackend.profile(user.uid).get("gender").getAsInt());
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
