/*
 * Runs the phone sign-in screen: the user takes a dialing code from the locale or from a picker,
 * types a phone number, asks for an SMS code and logs in by code or by password, with a background
 * video fragment behind the form. Button handlers call AccountManager. The answers arrive later on
 * the event bus as ResultEvent and CountdownEvent. onLogicCallBack switches on the event type to
 * show errors, reshape the form, or move to the next page through PageRouter and finish. The
 * shared countryCode field and the visibility of layoutVerifyCode carry state between steps. The
 * form chosen for event type 8 decides which path btnOK2OnClick takes.
 */
package com.brarano.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.data.AccountManager;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.ContactManager;
import com.brarano.app.data.PushManager;
import com.brarano.app.protocol.SignUpData;
import com.brarano.app.protocol.UserDataResponse;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.VideoGameDialogs;
import com.brarano.app.ui.video.PureVideoFragment;
import com.brarano.app.ui.video.VideoResource;
import com.brarano.app.log.ULog;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.AsyncRunner;
import com.brarano.app.util.EventCallback;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.KeyboardAdjuster;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.vikko.im.R;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartActivity extends BaseActivity {

    View layoutContainer;
    EditText etVerifyCode;
    EditText etUsername;
    EditText etPassword;
    TextView tvCountryCode;
    LinearLayout layoutPhone;
    View layoutVerifyCode;
    View layoutPassword;
    Button btnFindPassword;
    View layoutWeixin;
    Button btnOK1;
    View line1;
    Button btnOK0;
    View line0;
    RelativeLayout replaceLayout;
    PureVideoFragment videoFragment;
    io.reactivex.subjects.PublishSubject<Integer> countdownSubject;
    /**
     * Dialing code passed to every AccountManager call. It starts as "86", onCreate replaces it
     * with the locale lookup (which may give ""), and a pick read in onActivityResult replaces it
     * again.
     */
    String countryCode = "86";
    /**
     * Attached to layoutContainer in onCreate and released in onDestroy.
     */
    KeyboardAdjuster stateLayout;

    public void btnFindPasswordOnClick() {
        PageRouter.openFindPassword();
    }

    /**
     * An empty phone field does nothing. The countdown later shown on this same button comes from
     * onRecvTick.
     */
    public void btnOK0OnClick(View view) {
        ULog.log("btnOK0OnClick");
        // 请求获取验证码
        if (etUsername.getText() == null || StringUtils.isEmpty(etUsername.getText().toString())) {
            return;
        }
        AccountManager.getInstance().requestSmsCode(countryCode, etUsername.getText().toString());
    }

    /**
     * The path follows the form: a visible layoutVerifyCode (set by event type 8) sends the typed
     * code, otherwise phone and password go to loginWithPhonePassword. Among the handlers here,
     * only the type 3 branch of onLogicCallBack dismisses the progress dialog.
     */
    public void btnOK2OnClick() {
        if (layoutVerifyCode.getVisibility() == View.VISIBLE) {
            // 验证码
            verifyCode();
        } else {
            showProcessDialog();
            // 密码登录
            String phone = etUsername.getText().toString();
            String pwd = etPassword.getText().toString();
            AccountManager.getInstance().loginWithPhonePassword(countryCode, phone, pwd, true, true);
        }
    }

    public void layoutWeixinOnClick(View view) {
        showProcessDialog();
    }

    public void tvCountryCodeOnClick(View view) {
        PageRouter.openCountryCode();
    }

    /**
     * Shows the enabled confirm button and its divider once the field holds at least 7 characters
     * of any kind. For example, 7 characters show it, and deleting one back to 6 hides and
     * disables it.
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() >= 7) {
                btnOK0.setVisibility(View.VISIBLE);
                line0.setVisibility(View.VISIBLE);
                btnOK0.setText(R.string.confirm);
                btnOK0.setEnabled(true);
            } else {
                btnOK0.setVisibility(View.GONE);
                line0.setVisibility(View.GONE);
                btnOK0.setEnabled(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound view fields are used right after super.onCreate, so they must be set by then.
        stateLayout = new KeyboardAdjuster(this, layoutContainer);
        stateLayout.attach();
        // The listener is added before the saved number is filled in, so a stored number of 7 or
        // more characters shows the confirm button at once.
        etUsername.addTextChangedListener(phoneTextWatcher);
        String phoneNum = AppPrefs.getPhoneNum();
        etUsername.setText(phoneNum != null ? phoneNum : "");

        showBackgroundVideo();

        // Replaces the "86" default. When the locale has no matching entry, the label reads just
        // "+".
        countryCode = getCountryCodeByLocale(this);
        tvCountryCode.setText("+" + countryCode);
        ULog.logLine(" this.countryCode  + =" + countryCode);
        // Exactly one sign-in area shows: the phone form when the AppUtils device check is true,
        // otherwise layoutWeixin, which the type 8 branch may hide later.
        boolean isHuawei = AppUtils.isHuaweiDevice();
        if (isHuawei) {
            layoutWeixin.setVisibility(View.GONE);
            layoutPhone.setVisibility(View.VISIBLE);
        } else {
            layoutWeixin.setVisibility(View.VISIBLE);
            layoutPhone.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 10001 is read, and its "code" extra replaces
        // countryCode and the label.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            Bundle bundle = data.getExtras();
            String country = bundle.getString("country");
            String short_name = bundle.getString("short_name");
            countryCode = bundle.getString("code");
            tvCountryCode.setText("+" + countryCode);
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * The fragment setup is posted through AsyncRunner with a delay of 10 rather than done inside
     * onCreate. The fragment plays the local "home_bg.mp4" with default_bg as its drawable. It
     * goes into R.id.replace, which is replaceLayout, after that layout is made visible.
     */
    private void showBackgroundVideo() {
        AsyncRunner.runDelayed(10, new EventCallback() {
            @Override
            public void onEvent(Object... args) {
                VideoResource data = new VideoResource();
                data.setLocalResName("home_bg.mp4");
                data.setNDrawableId(R.drawable.default_bg);
                videoFragment = PureVideoFragment.newInstance(data);
                replaceLayout.setVisibility(View.VISIBLE);
                FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.replace, videoFragment);
            }
        });
    }

    /// 发送验证码
    private void sendVerifyCode() {
        // Needs a phone number and a non-empty code. A code of 4 or more characters is cut to its
        // first 4, so "123456" is sent as "1234", while "12" is sent unchanged.
        if (etUsername.getText() == null || StringUtils.isEmpty(etUsername.getText().toString())) {
            return;
        }
        if (etVerifyCode.getText() != null && !StringUtils.isEmpty(etVerifyCode.getText().toString())) {
            String code = etVerifyCode.getText().toString();
            if (code.length() >= 4) {
                code = code.substring(0, 4);
            }
            AccountManager.getInstance().verifySmsCode(countryCode, etUsername.getText().toString(), code);
        }
    }

    /**
     * Runs on the main thread. Only "hwms_forbid" and "hwms_upload" map to a message; any other
     * action still opens the dialog with empty text. The dialog result is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushManager.PushEvent pushEvent) {
        int errorId = 0;
        switch (pushEvent.getAction()) {
            case "hwms_forbid":
                errorId = R.string.push_hw_hms_need_open;
                break;
            case "hwms_upload":
                errorId = R.string.push_hw_hms_need_update;
                break;
            default:
                break;
        }
        String dialogMsg = "";
        if (errorId != 0) {
            dialogMsg = getString(errorId);
        }
        VideoGameDialogs.showMessage(this, dialogMsg, new DialogCallback2() {
            @Override
            public void onResult(int callback, DialogResult result) {

            }
        });
    }

    @Subscribe
    public void onRecvUserOprate(ContactManager.ContactEvent pushEvent) {
    }

    @Subscribe
    public void onLogicCallBack(AccountManager.ResultEvent event) {
        switch (event.getType()) {
            // The type 3 success case casts getData() to AnchorProfile. A profile counts as known
            // when its user id is neither blank nor "0".
            case 3: {
                dismissProcessDialog();
                if (event.getCode() != 0) {
                    if (!StringUtils.isEmpty(event.getMessage())) {
                        ToastUtils.showLong(event.getErrorMessage());
                    }
                } else {
                    AnchorProfile profile = (AnchorProfile) event.getData();
                    if (profile != null && !StringUtils.isBlank(profile.getUserId()) && !"0".equals(profile.getUserId())) {
                        handleLoginResult(profile);
                    } else {
                        // A stored sign type of 6 opens third-party registration with the stored
                        // auth id and token. Any other type still calls handleLoginResult, which
                        // opens the main page for a null profile or a blank id.
                        int signType = AppPrefs.getSignType();
                        if (signType == 6) {
                            PageRouter.openRegisterThirdParty(AppPrefs.getAuthId(), AppPrefs.getSnsToken());
                            finish();
                        } else {
                            handleLoginResult(profile);
                        }
                    }
                }
            }
            break;
            case 4: {
                if (event.getCode() != 0) {
                    if (!StringUtils.isEmpty(event.getMessage())) {
                        ToastUtils.showLong(event.getErrorMessage());
                    }
                } else {
                    // Success carries no profile here, so handleLoginResult opens the main page.
                    handleLoginResult(null);
                }
            }
            break;
            case 7: {
                if (event.getCode() != 0 && !StringUtils.isEmpty(event.getMessage())) {
                    ToastUtils.showLong(event.getMessage());
                }
            }
            break;
            case 8: {
                if (event.getCode() != 0) {
                    if (!StringUtils.isEmpty(event.getMessage())) {
                        ToastUtils.showLong(event.getMessage());
                    }
                } else {
                    // A null getData() or empty extra data shows both the code and password fields
                    // and hides find-password, line1 and btnOK1. btnOK2OnClick then sees the code
                    // field visible and takes the code path.
                    if (StringUtils.isEmpty(event.getData() != null ? ((String) event.getExtraData()) : null)) {
                        layoutVerifyCode.setVisibility(View.VISIBLE);
                        layoutPassword.setVisibility(View.VISIBLE);
                        btnFindPassword.setVisibility(View.GONE);
                        line1.setVisibility(View.GONE);
                        btnOK1.setVisibility(View.GONE);
                        AccountManager.getInstance().submitDefaultFeedback(countryCode, etUsername.getText().toString());
                    } else {
                        // With extra data, "86" gets the code form with btnOK1 labelled log in,
                        // which calls verifyCode. Any other code gets the password form with
                        // find-password, and layoutWeixin is hidden.
                        if ("86".equals(countryCode)) {
                            layoutVerifyCode.setVisibility(View.VISIBLE);
                            layoutPassword.setVisibility(View.GONE);
                            btnFindPassword.setVisibility(View.GONE);
                            line1.setVisibility(View.VISIBLE);
                            btnOK1.setVisibility(View.VISIBLE);
                            btnOK1.setText(R.string.log_in);
                            AccountManager.getInstance().submitDefaultFeedback(countryCode, etUsername.getText().toString());
                        } else {
                            layoutVerifyCode.setVisibility(View.GONE);
                            layoutPassword.setVisibility(View.VISIBLE);
                            btnFindPassword.setVisibility(View.VISIBLE);
                            line1.setVisibility(View.GONE);
                            btnOK1.setVisibility(View.GONE);
                            layoutWeixin.setVisibility(View.GONE);
                        }
                    }
                }
            }
            break;
            case 9: {
                if (event.getCode() != 0) {
                    if (!StringUtils.isEmpty(event.getMessage())) {
                        ToastUtils.showLong(event.getMessage());
                    }
                } else if (event.getResponse() instanceof UserDataResponse) {
                    handleSignUpResult((UserDataResponse) event.getResponse());
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Always finishes this activity. A profile with a non-blank id flagged as a new user goes to
     * profile editing with "mobile_num" and registerAdmin set to gender == 0. Everything else,
     * null included, goes to the main matches page.
     */
    private void handleLoginResult(AnchorProfile profile) {
        if (profile != null && !StringUtils.isBlank(profile.getUserId()) &&
                profile.isNewUser()) {
            boolean registerAdmin = profile.getGender() == 0;
            PageRouter.openModifyVideoProfileWithFlags("mobile_num", registerAdmin, false);
        } else {
            PageRouter.openMainMatches();
        }
        finish();
    }

    @Subscribe
    public void onRecvTick(AccountManager.CountdownEvent countdown) {
        int seconds = countdown.getSeconds();
        updateResendCountdown(seconds);
    }

    /**
     * Changes btnOK0 only while the code field holds fewer than 6 characters, empty included. A
     * count of 42 shows "42" on a disabled button; 0 or less shows resend and enables it. At 6 or
     * more characters the button is left as it is.
     */
    private void updateResendCountdown(int seconds) {
        String verifyCode = getVerifyCodeText();
        if (TextUtils.isEmpty(verifyCode)) {
            if (seconds > 0) {
                btnOK0.setEnabled(false);
                btnOK0.setVisibility(View.VISIBLE);
                line0.setVisibility(View.VISIBLE);
                btnOK0.setText(seconds + "");
            } else {
                btnOK0.setVisibility(View.VISIBLE);
                line0.setVisibility(View.VISIBLE);
                btnOK0.setText(R.string.resend);
                btnOK0.setEnabled(true);
            }
        } else if (verifyCode != null && verifyCode.length() < 6) {
            if (seconds > 0) {
                btnOK0.setEnabled(false);
                btnOK0.setVisibility(View.VISIBLE);
                line0.setVisibility(View.VISIBLE);
                btnOK0.setText(seconds + "");
            } else {
                btnOK0.setVisibility(View.VISIBLE);
                line0.setVisibility(View.VISIBLE);
                btnOK0.setText(R.string.resend);
                btnOK0.setEnabled(true);
            }
        }
    }

    private String getVerifyCodeText() {
        return etVerifyCode.getText().toString();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attach in onCreate.
        if (stateLayout != null) {
            stateLayout.release();
        }
        if (countdownSubject != null) {
            countdownSubject = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called by btnOK1's click binding and by btnOK2OnClick.
     */
    public void verifyCode() {
        sendVerifyCode();
    }

    /**
     * A user id that is neither empty nor "0" starts loginWithCode for the typed phone with a
     * progress dialog. Otherwise the typed phone and password go to registration by phone, and
     * this screen closes.
     */
    public void handleSignUpResult(UserDataResponse responseData) {
        String phone = etUsername.getText().toString();
        String pwd = etPassword.getText().toString();
        SignUpData signData = responseData.getData();
        if (signData != null && !StringUtils.isEmpty(signData.getuId()) && !("0".equals(signData.getuId()))) {
            // 自动登录状态
            showProcessDialog();
            AccountManager.getInstance().loginWithCode(countryCode, phone, true, true, "1");
        } else {
            ULog.log("signUp!!!!!");
            PageRouter.openRegisterByPhone(countryCode, phone, pwd);
            finish();
        }
    }

    /**
     * Compares the default locale's country, ignoring case, with the second field of each
     * CountryCodes entry and returns the first field of the first match. For example, the entry
     * "1,US" with locale country "us" gives "1". Returns "" when nothing matches.
     */
    public String getCountryCodeByLocale(Context context) {
        String codeID = Locale.getDefault().getCountry();
        ULog.logLine("ssCountryID--->>>" + codeID);
        // 每项格式为 "区号,国家代码"
        String[] arr = context.getResources().getStringArray(R.array.CountryCodes);
        for (int n = 0; n < arr.length; n++) {
            String[] sp = arr[n].split(",");
            if (sp[1].equalsIgnoreCase(codeID)) {
                return sp[0];
            }
        }
        return "";
    }
}
