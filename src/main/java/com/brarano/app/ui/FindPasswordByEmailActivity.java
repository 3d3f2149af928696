/*
 * Runs a password reset by email address in the same shape as the phone screen. The user requests
 * a code for an address that passes StringUtils.isEmail, then submits the code and a new password
 * typed twice. FindPasswordByEmailActivity_ViewBinding fills the view fields. Calls go to the
 * AccountManager singleton and outcomes come back as EventBus events: CountdownEvent ticks drive
 * the send button, and ResultEvent actions 5, 142 and 143 decide whether to toast the event's info
 * or close the screen.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.InputType;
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

public class FindPasswordByEmailActivity extends BaseActivity {

    /**
     * These are package-private so the binding class can assign them, and they are null after
     * unbind.
     */
    EditText etEmail;
    EditText etModifyMobileNumberVerifyCode;
    Button btnVerifyCode;
    EditText etNewPassword;
    ImageButton btnPasswordShow;
    EditText etRepeatPassword;
    ImageButton btnRepeatPasswordShow;
    TextView btnPhoneFindPwd;
    Button btnComfire;
    private boolean passwordVisible = false;
    private boolean repeatPasswordVisible = false;
    /**
     * Set by a send click and cleared by updateCountdown when the count reaches 0 or below;
     * onRecvTick ignores ticks while it is false.
     */
    private boolean countingDown = false;
    private int countdownSeconds = 60;

    /**
     * Example: a tick of 5 disables the button and shows "5"; a tick of 0 re-enables it with the
     * send label.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password_by_email;
    }



    /**
     * Validation stops at the first failure: an email that is empty or fails StringUtils.isEmail,
     * an empty code, a password under 6 characters, then a mismatch. resetPasswordByEmail takes
     * the password before the code, the reverse of the phone flow's argument order.
     */
    public void btnComfireOnClick() {
        String email = etEmail.getText().toString();
        String newPass = etNewPassword.getText().toString();
        String repeatNewPass = etRepeatPassword.getText().toString();
        String code = etModifyMobileNumberVerifyCode.getText().toString();

        if (StringUtils.isEmpty(email) || !(StringUtils.isEmail(email))) {
            ToastUtils.showShortRes(R.string.email_format_error);
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShortRes(R.string.verify_code_error);
            return;
        }
        if (StringUtils.isEmpty(newPass) || newPass.length() < 6) {
            ToastUtils.showShortRes(R.string.password_error);
            return;
        }

        if (!newPass.equals(repeatNewPass)) {
            ToastUtils.showShortRes(R.string.passwords_do_mot_match);
            return;
        }


        AccountManager.getInstance().resetPasswordByEmail(email, newPass, code);
    }

    /**
     * Because super is not called, Activity's default saving of the view hierarchy does not run,
     * so typed text is not restored from this bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Skips saving the instance state.
    }

    public void btnPasswordShowOnClick() {
        passwordVisible = !passwordVisible;

        if (passwordVisible) {
            // This toggle uses the login_f_pw drawables while the repeat toggle uses fp_icon_pw.
            // The input types are swapped the same way in both.
            btnPasswordShow.setBackgroundResource(R.drawable.login_f_pw_s);
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            btnPasswordShow.setBackgroundResource(R.drawable.login_f_pw_n);
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    public void btnRepeatPasswordShowOnClick() {
        repeatPasswordVisible = !repeatPasswordVisible;

        if (repeatPasswordVisible) {
            btnRepeatPasswordShow.setBackgroundResource(R.drawable.fp_icon_pw_s);
            etRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            btnRepeatPasswordShow.setBackgroundResource(R.drawable.fp_icon_pw_n);
            etRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * A code is requested only for an address that passes both checks; otherwise a toast is shown
     * and nothing is sent.
     */
    public void btnVerifyCodeOnClick() {
        countingDown = true;
        String email = etEmail.getText().toString();
        if (StringUtils.isEmpty(email) || !(StringUtils.isEmail(email))) {
            ToastUtils.showShortRes(R.string.email_format_error);
            return;
        }
        AccountManager.getInstance().sendEmailVerifyCode(email, "1");

    }

    public void onBack() {
        finish();
    }

    /**
     * Bound to the phone-flow link. Finishing here leaves only one reset screen open.
     */
    public void onViewClicked() {
        PageRouter.openFindPassword();
        finish();
    }

    @Subscribe
    public void onRecvTick(AccountManager.CountdownEvent event) {

        // Same handling as the phone screen: a negative tick resets the stored count to 60 after
        // updateCountdown has already re-enabled the button.
        if (countingDown) {
            countdownSeconds = event.getSeconds();
            updateCountdown(countdownSeconds);
            if (countdownSeconds < 0) countdownSeconds = 60;
        }
    }

    @Subscribe
    public void onLogicCallBack(AccountManager.ResultEvent event) {

        // Action 5 closes the screen on result code 0 and ignores failures. Action 142 only toasts
        // the event's info on a non-zero code. Action 143 toasts on a non-zero code and closes the
        // screen on 0.
        if (5 == event.getAction()) {
            if (0 == event.getResultCode())
                finish();

        } else if (142 == event.getAction()) {
            if (0 != event.getResultCode()) {
                ToastUtils.showShort(event.getInfo());
            }
        } else if (143 == event.getAction()) {
            if (0 != event.getResultCode()) {
                ToastUtils.showShort(event.getInfo());
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the phone screen, nothing is read from AccountManager at creation, so every field
        // starts from its declared default.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

}
