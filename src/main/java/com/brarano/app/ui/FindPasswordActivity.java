/*
 * Runs a password reset by phone number. The user picks a country code, asks for a verification
 * code, then submits the code and a new password typed twice. FindPasswordActivity_ViewBinding
 * fills the view fields and routes clicks here. Requests go to the AccountManager singleton, and
 * replies arrive as EventBus events to the @Subscribe methods, with registerEventBus returning
 * true. CountdownEvent ticks drive the send button's label, and a ResultEvent with action 5 and
 * result code 0 closes the screen.
 */
package com.brarano.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarano.app.data.AccountManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;

public class FindPasswordActivity extends BaseActivity {

    /**
     * These are package-private so FindPasswordActivity_ViewBinding can assign them, and they are
     * null again after its unbind.
     */
    EditText etRepeatPassword;
    ImageButton btnRepeatPasswordShow;
    TextView btnEmailFindPwd;
    TextView tvCountryCode;
    EditText etModifyMobileNumber;
    EditText etModifyMobileNumberVerifyCode;
    ImageButton btnPasswordShow;
    Button btnVerifyCode;
    EditText etNewPassword;
    /**
     * Each flag records whether its password field currently shows plain text, and each click on
     * that field's eye button flips it.
     */
    private boolean passwordVisible = false;
    private boolean repeatPasswordVisible = false;
    /**
     * Set by a send click; while true, onRecvTick copies each tick into countdownSeconds.
     * updateCountdown clears it once the count reaches 0 or below, so later ticks stop touching
     * the button.
     */
    private boolean countingDown = false;
    private int countdownSeconds = 60;
    /**
     * Only a default until onCreate replaces it with the code stored in AccountManager, and a
     * request-10001 result replaces it again. It holds digits without the leading "+", which is
     * added only for display.
     */
    private String countryCode = "86";
    private String savedPhone;

    /**
     * Example: seconds = 42 disables the button and shows "42"; seconds = 0 re-enables it,
     * restores the send label and ends the countdown.
     */
    private void updateCountdown(int seconds) {
        if (seconds > 0) {
            btnVerifyCode.setEnabled(false);
            btnVerifyCode.setText("" + seconds);
        } else {
            countingDown = false;
            btnVerifyCode.setEnabled(true);
            btnVerifyCode.setText(R.string.send);
        }
    }

    public void onPhoneChanged(String s) {
    }

    public void onCodeChanged(String s) {
    }

    public String getSavedPhone() {
        return savedPhone;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, empty code,
     * password shorter than 6 characters, then a mismatch with the repeat field. Example: "abc12"
     * fails the length check even when both fields match. Nothing is returned here; the outcome
     * comes back as a ResultEvent handled by onLogicCallBack.
     */
    public void btnComfireOnClick() {
        String phone = etModifyMobileNumber.getText().toString();
        String password = etNewPassword.getText().toString();
        String repeatPassword = etRepeatPassword.getText().toString();
        String code = etModifyMobileNumberVerifyCode.getText().toString();

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShortRes(R.string.phone_number_error);
            return;
        }

        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShortRes(R.string.verify_code_error);
            return;
        }
        if (StringUtils.isEmpty(password) || password.length() < 6) {
            ToastUtils.showShortRes(R.string.password_error);
            return;
        }

        if (!password.equals(repeatPassword)) {
            ToastUtils.showShortRes(R.string.passwords_do_mot_match);
            return;
        }


        AccountManager.getInstance().resetPasswordByPhone(countryCode, phone, etModifyMobileNumberVerifyCode.getText().toString(), password);
    }

    /**
     * Because super is not called, Activity's default saving of the view hierarchy does not run
     * either, so typed text is not restored from this bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Skips saving the instance state.
    }

    public void btnPasswordShowOnClick() {
        passwordVisible = !passwordVisible;

        if (passwordVisible) {
            btnPasswordShow.setBackgroundResource(R.drawable.fp_icon_pw_s);
            // The visible-password variation shows characters as typed and the password variation
            // masks them. The icon switches between the _s and _n drawables to match.
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            btnPasswordShow.setBackgroundResource(R.drawable.fp_icon_pw_n);
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }
    }

    /**
     * Passes the country code and phone to AccountManager.submitFeedback with REASON_RESET. The
     * button's countdown is then driven by CountdownEvent ticks, not by this method.
     */
    public void btnVerifyCodeOnClick() {
        countingDown = true;
        String phone = etModifyMobileNumber.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShortRes(R.string.phone_number_error);
            return;
        }
        AccountManager.getInstance().submitFeedback(countryCode, phone, AccountManager.REASON_RESET);

    }


    public void tvCountryCodeOnClick() {
        PageRouter.openCountryCode();
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setSavedPhone(String savedPhone) {
        this.savedPhone = savedPhone;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 10001 is handled. The "code" extra is shown with a "+" and stored bare,
        // e.g. "44" displays as "+44" and is kept as "44".
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 10001: {
                    Bundle bundle = data.getExtras();
                    String code = bundle.getString("code");

                    if (code != null) {
                        tvCountryCode.setText("+" + code);
                    }

                    setCountryCode(code);
                    break;
                }
            }
        }
    }

    public void onBack() {
        finish();
    }

    /**
     * One handler serves two views, told apart by id. The email link opens the email flow and
     * finishes this screen, as the email screen does in reverse. The repeat-password eye toggles
     * that field the same way btnPasswordShowOnClick toggles the new-password field.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnEmailFindPwd:
                PageRouter.openFindPwdByEmail();
                finish();
                break;
            case R.id.btnRepeatPasswordShow:
                repeatPasswordVisible = !repeatPasswordVisible;

                if (repeatPasswordVisible) {
                    btnRepeatPasswordShow.setBackgroundResource(R.drawable.fp_icon_pw_s);
                    etRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    btnRepeatPasswordShow.setBackgroundResource(R.drawable.fp_icon_pw_n);
                    etRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
        }
    }

    @Subscribe
    public void onRecvTick(AccountManager.CountdownEvent event) {

        // Ticks are ignored unless a send click set countingDown. A negative tick resets the
        // stored count to 60 after updateCountdown has already re-enabled the button.
        if (countingDown) {
            countdownSeconds = event.getSeconds();
            updateCountdown(countdownSeconds);
            if (countdownSeconds < 0) countdownSeconds = 60;
        }
    }

    @Subscribe
    public void onLogicCallBack(AccountManager.ResultEvent event) {

        // Action 5 with result code 0 closes the screen; every other result is ignored here.
        if (5 == event.getAction()) {
            if (0 == event.getResultCode()) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // tvCountryCode must already be bound by FindPasswordActivity_ViewBinding when
        // super.onCreate returns, because setText below uses it.
        super.onCreate(savedInstanceState);

        countryCode = AccountManager.getInstance().getCountryCode(this);
        tvCountryCode.setText("+" + countryCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

}
