package com.brarano.app.account;

import android.app.Activity;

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

/** Job 6: a user binds another phone (code sent to it) from the profile, then logs in with that phone. */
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
        String other = "666" + u.phone.substring(3);
        Accounts.text(edit, R.id.et_phone_number, other);
        Accounts.click(edit, R.id.btnSave);
        String code = Accounts.codeFor("+86" + other);
        int[] boxes = {R.id.et_code_1, R.id.et_code_2, R.id.et_code_3, R.id.et_code_4};
        for (int i = 0; i < boxes.length; i++) {
            Accounts.text(edit, boxes[i], code.substring(i, i + 1));
        }
        Accounts.click(edit, R.id.btnSave);
        AppDriver.waitFor("the binding", 5000, edit::isFinishing);

        StartActivity start = Accounts.startPage();
        Accounts.text(start, R.id.etUsername, other);
        Accounts.click(start, R.id.btnOK0);
        AppDriver.waitFor("the code field", 5000, () -> Accounts.visible(start, R.id.btnOK1));
        Accounts.text(start, R.id.etVerifyCode, Accounts.codeFor("+86" + other));
        Accounts.click(start, R.id.btnOK1);
        AppDriver.next(MainTabActivity.class, 5000);
        AppDriver.waitFor("the sign-in", 5000, () -> u.uid.equals(MeowApp.getInstance().getUid()));
    }
}
