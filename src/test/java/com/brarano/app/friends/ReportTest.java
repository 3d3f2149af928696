package com.brarano.app.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.PeopleSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.ReportActivity;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.google.gson.JsonObject;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.StubBackend;

/** The user reports a host from the host's page, with one of the server's reasons. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void reportWithTheChosenReasonReachesTheServer() {
        Accounts.User user = Accounts.signUp();
        MainTabActivity main = Accounts.main();
        CallChatActivity page = PeopleSteps.hostPage(main, "Mia");
        PeopleSteps.hostMenu(page, page.getString(R.string.report));
        ReportActivity report = AppDriver.next(ReportActivity.class, 3000);
        AppDriver.waitFor("the reasons", 3000, () -> AppDriver.texts(report).contains("Harassment"));
        assertTrue(AppDriver.texts(report).containsAll(List.of("Nudity", "Fake profile", "Other")));

        PeopleSteps.tap(report, "Harassment");
        Accounts.click(report, R.id.layoutReport);
        AppDriver.waitFor("the report on the server", 3000, () -> !StubBackend.reports().isEmpty());
        JsonObject sent = StubBackend.reports().get(0);
        assertEquals("10001", sent.get("reported").getAsString());
        assertEquals(user.uid, sent.get("reporter").getAsString());
        assertEquals("[2]", sent.get("type").toString());
        assertTrue(report.isFinishing());
    }
}
