package com.brarano.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.brarano.app.core.MeowApp;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.ui.FindPasswordActivity;
import com.brarano.app.ui.StartActivity;
import com.brarano.app.ui.videogame.RegisterActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The rules and error paths the account flows rest on: codes, passwords, unknown accounts, the form, kick-out. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void wrongCodeAndWrongPasswordAreRefused() {
        Accounts.User u = Accounts.signUp();
        StartActivity start = Accounts.startPage();
        Accounts.typePhone(start, u);
        AppDriver.waitFor("the password field", 5000, () -> Accounts.visible(start, R.id.layoutPassword));
        Accounts.text(start, R.id.etPassword, u.password + "x");
        Accounts.click(start, R.id.btnOK2);
        AppDriver.waitFor("the refusal", 5000, () -> "wrong phone number or password".equals(toast()));
        assertNull(shadowOf().getNextStartedActivity());

        Accounts.User other = new Accounts.User("5559990001", "secret-123", "Other");
        Accounts.typePhone(start, other);
        String code = Accounts.codeFor(other.phoneKey());
        Accounts.text(start, R.id.etVerifyCode, code.equals("0000") ? "1111" : "0000");
        Accounts.text(start, R.id.etPassword, other.password);
        Accounts.click(start, R.id.btnOK2);
        AppDriver.waitFor("the refusal", 5000, () -> "wrong or expired code".equals(toast()));
        assertNull(shadowOf().getNextStartedActivity());
    }

    @Test
    public void resetForAnUnknownPhoneSendsNoCode() {
        StartActivity start = Accounts.startPage();
        Accounts.click(start, R.id.btnFindPassword);
        FindPasswordActivity find = AppDriver.next(FindPasswordActivity.class, 5000);
        Accounts.text(find, R.id.etModifyMobileNumber, "5550000000");
        Accounts.click(find, R.id.btnVerifyCode);
        AppDriver.waitFor("the refusal", 5000, () -> "no account with this phone number".equals(toast()));
        assertNull(stub.backend.StubBackend.issuedCode("+15550000000"));
    }

    @Test
    public void registrationNeedsAPhotoAndAnAdult() {
        StartActivity start = Accounts.startPage();
        Accounts.User u = new Accounts.User("5558880001", "secret-123", "Young");
        Accounts.typePhone(start, u);
        AppDriver.waitFor("the sign-up fields", 5000, () -> Accounts.visible(start, R.id.layoutVerifyCode));
        Accounts.text(start, R.id.etVerifyCode, Accounts.codeFor(u.phoneKey()));
        Accounts.text(start, R.id.etPassword, u.password);
        Accounts.click(start, R.id.btnOK2);
        RegisterActivity reg = AppDriver.next(RegisterActivity.class, 5000);
        Accounts.text(reg, R.id.etNickName, u.nickName);
        Accounts.text(reg, R.id.etAge, "17");
        Accounts.click(reg, R.id.checkBoxMan);
        Accounts.click(reg, R.id.buttonOK);
        assertEquals(reg.getString(R.string.input_your_head), toast());
        Accounts.pickAvatar(reg);
        Accounts.click(reg, R.id.buttonOK);
        assertEquals(reg.getString(R.string.error_input), toast());
        assertNull(shadowOf().getNextStartedActivity());
    }

    @Test
    public void signInOnAnotherPhoneSendsThisOneToTheLoginPage() throws Exception {
        Accounts.User u = Accounts.signUp();
        String body = "{\"signType\":\"2\",\"code\":\"" + u.countryCode + "\",\"phoneNumber\":\"" + u.phone
                + "\",\"password\":\"" + u.password + "\"}";
        Request other = new Request.Builder().url(AppDriver.backend() + "api/account/login").header("device_id", "second-phone")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response r = new OkHttpClient().newCall(other).execute()) {
            assertTrue(r.body().string().contains("\"ret\":0"));
        }

        Accounts.click(Accounts.main(), R.id.rb_me);
        Activity page = Accounts.loginPage();
        assertTrue(page instanceof StartActivity);
        assertEquals("0", MeowApp.getInstance().getUid());
    }

    private static org.robolectric.shadows.ShadowApplication shadowOf() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The text of the last toast (the app's toasts have their own view). */
    private static String toast() {
        AppDriver.idle(20);
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }
}
