package com.brarano.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarano.app.core.MeowApp;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Logging out (Me, Settings, Log out, OK) shows the login page and ends the session here and on the server. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void loggingOutReturnsToTheLoginPageAndEndsTheSession() throws Exception {
        Accounts.User u = Accounts.signUp();
        String token = MeowApp.getInstance().getDeviceToken();
        assertEquals(200, profileStatus(u.uid, token));

        StartActivity login = (StartActivity) Accounts.logOut(Accounts.main());
        assertTrue(AppDriver.texts(login).contains("Log in"));
        assertTrue(Accounts.main().isFinishing());
        assertEquals("0", MeowApp.getInstance().getLoginUid());
        assertEquals(401, profileStatus(u.uid, token));
    }

    private static int profileStatus(String uid, String token) throws Exception {
        Request rq = new Request.Builder().url(AppDriver.backend() + "api/profile/me/" + uid)
                .header("uid", uid).header("access_token", token).build();
        try (Response r = new OkHttpClient().newCall(rq).execute()) {
            return r.code();
        }
    }
}
