/*
 * Runs a two-step phone-binding dialog in the PopEditBaseFragment shell. Step 0 takes a country
 * code and phone number; step 1 takes a six-character verification code typed into six
 * single-character boxes. Unlike the password dialog, onSave never advances the step itself. It
 * sends a request through AccountManager and shows a loading overlay, and onLogicCallBack then
 * moves to step 1 or finishes when the matching ResultEvent arrives over EventBus. countryCode is
 * used by both requests and changes only in onActivityResult. Cancelling on step 0, and success on
 * step 1, post a LevelCounts event carrying the fragmentTypeKey argument.
 */
package com.brarano.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.data.AccountManager;
import com.brarano.app.ui.event.LevelCounts;
import com.brarano.app.util.KeyboardUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PopUpdatePhoneFragment extends PopEditBaseFragment {

    TextView tvTitlePhoneNumber;

    TextView ccCode;

    EditText etPhoneNumber;
    RelativeLayout rlPhone;
    TextView tvTitlePhoneCode;
    EditText etCode1;
    EditText etCode2;
    EditText etCode3;
    EditText etCode4;
    EditText etCode5;
    EditText etCode6;
    RelativeLayout rlPhoneCode;

    RelativeLayout contentView;
    TextView tvErrorInfo;
    RelativeLayout lodingView;

    /**
     * The country code used for both requests: 86 until a country is picked (the cc_code click
     * opens the picker, whose answer the host activity hands on to onActivityResult).
     */
    private String countryCode = "86";


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    // Moves focus to the next code box after input and back to the previous one on delete.
    private void bindCodeInputs() {
        // Boxes 1 to 5 pass focus forward once they hold at least one character. Box 6 has no
        // watcher because there is no next box, so focus stays on it.
        etCode1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check is at least one character, not exactly one, so pasting several
                // characters into a box still moves focus on; the extra characters stay in that
                // box.
                if (s.length() >= 1) {
                    etCode2.requestFocus();
                }
            }
        });

        etCode2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode6.requestFocus();
                }
            }
        });
        // Focus moves back only when the box is already empty. The first delete removes the box's
        // own character, because returning false lets the EditText handle the key; the next delete
        // on the now-empty box jumps to the previous box. Box 1 has no key listener since there is
        // no box before it.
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
     * Joins the six boxes in order with no separator and no length check. Empty boxes add nothing,
     * so boxes "1","2","","4","5","6" give "12456".
     */
    private String getVerificationCode() {
        return etCode1.getText().toString()
                + etCode2.getText().toString()
                + etCode3.getText().toString()
                + etCode4.getText().toString()
                + etCode5.getText().toString()
                + etCode6.getText().toString();
    }

    /**
     * Same panel and label switching as the password dialog, but with no focus request, so focus
     * stays where the code-box listeners or the user left it.
     */
    protected void updateStep() {
        if (fragmentType == 0) {
            rlPhone.setVisibility(View.VISIBLE);
            rlPhoneCode.setVisibility(View.GONE);

            cancelButton.setText(R.string.cancel);
            saveButton.setText(R.string.next);
        } else {
            rlPhone.setVisibility(View.GONE);
            rlPhoneCode.setVisibility(View.VISIBLE);

            cancelButton.setText(R.string.back);
            saveButton.setText(R.string.save);
        }
    }

    /**
     * Step 0 leaves via LevelCounts; step 1 returns to the phone panel with the reverse slides.
     * The code boxes are not cleared here, so their text remains if step 1 is shown again.
     */
    @Override
    protected void onCancel(View view) {

        tvErrorInfo.setText("");
        KeyboardUtils.hideSoftInput(etPhoneNumber, etPhoneNumber.getWindowToken());
        if (fragmentType == 0) {
            LevelCounts levelCounts = new LevelCounts();
            levelCounts.index2 = getArguments().getInt(fragmentTypeKey);
            EventBus.getDefault().post(levelCounts);
        } else {
            fragmentType--;
            rlPhone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_in));
            rlPhoneCode.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_out));
            updateStep();
        }
    }

    @Override
    protected void onSave(View view) {
        // The keyboard is hidden before validation, so it closes even when validation fails.
        KeyboardUtils.hideSoftInput(etPhoneNumber, etPhoneNumber.getWindowToken());

        String phone = etPhoneNumber.getText().toString();

        // The phone is validated on both steps because the step-1 verifyPhoneCode call also sends
        // it.
        if (StringUtils.isEmpty(phone)) {
            tvErrorInfo.setText(getResources().getString(R.string.something_wrong));
            return;
        }

        // The whole string must be 7 to 20 ASCII digits. "13800001111" (11 digits) passes; "12345"
        // (5 digits) and "+4412345678" (contains '+') fail with something_wrong. The trailing +
        // only makes the quantifier possessive and does not change what matches.
        if (!phone.matches("[0-9]{7,20}+")) {
            tvErrorInfo.setText(getResources().getString(R.string.something_wrong));
            return;
        }
        tvErrorInfo.setText("");

        // Step 0 only sends the request; fragmentType stays 0 until onLogicCallBack sees a
        // successful type 7 result.
        if (fragmentType == 0) {
            lodingView.setVisibility(View.VISIBLE);
            AccountManager.getInstance().submitFeedback(countryCode, phone, AccountManager.REASON_BIND);
        } else {
            // The code boxes are read at save time and sent with the same phone and countryCode
            // used on step 0.
            String code = getVerificationCode();
            String countryCode = this.countryCode;
            lodingView.setVisibility(View.VISIBLE);
            AccountManager.getInstance().verifyPhoneCode(countryCode, phone, code);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same attach-then-bind order as the password dialog. bindCodeInputs must run after
        // ButterKnife.bind because it uses the code-box fields that bind fills.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        View editView = inflater.inflate(R.layout.fragment_pop_update_phone, null);
        contentLayout.addView(editView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, rootView);
        lodingView.setVisibility(View.GONE);
        fragmentType = 0;
        updateStep();
        bindCodeInputs();
        return rootView;
    }

    /**
     * The binding wires only cc_code to this method; any other id does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cc_code) {
            PageRouter.openCountryCode();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the country picker result.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001 && data != null) {
            // A cancelled picker or a non-matching request code leaves countryCode and the label
            // unchanged. The label shows the code with "+" in front, so "44" displays as "+44".
            countryCode = data.getStringExtra("code");
            ccCode.setText("+" + countryCode);
        }
    }

    /**
     * Hides the overlay on every ResultEvent. A type 7 result with code 0 moves to step 1 with the
     * forward slides. A type 9 result with code 0 posts LevelCounts to leave. A non-zero code of
     * either type shows the event's info and keeps the current step. Other request types only hide
     * the overlay.
     */
    @Subscribe
    public void onLogicCallBack(AccountManager.ResultEvent resultEvent) {
        lodingView.setVisibility(View.GONE);
        if (resultEvent.getRequestType() == 7) {
            if (resultEvent.getCode() == 0) {
                // fragmentType goes from 0 to 1 before updateStep, so the code panel is the one
                // made visible.
                fragmentType++;
                rlPhone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_out));
                rlPhoneCode.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in));
                updateStep();
            } else {
                tvErrorInfo.setText(resultEvent.info);
                tvErrorInfo.setVisibility(View.VISIBLE);
            }
        } else if (resultEvent.getRequestType() == 9){
            if (resultEvent.getCode() == 0) {
                LevelCounts levelCounts = new LevelCounts();
                levelCounts.index2 = getArguments().getInt(fragmentTypeKey);
                EventBus.getDefault().post(levelCounts);
            } else {
                tvErrorInfo.setText(resultEvent.info);
                tvErrorInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    public PopUpdatePhoneFragment() {
    }
}
