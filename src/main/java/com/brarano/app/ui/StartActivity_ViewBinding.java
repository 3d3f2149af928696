/*
 * Binds StartActivity's view fields to the layout and wires its click handlers with ButterKnife
 * helpers. The constructor looks each view up by id, casts it where the field is typed, and writes
 * it straight into the activity's package-private fields. For each clickable view it keeps a
 * reference here so unbind can detach the listener. Every listener is a DebouncingOnClickListener,
 * which drops repeat clicks that come too quickly. unbind may run once; it clears the activity's
 * fields and removes all six listeners.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class StartActivity_ViewBinding implements Unbinder {
    private StartActivity target;

    private View tvCountryCodeView;
    private View btnFindPasswordView;
    private View layoutWeixinView;
    private View btnOK1View;
    private View btnOK0View;
    private View btnOK2View;

    public StartActivity_ViewBinding(final StartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, so every bound view must
        // exist in the layout.
        target.layoutContainer = Utils.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        // Each clickable view is looked up once, cast for its field, kept for unbind, and given a
        // listener that forwards to the activity.
        view = Utils.findRequiredView(source, R.id.tvCountryCode, "field 'tvCountryCode' and method 'tvCountryCodeOnClick'");
        target.tvCountryCode = Utils.castView(view, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
        tvCountryCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvCountryCodeOnClick(p0);
            }
        });
        target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layoutPhone, "field 'layoutPhone'", LinearLayout.class);
        target.layoutVerifyCode = Utils.findRequiredView(source, R.id.layoutVerifyCode, "field 'layoutVerifyCode'");
        target.layoutPassword = Utils.findRequiredView(source, R.id.layoutPassword, "field 'layoutPassword'");
        view = Utils.findRequiredView(source, R.id.btnFindPassword, "field 'btnFindPassword' and method 'btnFindPasswordOnClick'");
        target.btnFindPassword = Utils.castView(view, R.id.btnFindPassword, "field 'btnFindPassword'", Button.class);
        btnFindPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnFindPasswordOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutWeixin, "field 'layoutWeixin' and method 'layoutWeixinOnClick'");
        target.layoutWeixin = view;
        layoutWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layoutWeixinOnClick(p0);
            }
        });
        // btnOK1 forwards to verifyCode, not to a method named after the button.
        view = Utils.findRequiredView(source, R.id.btnOK1, "field 'btnOK1' and method 'verifyCode'");
        target.btnOK1 = Utils.castView(view, R.id.btnOK1, "field 'btnOK1'", Button.class);
        btnOK1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifyCode();
            }
        });
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        view = Utils.findRequiredView(source, R.id.btnOK0, "field 'btnOK0' and method 'btnOK0OnClick'");
        target.btnOK0 = Utils.castView(view, R.id.btnOK0, "field 'btnOK0'", Button.class);
        btnOK0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOK0OnClick(p0);
            }
        });
        target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
        // This is the R.id.replace container where showBackgroundVideo places the video fragment.
        target.replaceLayout = Utils.findRequiredViewAsType(source, R.id.replace, "field 'replaceLayout'", RelativeLayout.class);
        // btnOK2 has no field in the activity, so only its click handler is bound and only the
        // view reference is kept here.
        view = Utils.findRequiredView(source, R.id.btnOK2, "method 'btnOK2OnClick'");
        btnOK2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOK2OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        StartActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutContainer = null;
        target.etVerifyCode = null;
        target.etUsername = null;
        target.etPassword = null;
        target.tvCountryCode = null;
        target.layoutPhone = null;
        target.layoutVerifyCode = null;
        target.layoutPassword = null;
        target.btnFindPassword = null;
        target.layoutWeixin = null;
        target.btnOK1 = null;
        target.line1 = null;
        target.btnOK0 = null;
        target.line0 = null;
        target.replaceLayout = null;

        // Listeners are removed through the views kept here, since the activity fields were just
        // nulled and btnOK2 never had one.
        tvCountryCodeView.setOnClickListener(null);
        tvCountryCodeView = null;
        btnFindPasswordView.setOnClickListener(null);
        btnFindPasswordView = null;
        layoutWeixinView.setOnClickListener(null);
        layoutWeixinView = null;
        btnOK1View.setOnClickListener(null);
        btnOK1View = null;
        btnOK0View.setOnClickListener(null);
        btnOK0View = null;
        btnOK2View.setOnClickListener(null);
        btnOK2View = null;
    }
}
