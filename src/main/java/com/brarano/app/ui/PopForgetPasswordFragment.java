/*
 * Runs a three-step password reset popup: phone number, six-box verification code, then new
 * password, with the step held in the inherited fragmentType as 0, 1 or 2. onSave moves forward;
 * onCancel moves back or, at step 0, posts a LevelCounts event carrying the fragment's type
 * argument, and the same event is posted after a successful reset. Step 0 asks AccountManager for
 * a code and advances only when a type-7 result arrives on the event bus, step 1 advances locally,
 * and step 2 sends country code, phone, joined code and new password. Each step change updates
 * fragmentType first, then plays an animation chosen from the new value, then refreshes the
 * visible row.
 */
package com.brarano.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

public class PopForgetPasswordFragment extends PopEditBaseFragment  {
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
    TextView tvTitleNewPwd;
    EditText etNewPwd;
    TextView passwordNewStatus;
    RelativeLayout rlNewPwd;
    RelativeLayout contentView;
    TextView tvErrorInfo;
    RelativeLayout lodingView;
    /**
     * Dialling code sent with both requests; starts as 86 and is replaced by the country picker
     * result, which also updates the ccCode label.
     */
    private String countryCode = "86";

    /**
     * 0 while the new password is masked, 1 while it is shown in plain text; toggled by the
     * password_new_status view.
     */
    private int passwordShown = 0;

    /**
     * Used when stepping back: it reads fragmentType after the decrease, so 0 slides the phone row
     * in and the code row out, and 1 slides the code row in and the new-password row out.
     */
    private void animateForward(){
        if(fragmentType == 0){
            rlPhone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_in));
            rlPhoneCode.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_out));
        }
        else if(fragmentType ==1){
            rlPhoneCode.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_in));
            rlNewPwd.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_out));
        }
    }

    /**
     * Used when stepping forward: it reads fragmentType after the increase, so 1 slides the phone
     * row out and the code row in, and 2 slides the code row out and the new-password row in.
     */
    private void animateBackward(){
        if(fragmentType == 1){
            rlPhone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_out));
            rlPhoneCode.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in));
        }
        else if(fragmentType == 2){
            rlPhoneCode.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_out));
            rlNewPwd.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in));
        }
    }

    /**
     * Shows exactly one of the three rows for the current step, relabels the cancel and save
     * buttons, and focuses that step's first input; any value other than 0 or 1 is treated as the
     * new-password step.
     */
    protected void updateStepViews(){
        if(fragmentType ==0){
            rlPhone.setVisibility(View.VISIBLE);
            rlPhoneCode.setVisibility(View.GONE);
            rlNewPwd.setVisibility(View.GONE);
            cancelButton.setText(R.string.cancel);
            saveButton.setText(R.string.next);
            etPhoneNumber.requestFocus();
        }
        else if(fragmentType ==1){
            rlPhone.setVisibility(View.GONE);
            rlPhoneCode.setVisibility(View.VISIBLE);
            rlNewPwd.setVisibility(View.GONE);
            cancelButton.setText(R.string.back);
            saveButton.setText(R.string.next);
            etCode1.requestFocus();
        }
        else{
            rlPhone.setVisibility(View.GONE);
            rlPhoneCode.setVisibility(View.GONE);
            rlNewPwd.setVisibility(View.VISIBLE);
            cancelButton.setText(R.string.back);
            saveButton.setText(R.string.save);
            etNewPwd.requestFocus();
        }

    }

    @Override
    protected void onCancel(View backView) {
        tvErrorInfo.setText("");
        KeyboardUtils.hideKeyboard(etNewPwd, getHostContext());
        // At step 0 there is no earlier step, so the LevelCounts event is posted with this
        // fragment's type argument; otherwise the step drops by one and the matching slide plays.
        if(fragmentType ==0){
            LevelCounts pushEvent = new LevelCounts();
            pushEvent.index2 =getArguments().getInt(fragmentTypeKey);
            EventBus.getDefault().post(pushEvent);
        }
        else{
            fragmentType =fragmentType -1;
            animateForward();
            updateStepViews();
        }
    }

    @Override
    protected void onSave(View rightView) {
        KeyboardUtils.hideKeyboard(etNewPwd, getHostContext());
        //send request
        String phoneNumber = etPhoneNumber.getText().toString();
        // The phone number is checked on every step, because the code request and the reset
        // request both resend it.
        if(StringUtils.isInvalidInput(phoneNumber)){
            tvErrorInfo.setText(getResources().getString(R.string.something_wrong));
            return;
        }
        else if(!phoneNumber.matches("[0-9]{7,20}+") ){
            tvErrorInfo.setText(getResources().getString(R.string.something_wrong));
            return;
        }
        tvErrorInfo.setText("");
        if(fragmentType ==0 || fragmentType ==1){
            // Step 0 stays put after the request; it advances in onLogicCallBack once a type-7
            // event with status 0 arrives.
            if(fragmentType ==0){
                //发送phone code
                AccountManager.getInstance().submitFeedback(countryCode, phoneNumber, AccountManager.REASON_RESET);
            }
            else{
                // Step 1 makes no request; the entered code is only read at step 2 by
                // getVerifyCode.
                fragmentType =fragmentType +1;
                animateBackward();
                updateStepViews();
            }
        }
        else{
            String newPwd = etNewPwd.getText().toString();
            if(StringUtils.isInvalidInput(newPwd)){
                tvErrorInfo.setText(getResources().getString(R.string.something_wrong));
                return;
            }
            // Passwords shorter than 8 characters get the password-length hint instead of the
            // generic error.
            if(TextUtils.isEmpty(newPwd) || newPwd.length() < 8){
                tvErrorInfo.setText(getResources().getString(R.string.password_tips));
                return;
            }
            tvErrorInfo.setText("");
            // The loading overlay stays up until onLogicCallBack receives a result event.
            lodingView.setVisibility(View.VISIBLE);
            AccountManager.getInstance().resetPassword(countryCode,phoneNumber,getVerifyCode(),newPwd);
        }
    }


    /**
     * Click target for the two views wired up by the view binding: the country code label opens
     * the country picker, whose result lands in onActivityResult, and the status label toggles
     * between masked and plain-text password display.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cc_code:
                PageRouter.openCountryCode();
                break;
            case R.id.password_new_status:
                if(passwordShown==0){
                    // HideReturnsTransformationMethod shows the characters unmasked; the label
                    // then offers to hide them again.
                    etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordShown =1;
                    passwordNewStatus.setText(R.string.hide);
                }
                else{
                    etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordShown=0;
                    passwordNewStatus.setText(R.string.show);
                }
                break;

        }
    }




    /**
     * Returns true because onLogicCallBack needs EventBus delivery of AccountManager results.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is the popup frame; this step's layout is added into its contentLayout
        // before binding, so the binder finds both the frame's and the form's views under ret.
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragment_pop_forget_password, null);
        contentLayout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, ret);
        lodingView.setVisibility(View.GONE);
        // Each new view starts at the phone-number step with the loading overlay hidden.
        fragmentType =0;
        updateStepViews();
        setupCodeInputs();
        return ret;
    }


    /**
     * 设置验证码输入框的自动跳转
     */
    private void setupCodeInputs() {
        // 第一个输入框输入后自动跳转到第二个
        etCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // A box holding one or more characters moves focus on; boxes 1 to 5 chain forward
                // this way, and box 6 has no forward jump.
                if (s.length() >= 1) {
                    etCode2.requestFocus();
                }
            }
        });
        
        // 第二个输入框
        etCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode3.requestFocus();
                }
            }
        });
        
        // 第三个输入框
        etCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode4.requestFocus();
                }
            }
        });
        
        // 第四个输入框
        etCode4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode5.requestFocus();
                }
            }
        });
        
        // 第五个输入框
        etCode5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode6.requestFocus();
                }
            }
        });
        
        // 支持退格键回到前一个输入框
        etCode6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                // Backspace on an already empty box moves focus to the previous box; the chain
                // runs from box 6 back to box 2, so box 1 has no key listener.
                if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_DEL && etCode6.getText().length() == 0) {
                    etCode5.requestFocus();
                }
                // Returning false leaves the key event unconsumed, so normal deletion still
                // happens.
                return false;
            }
        });
        
        etCode5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_DEL && etCode5.getText().length() == 0) {
                    etCode4.requestFocus();
                }
                return false;
            }
        });
        
        etCode4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_DEL && etCode4.getText().length() == 0) {
                    etCode3.requestFocus();
                }
                return false;
            }
        });
        
        etCode3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_DEL && etCode3.getText().length() == 0) {
                    etCode2.requestFocus();
                }
                return false;
            }
        });
        
        etCode2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_DEL && etCode2.getText().length() == 0) {
                    etCode1.requestFocus();
                }
                return false;
            }
        });
    }

    /**
     * 获取六位验证码
     */
    private String getVerifyCode() {
        // Joins the six boxes in order; empty boxes add nothing, so 1, 2, empty, 4, 5, 6 gives
        // 12456, five characters.
        return etCode1.getText().toString() + 
               etCode2.getText().toString() + 
               etCode3.getText().toString() + 
               etCode4.getText().toString() + 
               etCode5.getText().toString() + 
               etCode6.getText().toString();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the country picker result.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001 && data != null) {
            // Stored bare for the requests; the label shows it with a leading plus.
            countryCode = data.getStringExtra("code");
            ccCode.setText("+" + countryCode);
        }
    }

    @Subscribe
    public void onLogicCallBack(AccountManager.ResultEvent event) {
        // Every result event hides the loading overlay, including types this handler otherwise
        // ignores.
        lodingView.setVisibility(View.GONE);
        // Type 7 success moves forward one step with the same animation as step 1's local advance;
        // a failure shows event.info and keeps the step.
        if(event.getType()== 7){
            if(event.getStatus()==0){
                fragmentType =fragmentType +1;
                animateBackward();
                updateStepViews();
            }
            else{
                tvErrorInfo.setText(event.info);
                tvErrorInfo.setVisibility(View.VISIBLE);
            }
        }
        else if(event.getType()== 9){
            if(event.getStatus()==0){
               LevelCounts pushEvent = new LevelCounts();
                pushEvent.index2 =getArguments().getInt(fragmentTypeKey);
                EventBus.getDefault().post(pushEvent);
            }
            else{
                tvErrorInfo.setText(event.info);
                tvErrorInfo.setVisibility(View.VISIBLE);
            }
        }
    }
}
