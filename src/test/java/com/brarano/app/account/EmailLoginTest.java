package com.brarano.app.account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brarano.app.core.MeowApp;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.ui.GoogleStartActivity;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.RegisterActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An e-mail address signs up with the code sent to it, then logs in again with a new code. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

    static {
        System.setProperty("stub.config.appstore", "1");
    }

    static MainTabActivity tabs;

    @Test
    public void emailSignsUpAndLogsInWithCodes() {
        String uid = signUp("bea@mail.example");
        Activity login = Accounts.logOut(tabs);
        logIn(login, "bea@mail.example", null);
        AppDriver.waitFor("the sign-in", 5000, () -> uid.equals(MeowApp.getInstance().getUid()));
    }

    /** Signs the address up on the Google page (code, then the registration form); returns the uid. */
    static String signUp(String email) {
        Activity page = Accounts.loginPage(Accounts.relaunch());
        assertTrue(page instanceof GoogleStartActivity);
        Accounts.click(page, R.id.btn_goto_sign_up);
        Accounts.text(page, R.id.etEmail, email);
        Accounts.click(page, R.id.tvLogupGc);
        Accounts.text(page, R.id.etRepeatPassword, Accounts.codeFor(email));
        Accounts.click(page, R.id.btn_sign_up);
        Accounts.fillRegistration(AppDriver.next(RegisterActivity.class, 5000), "Bea");
        tabs = AppDriver.next(MainTabActivity.class, 5000);
        AppDriver.waitFor("the sign-up", 5000, () -> !"0".equals(MeowApp.getInstance().getUid()));
        return MeowApp.getInstance().getUid();
    }

    /** Logs in on the Google page's e-mail panel, with the password or (when null) a code sent to the address. */
    static void logIn(Activity login, String email, String password) {
        if (Accounts.visible(login, R.id.btn_goto_login)) {
            Accounts.click(login, R.id.btn_goto_login);
        }
        Accounts.text(login, R.id.etLoginEmail, email);
        if (password == null) {
            Accounts.click(login, R.id.tvLoginGc);
            password = Accounts.codeFor(email);
        }
        Accounts.text(login, R.id.etLoginPassword, password);
        Accounts.click(login, R.id.btn_login);
        AppDriver.next(MainTabActivity.class, 5000);
    }
}
