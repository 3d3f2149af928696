/*
 * Runs the sign-in screen, which offers Facebook, Google and email-code login plus email sign-up.
 * Taps and text watchers set field state: validity flags, the pending email and code, and social
 * credentials. The event-bus handlers read this state when AccountManager and social-login results
 * arrive. A successful social result starts a backend login. onLogicCallBack then dispatches on
 * the command number: it either leaves for the main matches page, registers the social account, or
 * opens account registration. Panel switching between the start buttons, login and sign-up layouts
 * happens in onViewClicked and in the email-login slide animation.
 */
package com.brarano.app.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AccountManager;
import com.brarano.app.data.ContactManager;
import com.brarano.app.data.PushManager;
import com.brarano.app.data.analytics.AnalyticsManager;
import com.brarano.app.protocol.UserDataResponse;
import com.brarano.app.share.ShareManager;
import com.brarano.app.data.social.SocialLoginEvents;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogResultListener;
import com.brarano.app.ui.dialog.VideoGameDialogs;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.KeyboardAdjuster;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.vikko.im.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import social.auth.core.SocialPlatform;

public class GoogleStartActivity extends BaseActivity {

    Button btnGotoLogin;
    Button btnGotoSignUp;
    EditText etEmail;
    EditText etPassword;
    EditText etLoginEmail;
    EditText etLoginPassword;
    TextView btnSignupBack;
    LinearLayout signupLayout;
    EditText etRepeatPassword;
    TextView btnSignUp;
    LinearLayout loginLayout;
    TextView btnLoginBack;
    TextView btnForgetPasswrod;
    TextView btnLogin;
    TextView tvAppName;
    ImageView icon;
    TextView tvLoginGc;
    TextView tvLogupGc;
    TextView tvErrorInfo;
    View layoutContainer;
    TextView tv_agreement;
    RelativeLayout replaceLayout;
    CheckBox ck_agreement;
    RelativeLayout rlEmailLogin;
    TextView tvSigninEmail;
    LinearLayout startButtonsLayout;

    /**
     * Captured from the inputs when the login or sign-up button is pressed and later handed to the
     * registration page by onLogicCallBack, so they hold the last submitted values, not the live
     * text.
     */
    String pendingEmail;
    String pendingCode;
    /**
     * emailValid gates the sign-up code button and loginEmailValid the login code button.
     * passwordValid is written by both the password and repeat watchers, so it reflects whichever
     * field changed last.
     */
    private boolean emailValid;
    private boolean passwordValid;
    private boolean loginEmailValid = false;

    KeyboardAdjuster authHelper;

    /**
     * Filled only from a successful platform result, and read by onLogicCallBack to choose between
     * registration and a repeat login. Google values are tested before Facebook values there.
     */
    private String googleEmail;
    private String googleToken;
    private String nickName;
    private String pictureUrl;

    private String facebookExtend;
    private String facebookToken;

    /**
     * Enabled in font_color_0 only while the sign-up email has passed validation; otherwise
     * disabled and greyed with font_color_4.
     */
    private void refreshSignupButton() {
        if (emailValid) {
            tvLogupGc.setEnabled(true);
            tvLogupGc.setTextColor(getResources().getColor(R.color.font_color_0));
        } else {
            tvLogupGc.setEnabled(false);
            tvLogupGc.setTextColor(getResources().getColor(R.color.font_color_4));
        }
    }

    /**
     * Any status other than SUCCESS shows the Play Services error dialog with request code 0, and
     * onCreate carries on either way.
     */
    private void checkPlayServices() {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            GoogleApiAvailability.getInstance().getErrorDialog(this, status, 0).show();
        }
    }

    /**
     * Every analytics click event logged here sends the app's user token under the key
     * "device_Id".
     */
    private Map<String, String> buildDeviceParams() {
        Map<String, String> params = new HashMap<>();
        params.put("device_Id", MeowApp.getInstance().getUserToken());
        return params;
    }

    //获取邮箱验证码，登录使用
    private void requestLoginCode() {
        // The address is trimmed so surrounding spaces do not fail the check. An empty or
        // malformed address does nothing and shows no message.
        String email = etLoginEmail.getText().toString().trim();
        if (!StringUtils.isEmpty(email)) {
            if (StringUtils.isEmail(email)) {
                //token 1--login 0--register
                AccountManager.getInstance().requestEmailCode(email, "1");
                // Only this login path starts the countdown here; its ticks come back through
                // onRecvTick.
                AccountManager.getInstance().startCountdown();
            }
        }
    }

    //获取邮箱验证码，注册使用
    private void requestSignupCode() {
        // Same checks as requestLoginCode, but no countdown is started from this method.
        String email = etEmail.getText().toString().trim();
        if (!StringUtils.isEmpty(email)) {
            if (StringUtils.isEmail(email)) {
                //token 1--login 0--register
                AccountManager.getInstance().requestEmailCode(email, "0");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open email-login panel and is consumed; only when that panel is not
        // visible does the activity handle back normally.
        boolean isHandle = hideEmailLogin();
        if (isHandle) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkPlayServices();

        // The layout listener registered here is released in onDestroy.
        authHelper = new KeyboardAdjuster(this, layoutContainer);
        authHelper.registerLayoutListener();
        initOnCreate();

        setupAgreementText();

        etLoginEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String email = etLoginEmail.getText().toString();
                if (!StringUtils.isEmpty(email) && email.length() > 6) {
                    if (!StringUtils.isEmail(email)) {
                        tvErrorInfo.setText(R.string.email_format_error);
                        loginEmailValid = false;
                    } else {
                        tvErrorInfo.setText("");
                        loginEmailValid = true;
                    }
                }
                refreshLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Same length-above-6 rule as the login watcher, applied to the sign-up email and
            // emailValid. The button is refreshed on every change.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String email = etEmail.getText().toString();
                if (!StringUtils.isEmpty(email) && email.length() > 6) {
                    if (!StringUtils.isEmail(email)) {
                        tvErrorInfo.setText(R.string.email_format_error);
                        emailValid = false;
                    } else {
                        tvErrorInfo.setText("");
                        emailValid = true;
                    }
                }
                refreshSignupButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = etPassword.getText().toString();
                // Six or more characters count as valid: "12345" shows password_error and "123456"
                // clears it. tvErrorInfo is shared with the email watchers, so the field edited
                // last decides the message.
                if (!StringUtils.isEmpty(pwd) && pwd.length() >= 6) {
                    tvErrorInfo.setText("");
                    passwordValid = true;
                } else {
                    tvErrorInfo.setText(R.string.password_error);
                    passwordValid = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etRepeatPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The repeat field carries the sign-up code, which is read into pendingCode on
                // sign-up. Two or more characters set passwordValid true, overriding the password
                // watcher.
                String code = etRepeatPassword.getText().toString();
                if (!StringUtils.isEmpty(code) && code.length() >= 2) {
                    passwordValid = true;
                } else {
                    passwordValid = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tvSigninEmail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (authHelper != null) {
            authHelper.release();
        }
    }

    /**
     * The agreement box must be ticked before any social login. When it is unticked, only a toast
     * appears: no dialog, no request and no analytics event.
     */
    public void onFacebookLogin() {
        if (!isAgreementChecked()) {
            ToastUtils.showShortRes(R.string.tick_agreement);
            return;
        }
        // Stale Facebook and Google credentials are cleared first, so result handling cannot pick
        // up an earlier attempt's token.
        facebookToken = null;
        facebookExtend = null;
        googleEmail = null;
        googleToken = null;
        // The dialog is dismissed in onSocialLogin, or, after a started Google login, in the
        // command-3 branch of onLogicCallBack.
        showProcessDialogNoMsg();
        ShareManager.getInstance().login(this, SocialPlatform.FACEBOOK);
        AnalyticsManager.getInstance().logEvent(this, "Click_Facebook_Button", buildDeviceParams());
    }

    /**
     * Only the Google fields are cleared. Any leftover Facebook values do not take over a Google
     * attempt, because onLogicCallBack tests the Google credentials first.
     */
    public void onGooleLogin() {
        if (!isAgreementChecked()) {
            ToastUtils.showShortRes(R.string.tick_agreement);
            return;
        }
        googleEmail = null;
        googleToken = null;
        showProcessDialogNoMsg();
        ShareManager.getInstance().login(this, SocialPlatform.GOOGLE);
        AnalyticsManager.getInstance().logEvent(this, "Click_Google_Button", buildDeviceParams());
    }

    @Subscribe
    public void onLogicCallBack(AccountManager.ResultEvent result) {
        int resultId = result.getCmd();
        switch (resultId) {
            // The dialog is dismissed whatever the code. A profile whose registerStatus is
            // non-empty and not "0" leaves at once. Otherwise registration uses the Google
            // credentials, then the Facebook ones, each also needing a nickname. Failing both, it
            // opens account registration with the pending email and code. Example: registerStatus
            // "0" with googleEmail, googleToken and nickName set calls registerWithGoogle.
            case 3:
                dismissProcessDialog();
                if (result.getCode() == 0) {
                    AnchorProfile anchorProfile = (AnchorProfile) result.getData();
                    if (anchorProfile != null) {
                        if (!StringUtils.isEmpty(anchorProfile.getRegisterStatus()) && !"0".equals(anchorProfile.getRegisterStatus())) {
                            leaveAfterLogin(anchorProfile);
                        } else if (!StringUtils.isBlank(googleEmail) && !StringUtils.isBlank(googleToken) && !StringUtils.isBlank(nickName)) {
                            String birth_year = DateUtils.getDateBeforeYears(0);
                            AccountManager.getInstance().registerWithGoogle(googleEmail, googleToken, nickName, pictureUrl, birth_year);
                        } else if (!StringUtils.isBlank(facebookExtend) && !StringUtils.isBlank(facebookToken) && !StringUtils.isBlank(nickName)) {
                            String birth_year = DateUtils.getDateBeforeYears(0);
                            AccountManager.getInstance().registerWithFacebook(facebookExtend, facebookToken, nickName, pictureUrl, birth_year);
                        } else {
                            PageRouter.openRegisterByAccount(pendingEmail, pendingCode);
                        }
                    }
                }
                break;
            // On success, logs in again with whichever social credentials are held (Google first),
            // then leaves immediately without waiting for that login's result.
            case 4:
                if (result.getCode() == 0) {
                    if (!StringUtils.isBlank(googleEmail) && !StringUtils.isBlank(googleToken)) {
                        AccountManager.getInstance().loginWithGoogle(googleEmail, googleToken, true, true);
                    } else if (!StringUtils.isBlank(facebookExtend) && !StringUtils.isBlank(facebookToken)) {
                        AccountManager.getInstance().loginWithFacebook(facebookExtend, facebookToken, true, true);
                    }
                    leaveAfterLogin(null);
                }
                break;
            // Failures are reported only when they carry a message; success is silent.
            case 142:
                if (result.getCode() != 0) {
                    if (!StringUtils.isEmpty(result.getMessage())) {
                        ToastUtils.showLong(result.getMessage());
                    }
                }
                break;
            // The data is cast to boolean, so a success here must carry a Boolean. true shows
            // email_error and keeps the panel. false hides sign-up and opens registration with the
            // pending email and code.
            case 140:
                if (result.getCode() == 0) {
                    boolean boo = (boolean) result.getData();
                    if (boo) {
                        ToastUtils.showLong(getString(R.string.email_error));
                    } else {

                        signupLayout.setVisibility(View.GONE);
                        PageRouter.openRegisterByAccount(pendingEmail, pendingCode);
                    }
                }
                break;
            // Success opens registration with the values captured at the last sign-up or login
            // press.
            case 141:
                if (result.getCode() == 0) {
                    PageRouter.openRegisterByAccount(pendingEmail, pendingCode);
                } else {
                    if (!StringUtils.isEmpty(result.getMessage())) {
                        ToastUtils.showLong(result.getMessage());
                    }
                }
                break;
            case 9:
                if (result.getCode() == 0) {
                    if (result.getResponse() instanceof UserDataResponse) {
                    }
                } else {
                    if (!StringUtils.isEmpty(result.getMessage())) {
                        ToastUtils.showLong(result.getMessage());
                    }
                }
                break;
            case 8:
                if (result.getCode() == 0) {
                    final String email = result.getData() != null ? (String) result.getExtra() : null;
                    if (!StringUtils.isEmpty(email)) {
                    }
                } else {
                    if (!StringUtils.isEmpty(result.getMessage())) {
                        ToastUtils.showLong(result.getMessage());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void leaveAfterLogin(AnchorProfile user) {
        // Opens the main page, then finishes this activity so back does not return to sign-in.
        PageRouter.openMainMatches();
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushManager.PushEvent event) {
        String title = "";
        // Any action other than the two listed still shows the tip dialog, with an empty title;
        // the chosen button does nothing.
        switch (event.getAction()) {
            case "hwms_upload":
                title = getString(R.string.push_hw_hms_need_update);
                break;
            case "hwms_forbid":
                title = getString(R.string.push_hw_hms_need_open);
                break;
        }
        VideoGameDialogs.showTipDialog(this, title, new DialogResultListener() {
            @Override
            public void onResult(int position, DialogResult result) {

            }
        });
    }

    @Subscribe
    public void onRecvTick(AccountManager.CountdownEvent event) {
        // Forwards each tick; updateCountdown decides which code button shows it.
        updateCountdown(event.getSeconds(), event.getEmail());
    }

    public void onSigninEmail() {
        // The visibility guard stops repeated taps from restarting the slide-in or logging the
        // click event twice.
        if (rlEmailLogin.getVisibility() != View.VISIBLE) {
            rlEmailLogin.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
            rlEmailLogin.startAnimation(animation);
            AnalyticsManager.getInstance().logEvent(this, "Click_Email_Button", buildDeviceParams());
        }
    }

    /**
     * Returns true as soon as the slide-out starts. The panel is hidden and the login layout
     * restored only when the animation ends, so a second back press during the animation starts it
     * again.
     */
    private boolean hideEmailLogin() {
        if (rlEmailLogin.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rlEmailLogin.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rlEmailLogin.startAnimation(animation);
            return true;
        }
        return false;
    }

    private boolean isAgreementChecked() {
        return ck_agreement.isChecked();
    }

    private void resetInputs() {
        // emailValid is reset before the fields are cleared: clearing etEmail fires its watcher,
        // which leaves the flag alone for short text but refreshes the sign-up button, so the
        // button ends up disabled. Clearing the password fields likewise sets passwordValid false
        // through their watchers.
        emailValid = false;
        etEmail.setText("");
        etPassword.setText("");
        etRepeatPassword.setText("");
        etLoginEmail.setText("");
        etLoginPassword.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_google_start;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocialLogin(SocialLoginEvents.ShareResult event) {
        if (event != null) {
            if (event.getCode() == 0) {
                switch (event.getPlatform()) {
                    case FACEBOOK:
                        if (event.getParams() != null) {
                            // The Facebook token comes from "param_val" and the email-like value
                            // from "param_val_extend". nickName and pictureUrl are overwritten
                            // even when the token check below fails.
                            String token = event.getParams().get("param_val");
                            String email = event.getParams().get("param_val_extend");
                            nickName = event.getParams().get("nick_name");
                            pictureUrl = event.getParams().get("picture");
                            if (!StringUtils.isBlank(token) && !StringUtils.isBlank(email)) {
                                facebookExtend = email;
                                facebookToken = token;
                                // Unlike the Google branch, this breaks instead of returning, so
                                // the dialog is dismissed while the Facebook login request is
                                // still pending.
                                AccountManager.getInstance().loginWithFacebook(email, token, true, true);
                            }
                        }
                        break;
                    case GOOGLE:
                        if (event.getParams() != null) {
                            String email = event.getParams().get("email");
                            String token = event.getParams().get("token");
                            nickName = event.getParams().get("nick_name");
                            pictureUrl = event.getParams().get("picture");
                            if (!StringUtils.isBlank(email) && !StringUtils.isBlank(token)) {
                                googleEmail = email;
                                googleToken = token;
                                AccountManager.getInstance().loginWithGoogle(email, token, true, true);
                                // the progress dialog stays until the login result arrives
                                return;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        dismissProcessDialog();
    }

    private void setupAgreementText() {
        String tvStr = getString(R.string.i_have_read_and_understand_the_user_agreement_and_privacy_policy);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tvStr);
        // Both English phrases must appear in the string resource: indexOf returns -1 otherwise,
        // and setSpan throws on a negative start. Each span covers 14 characters, so a phrase at
        // index 30 is spanned from 30 to 44.
        int start1 = tvStr.indexOf("User Agreement");
        int start2 = tvStr.indexOf("Privacy Policy");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                PageRouter.openWeb(ApiUrls.USER_AGREEMENT_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(GoogleStartActivity.this, R.color.font_color_2));
                // Keeps the link colour but drops the default underline.
                ds.setUnderlineText(false);
            }
        }, start1, start1 + "User Agreement".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                PageRouter.openWeb(ApiUrls.PRIVACY_POLICY_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(GoogleStartActivity.this, R.color.font_color_2));
                ds.setUnderlineText(false);
            }
        }, start2, start2 + "Privacy Policy".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void refreshLoginButton() {
        // Mirrors refreshSignupButton, but for the login code button and loginEmailValid.
        if (loginEmailValid) {
            tvLoginGc.setEnabled(true);
            tvLoginGc.setTextColor(getResources().getColor(R.color.font_color_0));
        } else {
            tvLoginGc.setEnabled(false);
            tvLoginGc.setTextColor(getResources().getColor(R.color.font_color_4));
        }
    }

    @Subscribe
    public void onRecvUserOprate(ContactManager.ContactEvent operateEvent) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLoginGc:
                requestLoginCode();
                break;
            case R.id.tvLogupGc:
                requestSignupCode();
                break;
            // Each panel switch sets all three layouts, so exactly one of start buttons, login and
            // sign-up is shown.
            case R.id.btn_goto_login:
                signupLayout.setVisibility(View.GONE);
                startButtonsLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_goto_sign_up:
                signupLayout.setVisibility(View.VISIBLE);
                startButtonsLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.GONE);
                break;
            // Leaving sign-up stops any running countdown and restores the code label, but keeps
            // the typed input, unlike login back.
            case R.id.btn_signup_back:
                signupLayout.setVisibility(View.GONE);
                startButtonsLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
                tvErrorInfo.setText("");
                AccountManager.getInstance().stopCountdown();
                tvLogupGc.setText(R.string.get_code);
                break;
            case R.id.btn_sign_up:
                // The code is read from etRepeatPassword. Only emptiness is checked here; the
                // watcher flags are not consulted.
                pendingEmail = etEmail.getText().toString();
                pendingCode = etRepeatPassword.getText().toString();
                if (StringUtils.isEmpty(pendingEmail)) {
                    ToastUtils.showLong(getString(R.string.email_format_error));
                    return;
                }
                if (StringUtils.isEmpty(pendingCode)) {
                    ToastUtils.showLong(getString(R.string.verify_code_error));
                    return;
                }
                AccountManager.getInstance().verifyEmailCode(pendingEmail, pendingCode, "0");
                break;
            case R.id.btn_login_back:
                signupLayout.setVisibility(View.GONE);
                startButtonsLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
                resetInputs();
                AccountManager.getInstance().stopCountdown();
                tvLoginGc.setText(R.string.get_code);
                // Cleared after resetInputs, because clearing the password fields makes their
                // watchers show password_error.
                tvErrorInfo.setText("");
                break;
            case R.id.btn_login:
                pendingEmail = etLoginEmail.getText().toString();
                pendingCode = etLoginPassword.getText().toString();
                // Toasts only when the email is empty.
                if (StringUtils.isEmpty(pendingEmail) && StringUtils.isBlank(pendingEmail)) {
                    ToastUtils.showLong(getString(R.string.email_format_error));
                    return;
                }
                if (StringUtils.isEmpty(pendingCode)) {
                    ToastUtils.showLong(getString(R.string.verify_code_error));
                    return;
                }
                // Google credentials are cleared so that result handling for this email login
                // cannot register or re-login with a previous Google account.
                googleEmail = null;
                googleToken = null;
                showProcessDialog();
                AccountManager.getInstance().loginWithEmail(pendingEmail, pendingCode, true, true);
                AnalyticsManager.getInstance().logEvent(this, "Click_Email_Sign", buildDeviceParams());
                break;
            case R.id.btn_forget_passwrod:
                PageRouter.openFindPwdByEmail();
                break;
            default:
                break;
        }
    }

    /**
     * The sign-up panel wins when both panels are visible; with neither visible the tick is
     * dropped. Example: duration 42 shows "42" greyed and disabled, and duration 0 restores the
     * get_code label and enables the button.
     */
    private void updateCountdown(int duration, String email) {
        TextView btnCode = null;
        if (signupLayout != null && signupLayout.getVisibility() == View.VISIBLE) {
            btnCode = tvLogupGc;
        } else if (rlEmailLogin != null && rlEmailLogin.getVisibility() == View.VISIBLE) {
            btnCode = tvLoginGc;
        }
        if (btnCode != null) {
            if (duration > 0) {
                btnCode.setEnabled(false);
                btnCode.setVisibility(View.VISIBLE);
                btnCode.setText("" + duration);
                btnCode.setTextColor(getResources().getColor(R.color.font_color_4));
            } else {
                btnCode.setVisibility(View.VISIBLE);
                btnCode.setText(R.string.get_code);
                btnCode.setEnabled(true);
                btnCode.setTextColor(getResources().getColor(R.color.font_color_0));
            }
        }
    }

    private void initOnCreate() {
    }

    @Override
    protected boolean registerEventBus() {
        // The @Subscribe handlers in this class depend on the base class registering the activity,
        // which this true return requests.
        return true;
    }
}
