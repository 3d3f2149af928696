/*
 * Binds the views of a MobileNumFragment's inflated layout to the fragment's package-private
 * fields, sends clicks on three of them to the fragment's onClick, and undoes all of that in
 * unbind. The constructor looks up each required view in source. Where a typed field is needed it
 * casts the view, and Utils reports a missing or mistyped view using the description string it is
 * given. The three clickable views are also kept in fields of their own, so unbind can detach
 * their listeners after it clears the target's fields. Each binding can be unbound only once.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class MobileNumFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here is how a second unbind call is detected.
     */
    private MobileNumFragment target;

    /**
     * The same object as target.btnBack, held so that unbind can still remove the listener after
     * the fragment's field has been nulled.
     */
    private View backButtonView;

    private View continueButtonView;

    private View ccCodeView;

    public MobileNumFragment_ViewBinding(final MobileNumFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        backButtonView = view;
        // The debouncing listener passes a click on to doClick and filters out rapid repeat
        // clicks, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share the fragment's single onClick, which has to tell
                // them apart by view id.
                target.onClick(p0);
            }
        });
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
        target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
        continueButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The country-code view is both a bound field and a click target, so it gets its own
        // listener and its own field for unbind.
        view = Utils.findRequiredView(source, R.id.cc_code, "field 'ccCode' and method 'onClick'");
        target.ccCode = Utils.castView(view, R.id.cc_code, "field 'ccCode'", TextView.class);
        ccCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
        target.tvTitlePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvTitlePhoneNumber, "field 'tvTitlePhoneNumber'", TextView.class);
        target.lodingView = Utils.findRequiredViewAsType(source, R.id.loding_view, "field 'lodingView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MobileNumFragment target = this.target;
        if (target == null) {
            // A second unbind fails fast rather than quietly doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later call hits the check above even if the rest of
        // this method throws.
        this.target = null;

        target.btnBack = null;
        target.etPhoneNumber = null;
        target.tvErrorInfo = null;
        target.btnContinue = null;
        target.ccCode = null;
        target.loginText = null;
        target.tvTitlePhoneNumber = null;
        target.lodingView = null;

        // Removing the listeners drops the anonymous classes' references to the fragment, so the
        // views no longer keep it reachable.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        ccCodeView.setOnClickListener(null);
        ccCodeView = null;
    }
}
