package com.brarano.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.ui.GoogleStartActivity;
import com.brarano.app.ui.MainTabActivity;
import com.vikko.im.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import social.auth.sdk.SsoManager;
import social.auth.sdk.SsoPlatform;

/**
 * Where the server's "appstore" switch is on, the login page is the Google one; a Google account signs up
 * there (the app registers it with its name), and after logging out signs in again as the same user.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    static {
        System.setProperty("stub.config.appstore", "1");
    }

    @Test
    public void googleAccountSignsUpThenSignsInAgain() {
        Map<String, String> google = new HashMap<>();
        google.put("email", "amy@gmail.example");
        google.put("token", "google-id-token-amy");
        google.put("nick_name", "Amy");
        SsoManager.setAccount(SsoPlatform.GOOGLE, google);

        Activity page = AppDriver.launch();
        assertTrue(page instanceof GoogleStartActivity);
        Accounts.click(page, R.id.btn_google_login);
        MainTabActivity tabs = AppDriver.next(MainTabActivity.class, 5000);
        AppDriver.waitFor("the sign-in", 5000, () -> !"0".equals(MeowApp.getInstance().getUid()));
        String uid = MeowApp.getInstance().getUid();

        page = Accounts.logOut(tabs);
        assertTrue(page instanceof GoogleStartActivity);
        Accounts.click(page, R.id.btn_google_login);
        AppDriver.next(MainTabActivity.class, 5000);
        AppDriver.waitFor("the sign-in", 5000, () -> uid.equals(MeowApp.getInstance().getUid()));
        assertEquals("Amy", VideoGameCallManager.getSingleton().getCurrentUser().getNickName());
    }
}
