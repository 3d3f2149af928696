/*
 * Connects PopUpdatePasswordFragment's view fields to views in its layout and forwards clicks to
 * the fragment's onClick, following the pattern ButterKnife generates for ButterKnife.bind. The
 * constructor fills each field by id and gives four clickable views a listener. unbind nulls the
 * fields and detaches those listeners so the fragment stops holding its views. A binding can be
 * unbound once; a second unbind throws.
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

public class PopUpdatePasswordFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here marks the binding as already
     * unbound.
     */
    private PopUpdatePasswordFragment target;

    /**
     * The clickable views are kept as raw Views only so unbind can remove their listeners after
     * the fragment fields are nulled.
     */
    private View viewErrorInfo;

    private View viewForgotPwd;

    private View viewPasswordNewStatus;

    private View viewPasswordOldStatus;

    public PopUpdatePasswordFragment_ViewBinding(final PopUpdatePasswordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing or has the wrong type, so a layout mismatch fails at bind time rather than as a
        // later NullPointerException.
        target.tvTitleOldPwd = Utils.findRequiredViewAsType(source, R.id.tvTitleOldPwd, "field 'tvTitleOldPwd'", TextView.class);
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
        // For clickable views the lookup and the cast are separate steps: the uncast View gets the
        // listener and is stored for unbind, while the cast result goes into the fragment field.
        view = Utils.findRequiredView(source, R.id.password_old_status, "field 'passwordOldStatus' and method 'onClick'");
        target.passwordOldStatus = Utils.castView(view, R.id.password_old_status, "field 'passwordOldStatus'", TextView.class);
        viewPasswordOldStatus = view;
        // The debouncing listener ignores further clicks until its posted re-enable runs, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlOldPwd = Utils.findRequiredViewAsType(source, R.id.rl_old_pwd, "field 'rlOldPwd'", RelativeLayout.class);
        target.tvTitleNewPwd = Utils.findRequiredViewAsType(source, R.id.tvTitleNewPwd, "field 'tvTitleNewPwd'", TextView.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.password_new_status, "field 'passwordNewStatus' and method 'onClick'");
        target.passwordNewStatus = Utils.castView(view, R.id.password_new_status, "field 'passwordNewStatus'", TextView.class);
        viewPasswordNewStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlNewPwd = Utils.findRequiredViewAsType(source, R.id.rl_new_pwd, "field 'rlNewPwd'", RelativeLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_error_info, "field 'tvErrorInfo' and method 'onClick'");
        target.tvErrorInfo = Utils.castView(view, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
        viewErrorInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tvForgotPwd' and method 'onClick'");
        target.tvForgotPwd = Utils.castView(view, R.id.tv_forgot_pwd, "field 'tvForgotPwd'", TextView.class);
        viewForgotPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lodingView = Utils.findRequiredViewAsType(source, R.id.loding_view, "field 'lodingView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PopUpdatePasswordFragment target = this.target;
        // target is read and then nulled before anything else, so a repeated unbind sees null and
        // throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleOldPwd = null;
        target.etOldPwd = null;
        target.passwordOldStatus = null;
        target.rlOldPwd = null;
        target.tvTitleNewPwd = null;
        target.etNewPwd = null;
        target.passwordNewStatus = null;
        target.rlNewPwd = null;
        target.contentView = null;
        target.tvErrorInfo = null;
        target.tvForgotPwd = null;
        target.lodingView = null;
        // Listeners are removed through the stored views because the fragment fields are already
        // null by this point.
        viewPasswordOldStatus.setOnClickListener(null);

        viewPasswordOldStatus = null;
        viewPasswordNewStatus.setOnClickListener(null);

        viewPasswordNewStatus = null;
        viewErrorInfo.setOnClickListener(null);

        viewErrorInfo = null;
        viewForgotPwd.setOnClickListener(null);

        viewForgotPwd = null;
    }
}
