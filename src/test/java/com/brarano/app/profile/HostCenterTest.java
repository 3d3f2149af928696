package com.brarano.app.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.DeviceSteps;
import com.brarano.app.testing.ShareSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.WebActivity;
import com.brarano.app.ui.videogame.ApplyMasterSuccessActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A host of the seed, sent to the host center by a web page of the app, sees that she is an approved host. */
@RunWith(RobolectricTestRunner.class)
public class HostCenterTest {

    static {
        System.setProperty("stub.config.appstore", "1");
    }

    @Test
    public void aHostSeesTheApprovedPanelInTheHostCenter() {
        MainTabActivity main = DeviceSteps.hostLogIn("mia@host.example");
        Accounts.click(main, R.id.rb_me);
        Accounts.click(main, R.id.followLayout);
        ShareSteps.pageAsks(AppDriver.next(WebActivity.class, 5000), "auth_approved");
        ApplyMasterSuccessActivity page = AppDriver.next(ApplyMasterSuccessActivity.class, 5000);
        AppDriver.waitFor("the approved panel", 5000, () -> Accounts.visible(page, R.id.rlApproved));
        assertTrue(AppDriver.texts(page).contains(page.getString(R.string.lt_approved_host)));
        assertFalse(Accounts.visible(page, R.id.layoutStep0));
        assertFalse(Accounts.visible(page, R.id.scrollView));
    }
}
