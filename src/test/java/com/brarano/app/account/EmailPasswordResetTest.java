package com.brarano.app.account;

import android.app.Activity;

import com.brarano.app.core.MeowApp;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.ui.FindPasswordByEmailActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A forgotten password is reset with a code sent to the e-mail address, then used to log in. */
@RunWith(RobolectricTestRunner.class)
public class EmailPasswordResetTest {

    static {
        System.setProperty("stub.config.appstore", "1");
    }

    @Test
    public void emailPasswordIsResetWithACode() {
        String uid = EmailLoginTest.signUp("cleo@mail.example");
        Activity login = Accounts.logOut(EmailLoginTest.tabs);
        Accounts.click(login, R.id.btn_goto_login);
        Accounts.click(login, R.id.btn_forget_passwrod);
        FindPasswordByEmailActivity find = AppDriver.next(FindPasswordByEmailActivity.class, 5000);
        Accounts.text(find, R.id.etEmail, "cleo@mail.example");
        Accounts.click(find, R.id.btnVerifyCode);
        Accounts.text(find, R.id.etModifyMobileNumberVerifyCode, Accounts.codeFor("cleo@mail.example"));
        Accounts.text(find, R.id.etNewPassword, "cleo-new-pass");
        Accounts.text(find, R.id.etRepeatPassword, "cleo-new-pass");
        Accounts.click(find, R.id.btnComfire);
        AppDriver.waitFor("the reset", 5000, find::isFinishing);

        EmailLoginTest.logIn(login, "cleo@mail.example", "cleo-new-pass");
        AppDriver.waitFor("the sign-in", 5000, () -> uid.equals(MeowApp.getInstance().getUid()));
    }
}
