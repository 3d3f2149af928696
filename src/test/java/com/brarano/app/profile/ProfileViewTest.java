package com.brarano.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.PeopleSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.UserProfileActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user looks at the own profile page from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileViewTest {

    @Test
    public void ownProfilePageShowsNameIdAndAge() {
        Accounts.User user = Accounts.signUp();
        MainTabActivity main = Accounts.main();
        PeopleSteps.meTab(main);
        assertTrue(AppDriver.texts(main).contains(user.nickName));
        assertTrue(AppDriver.texts(main).contains("ID:" + user.uid));
        Accounts.click(main, R.id.giftLayout);
        UserProfileActivity page = AppDriver.next(UserProfileActivity.class, 3000);
        AppDriver.waitFor("the profile", 3000, () -> user.nickName.contentEquals(((TextView) page.findViewById(R.id.tv_nickname)).getText()));
        assertEquals("ID:" + user.uid, ((TextView) page.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("25", ((TextView) page.findViewById(R.id.tv_age)).getText().toString());
        assertEquals(page.getString(R.string.unhost_signature_empty), ((TextView) page.findViewById(R.id.tv_desc)).getText().toString());
    }
}
