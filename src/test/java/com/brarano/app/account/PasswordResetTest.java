package com.brarano.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brarano.app.core.MeowApp;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.ui.FindPasswordActivity;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.StartActivity;
import com.brarano.app.ui.videogame.VideoUserProfileActivity;
import com.brarano.app.ui.videogame.VideoUserProfileModifyActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Job 6: a user who forgot the password sets a new one with a code sent to the phone, then logs in with it. */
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

    /** "Forgot password" on that form: the forget-password form takes its place, sends a code to the phone (of 86, its country) and sets the new password. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void forgottenPasswordIsResetFromThePasswordForm() throws Exception {
        Accounts.User u = Accounts.signUp();
        Activity edit = passwordForm(u);
        Accounts.click(edit, R.id.tv_forgot_pwd);
        Accounts.text(edit, R.id.et_phone_number, u.phone);
        Accounts.click(edit, R.id.btnSave);
        String code = Accounts.codeFor(u.phoneKey());
        int[] boxes = {R.id.et_code_1, R.id.et_code_2, R.id.et_code_3, R.id.et_code_4};
        for (int i = 0; i < boxes.length; i++) {
            Accounts.text(edit, boxes[i], code.substring(i, i + 1));
        }
        Accounts.click(edit, R.id.btnSave);
        Accounts.text(edit, R.id.et_new_pwd, "forgot-secret-3");
        Accounts.click(edit, R.id.btnSave);
        AppDriver.waitFor("the reset", 5000, edit::isFinishing);

        // the phone page of 86 asks no password: the backend is asked to sign in with it, as a password sign-in does
        String body = "{\"signType\":\"2\",\"code\":\"86\",\"phoneNumber\":\"" + u.phone + "\",\"password\":\"forgot-secret-3\"}";
        Request login = new Request.Builder().url(AppDriver.backend() + "api/account/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response r = new OkHttpClient().newCall(login).execute()) {
            assertTrue(r.body().string().contains("\"ret\":0"));
        }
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
