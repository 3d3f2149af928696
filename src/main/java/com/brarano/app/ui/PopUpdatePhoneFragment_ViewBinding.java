/*
 * Binds PopUpdatePhoneFragment's view fields to its layout in the pattern ButterKnife generates.
 * The country-code label is the only clickable view, and its clicks go to the fragment's onClick.
 * unbind nulls every field and detaches that listener; a second unbind throws.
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

public class PopUpdatePhoneFragment_ViewBinding implements Unbinder {
    private PopUpdatePhoneFragment target;

    /**
     * The raw cc_code view is kept so unbind can remove its listener after the fragment's ccCode
     * field has been nulled.
     */
    private View viewCcCode;

    public PopUpdatePhoneFragment_ViewBinding(final PopUpdatePhoneFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitlePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvTitlePhoneNumber, "field 'tvTitlePhoneNumber'", TextView.class);
        // Looked up without a cast so the same view can carry the listener; the cast copy goes
        // into ccCode.
        view = Utils.findRequiredView(source, R.id.cc_code, "field 'ccCode' and method 'onClick'");
        target.ccCode = Utils.castView(view, R.id.cc_code, "field 'ccCode'", TextView.class);
        viewCcCode = view;
        // The debouncing listener ignores further clicks until its posted re-enable runs, so a
        // quick double tap calls openCountryCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        target.tvTitlePhoneCode = Utils.findRequiredViewAsType(source, R.id.tvTitlePhoneCode, "field 'tvTitlePhoneCode'", TextView.class);
        // All six boxes are required, and bindCodeInputs uses each of them right after binding, so
        // a layout missing any of them fails here.
        target.etCode1 = Utils.findRequiredViewAsType(source, R.id.et_code_1, "field 'etCode1'", EditText.class);
        target.etCode2 = Utils.findRequiredViewAsType(source, R.id.et_code_2, "field 'etCode2'", EditText.class);
        target.etCode3 = Utils.findRequiredViewAsType(source, R.id.et_code_3, "field 'etCode3'", EditText.class);
        target.etCode4 = Utils.findRequiredViewAsType(source, R.id.et_code_4, "field 'etCode4'", EditText.class);
        target.etCode5 = Utils.findRequiredViewAsType(source, R.id.et_code_5, "field 'etCode5'", EditText.class);
        target.etCode6 = Utils.findRequiredViewAsType(source, R.id.et_code_6, "field 'etCode6'", EditText.class);
        target.rlPhoneCode = Utils.findRequiredViewAsType(source, R.id.rl_phone_code, "field 'rlPhoneCode'", RelativeLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
        target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
        target.lodingView = Utils.findRequiredViewAsType(source, R.id.loding_view, "field 'lodingView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PopUpdatePhoneFragment target = this.target;
        // target is read and then nulled before the fields are cleared, so a repeated unbind
        // throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
        target.contentView = null;
        target.tvErrorInfo = null;
        target.lodingView = null;

        viewCcCode.setOnClickListener(null);
        viewCcCode = null;
    }
}
