package com.brarano.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brarano.app.core.MeowApp;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.StartActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A known phone of country 86 logs in with the code sent to it (the page asks no password). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class PhoneLoginTest {

    @Test
    public void knownPhoneLogsInWithTheSmsCode() {
        Accounts.User u = Accounts.signUp();
        assertEquals("86", u.countryCode);

        StartActivity start = Accounts.startPage();
        Accounts.typePhone(start, u);
        AppDriver.waitFor("the code field", 5000, () -> Accounts.visible(start, R.id.layoutVerifyCode));
        assertFalse(Accounts.visible(start, R.id.layoutPassword));
        Accounts.text(start, R.id.etVerifyCode, Accounts.codeFor(u.phoneKey()));
        Accounts.click(start, R.id.btnOK1);

        AppDriver.next(MainTabActivity.class, 5000);
        AppDriver.waitFor("the sign-in", 5000, () -> u.uid.equals(MeowApp.getInstance().getUid()));
    }
}
