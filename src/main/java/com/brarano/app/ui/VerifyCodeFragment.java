/*
 * Shows six single-character boxes for entering a verification code in either the sign-up or the
 * password-reset flow, chosen by flowType. Focus moves forward as each box gets a character and
 * back on delete when a box is empty, and every edit recomputes the continue button through
 * updateButtonState. Pressing continue with no code asks AccountManager to send a new code; with a
 * code it asks AccountManager to check it. Results arrive as EventBus events: a ResultEvent of
 * type 9 either posts a NumberModel or shows an error, and CountdownEvent ticks update the resend
 * countdown on the button.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.data.AccountManager;
import com.brarano.app.data.analytics.AnalyticsManager;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.CountHolder;
import com.brarano.app.ui.event.NumberModel;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 验证
 */
public class VerifyCodeFragment extends BaseFragment {
    /**
     * 国家代码
     */
    private String countryCode;
    /**
     * 电话号码
     */
    private String phone;

    /**
     * 来源页面
     */
    private int sourcePage;

    /**
     * 采用流程
     * 注册：signup
     * 忘记密码：find_pwd
     */
    private String flowType;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * These fields are filled by the binding class when onCreateView calls ButterKnife.bind, and
     * are null before that.
     */
    ImageButton btnBack;
    EditText etCode1;
    EditText etCode2;
    EditText etCode3;
    EditText etCode4;
    EditText etCode5;
    EditText etCode6;
    TextView tvErrorInfo;
    Button btnContinue;
    TextView tips;
    RelativeLayout lodingView;
    /**
     * Must run after binding, since it dereferences every code box; onCreateView calls it right
     * after ButterKnife.bind.
     */
    private void setupCodeInputs() {
        etCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each box refreshes the button with the last countdown value from onRecvTick, so
                // typing keeps the remaining seconds in the label.
                updateButtonState(countdownSeconds);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character moves focus to the next box. The last box has no such step, so
                // focus stays there after the sixth digit.
                if (s.length() >= 1) {
                    etCode2.requestFocus();
                }
            }
        });

        etCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState(countdownSeconds);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode3.requestFocus();
                }
            }
        });

        etCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState(countdownSeconds);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode4.requestFocus();
                }
            }
        });

        etCode4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState(countdownSeconds);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode5.requestFocus();
                }
            }
        });

        etCode5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState(countdownSeconds);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode6.requestFocus();
                }
            }
        });

        etCode6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState(countdownSeconds);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Backspace in an empty box jumps to the previous box so the user can keep deleting.
        // Returning false leaves the key for the EditText to handle as usual. The first box has no
        // such listener.
        etCode6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (etCode6.getText().length() == 0) {
                        etCode5.requestFocus();
                    }
                }
                return false;
            }
        });

        etCode5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (etCode5.getText().length() == 0) {
                        etCode4.requestFocus();
                    }
                }
                return false;
            }
        });

        etCode4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (etCode4.getText().length() == 0) {
                        etCode3.requestFocus();
                    }
                }
                return false;
            }
        });

        etCode3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (etCode3.getText().length() == 0) {
                        etCode2.requestFocus();
                    }
                }
                return false;
            }
        });

        etCode2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (etCode2.getText().length() == 0) {
                        etCode1.requestFocus();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Joins the six boxes in order, and empty boxes add nothing. For example, boxes holding 1, 2
     * and four empty strings give 12, not a six-character value.
     */
    private String getCode() {
        return etCode1.getText().toString()
                + etCode2.getText().toString()
                + etCode3.getText().toString()
                + etCode4.getText().toString()
                + etCode5.getText().toString()
                + etCode6.getText().toString();
    }

    /**
     * 生成一个指定参数的认证码片段Fragment
     */
    public static VerifyCodeFragment newInstance(String flowType, int sourcePage, String countryCode, String phone) {
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        fragment.applyArguments(flowType, sourcePage, countryCode, phone);
        return fragment;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // The back button does not pop itself. It posts a CountHolder carrying sourcePage
                // and leaves navigation to the event's subscribers.
                CountHolder number = new CountHolder();
                number.count = sourcePage;
                EventBus.getDefault().post(number);
                break;
            case R.id.btn_continue:
                // Disabled at once so repeated taps do not send a second request.
                // updateButtonState, which runs on the next edit or countdown tick, may enable it
                // again.
                btnContinue.setEnabled(false);
                if (TextUtils.isEmpty(getCode())) {
                    // 验证码为空时重新请求发送验证码
                    String _reason = AccountManager.REASON_NONE;
                    // The reason passed to AccountManager is REASON_RESET for find_pwd and
                    // REASON_NONE otherwise. Only signup logs an analytics event.
                    if ("signup".equals(flowType)) {
                        AnalyticsManager.getInstance().trackEvent(getActivity(), "注册验证码提交确认");
                        _reason = AccountManager.REASON_NONE;
                    } else if ("find_pwd".equals(flowType)) {
                        _reason = AccountManager.REASON_RESET;
                    }

                    // Clears the old error and shows the loading overlay, which onLogicCallBack
                    // hides when any ResultEvent arrives.
                    tvErrorInfo.setText("");
                    lodingView.setVisibility(View.VISIBLE);
                    AccountManager.getInstance().submitFeedback(countryCode, phone, _reason);
                } else {
                    String token = getCode();
                    String countryCode = "";
                    String phoneNumber = "";

                    if ("signup".equals(flowType)) {
                        // In this branch, phone and country code come from the host activity, not
                        // from the fields set by applyArguments. The host must be SignUpActivity
                        // for signup and FindPasswordActivity for find_pwd, or the cast throws;
                        // any other flowType sends empty strings.
                        countryCode = ((SignUpActivity) getActivity()).getCountryCode();
                        phoneNumber = ((SignUpActivity) getActivity()).getPhoneNumber();
                    } else if ("find_pwd".equals(flowType)) {
                        countryCode = ((FindPasswordActivity) getActivity()).getCountryCode();
                        phoneNumber = ((FindPasswordActivity) getActivity()).getSavedPhone();
                    }
                    tvErrorInfo.setText("");
                    lodingView.setVisibility(View.VISIBLE);
                    AccountManager.getInstance().verifyCode(countryCode, phoneNumber, token);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_signup_code, container, false);
        ButterKnife.bind(this, content);

        // The loading overlay starts hidden and focus starts in the first box.
        lodingView.setVisibility(View.GONE);
        etCode1.requestFocus();
        setupCodeInputs();

        // Repeats what applyArguments does, for when tips was still null at that time.
        tips.setText(StringUtils.format(getResources().getString(R.string.enter_code_tips), phone));
        return content;
    }

    /**
     * Last value from CountdownEvent, and 0 until the first tick. The text watchers read it so
     * edits keep the countdown label.
     */
    int countdownSeconds = 0;

    /**
     * Any ResultEvent hides the loading overlay, but only type 9 changes the screen. With status
     * 0, the reset flow first passes the code to FindPasswordActivity, then a NumberModel with
     * sourcePage is posted and the error cleared. Any other status shows event.info.
     */
    @Subscribe
    public void onLogicCallBack(AccountManager.ResultEvent event) {
        lodingView.setVisibility(View.GONE);
        if (event.getType() == 9) {
            if (event.getStatus() == 0) {
                if ("find_pwd".equals(flowType)) {
                    ((FindPasswordActivity) getActivity()).onCodeChanged(getCode());
                }
                NumberModel number = new NumberModel();
                number.number = sourcePage;
                EventBus.getDefault().post(number);
                tvErrorInfo.setText("");
            } else {
                tvErrorInfo.setText(event.info);
                tvErrorInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void onRecvTick(AccountManager.CountdownEvent event) {
        // Stores the seconds for later edits and refreshes the button at once.
        countdownSeconds = event.getSeconds();
        updateButtonState(event.getSeconds());
    }

    private void updateButtonState(int countdownSeconds) {
        // Six or more characters in total make the button Continue. Otherwise it offers resend:
        // disabled, with the seconds appended, while the countdown is above 0. For example, code
        // 12345 with 30 seconds left shows the send_code_again text plus 30, disabled; 123456
        // shows Continue, enabled; an empty code with 0 seconds shows resend, enabled.
        if (!TextUtils.isEmpty(getCode()) && (getCode() == null || getCode().length() >= 6)) {
            btnContinue.setText(R.string.btn_continue);
            btnContinue.setEnabled(true);
        } else {
            //重新发送验证码
            String text = "";
            if (countdownSeconds > 0) {
                text = getResources().getString(R.string.send_code_again) + " " + countdownSeconds;
                btnContinue.setEnabled(false);
            } else {
                text = getResources().getString(R.string.send_code_again);
                btnContinue.setEnabled(true);
            }
            btnContinue.setText(text);
        }
    }

    /**
     * Can be called before or after the view exists; tips is updated only if binding has already
     * run.
     */
    public void applyArguments(String flowType, int sourcePage, String countryCode, String phone) {
        this.flowType = flowType;
        this.sourcePage = sourcePage;
        this.phone = phone;
        this.countryCode = countryCode;

        if (tips != null) {
            tips.setText(StringUtils.format(getResources().getString(R.string.enter_code_tips), phone));
        }
    }
}
