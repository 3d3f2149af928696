package com.brarano.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.ui.MainTabActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new phone's registration form (photo, nickname, age, gender) makes the profile the app then shows. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registrationMakesTheProfile() {
        Accounts.User u = Accounts.signUp();
        MainTabActivity tabs = Accounts.main();
        AppDriver.waitFor("the own profile", 5000, () -> UserProfileManager.getSingleton().getCurrentProfile() != null);
        AnchorProfile me = UserProfileManager.getSingleton().getCurrentProfile();
        assertEquals(u.nickName, me.getNickName());
        assertEquals(1, me.getGender());
        assertEquals(25, me.getAge());
        assertTrue(me.getHeadImg(), me.getHeadImg().startsWith(AppDriver.backend() + "files/"));

        Accounts.click(tabs, R.id.rb_me);
        AppDriver.waitFor("the name on the me tab", 5000, () -> AppDriver.texts(tabs).contains(u.nickName));
    }
}
