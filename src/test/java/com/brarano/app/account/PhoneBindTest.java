package com.brarano.app.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.brarano.app.core.MeowApp;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.StartActivity;
import com.brarano.app.ui.videogame.VideoUserProfileActivity;
import com.brarano.app.ui.videogame.VideoUserProfileModifyActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user binds another country's phone (code sent to it) from the profile, then logs in with that phone and country. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class PhoneBindTest {

    @Test
    public void boundPhoneLogsIntoTheSameAccount() {
        Accounts.User u = Accounts.signUp();
        MainTabActivity tabs = Accounts.main();
        Accounts.click(tabs, R.id.rb_me);
        Accounts.clickText(tabs, u.nickName);
        Accounts.click(AppDriver.next(VideoUserProfileActivity.class, 5000), R.id.rlProfileEditPhone);
        Activity edit = AppDriver.next(VideoUserProfileModifyActivity.class, 5000);
        // another country's number: the code picked is the one the binding sends
        Accounts.pickCountry(edit, R.id.cc_code, "Argentina (+54)");
        String other = "666" + u.phone.substring(3);
        Accounts.text(edit, R.id.et_phone_number, other);
        Accounts.click(edit, R.id.btnSave);
        Accounts.typeCode(edit, Accounts.codeFor("+54" + other));
        Accounts.click(edit, R.id.btnSave);
        AppDriver.waitFor("the binding", 5000, edit::isFinishing);

        // the phone page, with the country picked there, logs the bound phone in (a password outside 86)
        StartActivity start = Accounts.startPage();
        assertEquals("the phone page offers the bound number", other,
                ((EditText) start.findViewById(R.id.etUsername)).getText().toString());
        Accounts.pickCountry(start, R.id.tvCountryCode, "Argentina (+54)");
        Accounts.User bound = new Accounts.User(other, u.password, u.nickName);
        Accounts.typePhone(start, bound);
        assertEquals("54", bound.countryCode);
        AppDriver.waitFor("the password field", 5000, () -> Accounts.visible(start, R.id.layoutPassword));
        Accounts.text(start, R.id.etPassword, u.password);
        Accounts.click(start, R.id.btnOK2);
        AppDriver.next(MainTabActivity.class, 5000);
        AppDriver.waitFor("the sign-in", 5000, () -> u.uid.equals(MeowApp.getInstance().getUid()));
    }
}
