package com.brarano.app.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.brarano.app.core.MeowApp;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.ui.FindPasswordActivity;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.ResetPasswordSuccessActivity;
import com.brarano.app.ui.StartActivity;
import com.brarano.app.ui.videogame.VideoUserProfileActivity;
import com.brarano.app.ui.videogame.VideoUserProfileModifyActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user who forgot the password sets a new one with a code sent to the phone, then logs in with it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @Test
    public void forgottenPasswordIsResetByPhoneCode() {
        Accounts.User u = Accounts.signUp();
        StartActivity start = Accounts.startPage();
        Accounts.typePhone(start, u);
        AppDriver.waitFor("the password field", 5000, () -> Accounts.visible(start, R.id.btnFindPassword));
        Accounts.click(start, R.id.btnFindPassword);

        FindPasswordActivity find = AppDriver.next(FindPasswordActivity.class, 5000);
        Accounts.text(find, R.id.etModifyMobileNumber, u.phone);
        Accounts.click(find, R.id.btnVerifyCode);
        Accounts.text(find, R.id.etModifyMobileNumberVerifyCode, Accounts.codeFor(u.phoneKey()));
        Accounts.text(find, R.id.etNewPassword, "new-secret-1");
        Accounts.text(find, R.id.etRepeatPassword, "new-secret-1");
        Accounts.click(find, R.id.btnComfire);
        AppDriver.waitFor("the reset", 5000, find::isFinishing);
        AppDriver.next(MainTabActivity.class, 5000); // the checked code signs the user in

        Accounts.logIn(new Accounts.User(u.phone, "new-secret-1", u.nickName));
        assertEquals(u.uid, MeowApp.getInstance().getUid());

        // the screen that tells of a reset leads to login
        Activity done = AppDriver.open(ResetPasswordSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPasswordSuccessActivity.class));
        Accounts.click(done, R.id.button);
        AppDriver.next(StartActivity.class, 5000);
    }

    @Test
    public void passwordIsChangedFromTheProfile() {
        Accounts.User u = Accounts.signUp();
        Activity edit = passwordForm(u);
        Accounts.text(edit, R.id.et_old_pwd, u.password);
        Accounts.click(edit, R.id.btnSave);
        Accounts.text(edit, R.id.et_new_pwd, "changed-secret-2");
        Accounts.click(edit, R.id.btnSave);
        AppDriver.waitFor("the change", 5000, edit::isFinishing);

        Accounts.logIn(new Accounts.User(u.phone, "changed-secret-2", u.nickName));
        assertEquals(u.uid, MeowApp.getInstance().getUid());
    }

    /** "Forgot password" on that form: the forget-password form takes its place, with the user's country picked sends a code to the phone and sets the new password. */
    @Test
    public void forgottenPasswordIsResetFromThePasswordForm() {
        Accounts.User u = Accounts.signUp();
        Activity edit = passwordForm(u);
        Accounts.click(edit, R.id.tv_forgot_pwd);
        Accounts.pickCountry(edit, R.id.cc_code, "United States (+1)");
        Accounts.text(edit, R.id.et_phone_number, u.phone);
        Accounts.click(edit, R.id.btnSave);
        Accounts.typeCode(edit, Accounts.codeFor(u.phoneKey()));
        Accounts.click(edit, R.id.btnSave);
        Accounts.text(edit, R.id.et_new_pwd, "forgot-secret-3");
        Accounts.click(edit, R.id.btnSave);
        AppDriver.waitFor("the reset", 5000, edit::isFinishing);

        Accounts.logIn(new Accounts.User(u.phone, "forgot-secret-3", u.nickName));
        assertEquals(u.uid, MeowApp.getInstance().getUid());
    }

    /** From the Me tab to the own profile and its password row: the change-password form. */
    private static Activity passwordForm(Accounts.User u) {
        MainTabActivity tabs = Accounts.main();
        Accounts.click(tabs, R.id.rb_me);
        Accounts.clickText(tabs, u.nickName);
        Activity profile = AppDriver.next(VideoUserProfileActivity.class, 5000);
        Accounts.click(profile, R.id.rlProfileEditPassword);
        return AppDriver.next(VideoUserProfileModifyActivity.class, 5000);
    }
}
