/*
 * Wires the reset popup's views into a PopForgetPasswordFragment and routes clicks on the
 * country-code label and the password-status label to its onClick. All nineteen fields must exist
 * in the inflated tree with the expected types, or the constructor throws. The two clickable views
 * are kept in their own fields so unbind can remove their listeners after it nulls the fragment's
 * references.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class PopForgetPasswordFragment_ViewBinding implements Unbinder {


    /**
     * Fragment being bound; null after unbind, which is how a repeated unbind is detected.
     */
    private PopForgetPasswordFragment target;
    /**
     * Raw reference to the cc_code view, held only so unbind can detach its click listener.
     */
    private View ccCodeView;
    private View passwordStatusView;

    public PopForgetPasswordFragment_ViewBinding(PopForgetPasswordFragment target, View sources) {
        this.target = target;
        target.tvTitlePhoneNumber = Utils.findRequiredViewAsType(sources, R.id.tvTitlePhoneNumber, "field 'tvTitlePhoneNumber'", TextView.class);
        // Looked up untyped first so the same View can be cast into the field and also given a
        // click listener; the description names the method too, for the error message if the id is
        // missing.
        View ccCodeRaw = Utils.findRequiredView(sources, R.id.cc_code, "field 'ccCode' and method 'onClick'");
        target.ccCode = Utils.castView(ccCodeRaw, R.id.cc_code, "field 'ccCode'", TextView.class);
        ccCodeView = ccCodeRaw;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // forwards the clicked view to the fragment's onClick, where it is told apart by id.
        ccCodeRaw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.etPhoneNumber = Utils.findRequiredViewAsType(sources, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.rlPhone = Utils.findRequiredViewAsType(sources, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        target.tvTitlePhoneCode = Utils.findRequiredViewAsType(sources, R.id.tvTitlePhoneCode, "field 'tvTitlePhoneCode'", TextView.class);
        target.etCode1 = Utils.findRequiredViewAsType(sources, R.id.et_code_1, "field 'etCode1'", EditText.class);
        target.etCode2 = Utils.findRequiredViewAsType(sources, R.id.et_code_2, "field 'etCode2'", EditText.class);
        target.etCode3 = Utils.findRequiredViewAsType(sources, R.id.et_code_3, "field 'etCode3'", EditText.class);
        target.etCode4 = Utils.findRequiredViewAsType(sources, R.id.et_code_4, "field 'etCode4'", EditText.class);
        target.etCode5 = Utils.findRequiredViewAsType(sources, R.id.et_code_5, "field 'etCode5'", EditText.class);
        target.etCode6 = Utils.findRequiredViewAsType(sources, R.id.et_code_6, "field 'etCode6'", EditText.class);
        target.rlPhoneCode = Utils.findRequiredViewAsType(sources, R.id.rl_phone_code, "field 'rlPhoneCode'", RelativeLayout.class);
        target.tvTitleNewPwd = Utils.findRequiredViewAsType(sources, R.id.tvTitleNewPwd, "field 'tvTitleNewPwd'", TextView.class);
        target.etNewPwd = Utils.findRequiredViewAsType(sources, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        // Same pattern as cc_code: the password toggle label is both a field and an onClick
        // source.
        View passwordstatusRaw = Utils.findRequiredView(sources, R.id.password_new_status, "field 'passwordNewStatus' and method 'onClick'");
        target.passwordNewStatus = Utils.castView(passwordstatusRaw, R.id.password_new_status, "field 'passwordNewStatus'", TextView.class);
        this.passwordStatusView = passwordstatusRaw;
        passwordstatusRaw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.rlNewPwd = Utils.findRequiredViewAsType(sources, R.id.rl_new_pwd, "field 'rlNewPwd'", RelativeLayout.class);
        target.contentView = Utils.findRequiredViewAsType(sources, R.id.content_view, "field 'contentView'", RelativeLayout.class);
        target.tvErrorInfo = Utils.findRequiredViewAsType(sources, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
        target.lodingView = Utils.findRequiredViewAsType(sources, R.id.loding_view, "field 'lodingView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PopForgetPasswordFragment target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvTitlePhoneNumber = null;
            target.ccCode = null;
            target.etPhoneNumber = null;
            target.rlPhone = null;
            target.tvTitlePhoneCode = null;
            target.etCode1 = null;
            target.etCode2 = null;
            target.etCode3 = null;
            target.etCode4 = null;
            target.etCode5 = null;
            target.etCode6 = null;
            target.rlPhoneCode = null;
            target.tvTitleNewPwd = null;
            target.etNewPwd = null;
            target.passwordNewStatus = null;
            target.rlNewPwd = null;
            target.contentView = null;
            target.tvErrorInfo = null;
            target.lodingView = null;
            // Listeners are removed last so the two clickable views stop calling back into the
            // fragment once its fields are gone.
            ccCodeView.setOnClickListener(null);
            ccCodeView = null;
            passwordStatusView.setOnClickListener(null);
            passwordStatusView = null;
        }
    }
}
