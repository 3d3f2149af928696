/*
 * Runs a two-step password-change dialog inside the popup shell from PopEditBaseFragment. Step 0
 * (fragmentType 0) shows the current-password field and step 1 shows the new-password field, and
 * updateStep switches the panels and button labels to match. onSave validates the input and
 * advances; on step 1 it calls AccountManager.changePassword with the current profile's token and
 * shows a loading overlay. The result arrives later as an AccountManager.ResultEvent on EventBus,
 * which onLogicCallBack handles. The dialog is left by cancel, success or the forgot-password
 * link, and each of these posts a LevelCounts event instead of dismissing the fragment.
 */
package com.brarano.app.ui;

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
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.event.LevelCounts;
import com.brarano.app.util.KeyboardUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PopUpdatePasswordFragment extends PopEditBaseFragment {

    TextView tvTitleOldPwd;
    EditText etOldPwd;
    TextView passwordOldStatus;
    RelativeLayout rlOldPwd;
    TextView tvTitleNewPwd;
    EditText etNewPwd;
    TextView passwordNewStatus;
    RelativeLayout rlNewPwd;
    RelativeLayout contentView;
    TextView tvErrorInfo;
    TextView tvForgotPwd;
    RelativeLayout lodingView;
    /**
     * oldPwdVisible and newPwdVisible record each field's masking, 0 for dots and 1 for plain
     * text; onClick flips them together with the show/hide label.
     */
    private int oldPwdVisible = 0;
    private int newPwdVisible = 0;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Shows only the panel for the current step and relabels the base class's buttons: cancel/next
     * on step 0, back/save on step 1. Focus moves to the visible field so typing lands there. Any
     * fragmentType other than 0 is treated as step 1.
     */
    protected void updateStep() {
        if (fragmentType == 0) {
            rlOldPwd.setVisibility(View.VISIBLE);
            rlNewPwd.setVisibility(View.GONE);
            cancelButton.setText(R.string.cancel);
            saveButton.setText(R.string.next);
            etOldPwd.requestFocus();
        } else {
            rlOldPwd.setVisibility(View.GONE);
            rlNewPwd.setVisibility(View.VISIBLE);
            cancelButton.setText(R.string.back);
            saveButton.setText(R.string.save);
            etNewPwd.requestFocus();
        }
    }

    /**
     * On step 0, cancel leaves by posting LevelCounts with index2 taken from the fragmentTypeKey
     * argument. On step 1 it goes back to the old-password panel with the reverse slides. The
     * error text is cleared first so a message from one step does not carry over to the other.
     */
    @Override
    protected void onCancel(View view) {
        tvErrorInfo.setText("");
        KeyboardUtils.hideSoftInput(etNewPwd, etNewPwd.getWindowToken());
        if (fragmentType == 0) {
            LevelCounts levelCounts = new LevelCounts();
            levelCounts.index2 = getArguments().getInt(fragmentTypeKey);
            EventBus.getDefault().post(levelCounts);
        } else {
            // fragmentType drops from 1 to 0 before updateStep, so the old-password panel is the
            // one made visible.
            fragmentType--;
            rlOldPwd.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_in));
            rlNewPwd.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_out));
            updateStep();
        }
    }

    /**
     * The current password is checked on both steps because step 1 sends it along with the new
     * one. An empty or 7-character entry shows password_tips and returns without advancing.
     */
    @Override
    protected void onSave(View view) {
        String oldpwd = etOldPwd.getText().toString();
        if (TextUtils.isEmpty(oldpwd) || oldpwd.length() < 8) {
            tvErrorInfo.setText(getResources().getString(R.string.password_tips));
            return;
        }

        tvErrorInfo.setText("");
        KeyboardUtils.hideSoftInput(etNewPwd, etNewPwd.getWindowToken());
        if (fragmentType == 0) {
            // Moves to step 1: the old panel slides out, the new panel slides in, and updateStep
            // swaps visibility and labels.
            fragmentType++;
            rlOldPwd.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_out));
            rlNewPwd.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in));
            updateStep();
        } else {
            String newPwd = etNewPwd.getText().toString();
            if (TextUtils.isEmpty(newPwd) || newPwd.length() < 8) {
                tvErrorInfo.setText(getResources().getString(R.string.password_tips));
                return;
            }

            tvErrorInfo.setText("");
            AnchorProfile anchorProfile = UserProfileManager.getSingleton().getCurrentProfile();
            // With no current profile there is no token, so no request is sent and the overlay
            // stays hidden.
            if (anchorProfile != null) {
                String old = etOldPwd.getText().toString();
                String new_ = etNewPwd.getText().toString();
                // The overlay stays up until a ResultEvent reaches onLogicCallBack. changePassword
                // takes the new password first, then the old one, then the token.
                lodingView.setVisibility(View.VISIBLE);
                AccountManager.getInstance().changePassword(new_, old, anchorProfile.getToken());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // editView is attached to contentLayout before ButterKnife.bind so the ids from
        // fragment_pop_update_password are present when the binding searches rootView. A required
        // view that cannot be found makes the binding throw.
        View editView = inflater.inflate(R.layout.fragment_pop_update_password, null);
        contentLayout.addView(editView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, rootView);
        lodingView.setVisibility(View.GONE);
        // Every newly created view starts on step 0 with the overlay hidden.
        fragmentType = 0;
        updateStep();
        etOldPwd.addTextChangedListener(new TextWatcher() {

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
            }
        });

        etNewPwd.addTextChangedListener(new TextWatcher() {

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
            }
        });

        return rootView;
    }

    /**
     * Receives taps forwarded by the generated binding. Each status label switches its field
     * between HideReturnsTransformationMethod (plain text) and PasswordTransformationMethod (dots)
     * and flips its own text. The forgot-password link posts LevelCounts with total set to
     * LevelCounts.THIRD; the cancel and success paths do not set total.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.password_old_status:

                if (oldPwdVisible == 0) {
                    // show password
                    etOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    oldPwdVisible = 1;
                    passwordOldStatus.setText(R.string.hide);
                } else {
                    etOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    oldPwdVisible = 0;
                    passwordOldStatus.setText(R.string.show);
                }
                break;
            case R.id.password_new_status:

                if (newPwdVisible == 0) {
                    // show password
                    etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPwdVisible = 1;
                    passwordNewStatus.setText(R.string.hide);
                } else {
                    etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPwdVisible = 0;
                    passwordNewStatus.setText(R.string.show);
                }
                break;
            case R.id.tv_forgot_pwd:
                LevelCounts levelCounts = new LevelCounts();
                levelCounts.index2 = getArguments().getInt(fragmentTypeKey);
                levelCounts.total = LevelCounts.THIRD;
                EventBus.getDefault().post(levelCounts);
                break;
        }
    }

    /**
     * Hides the overlay for every ResultEvent but acts only on request type 5. Code 0 posts the
     * same LevelCounts as a step-0 cancel. Any other code shows the event's info as the error and
     * keeps the dialog on step 1 so the user can retry.
     */
    @Subscribe
    public void onLogicCallBack(AccountManager.ResultEvent resultEvent) {
        lodingView.setVisibility(View.GONE);
        if (resultEvent.getRequestType() == 5) {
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

    public PopUpdatePasswordFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
