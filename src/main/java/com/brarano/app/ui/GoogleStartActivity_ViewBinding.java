package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

/**
 * Binds the GoogleStartActivity views (layout activity_google_start) and sends their clicks to its
 * handlers: the e-mail panels' buttons to onViewClicked, the Google and Facebook buttons to their
 * sign-in methods.
 */
public class GoogleStartActivity_ViewBinding implements Unbinder {
    private GoogleStartActivity target;
    private View btnGotoLoginView;
    private View btnGotoSignUpView;
    private View btnSignupBackView;
    private View btnSignUpView;
    private View btnLoginBackView;
    private View btnForgetPasswrodView;
    private View btnLoginView;
    private View tvLoginGcView;
    private View tvLogupGcView;
    private View tvSigninEmailView;
    private View onGooleLoginView;
    private View onFacebookLoginView;

    public GoogleStartActivity_ViewBinding(final GoogleStartActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_goto_login, "field 'btnGotoLogin' and method 'onViewClicked'");
        target.btnGotoLogin = Utils.castView(view, R.id.btn_goto_login, "field 'btnGotoLogin'", Button.class);
        btnGotoLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_goto_sign_up, "field 'btnGotoSignUp' and method 'onViewClicked'");
        target.btnGotoSignUp = Utils.castView(view, R.id.btn_goto_sign_up, "field 'btnGotoSignUp'", Button.class);
        btnGotoSignUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.etLoginEmail = Utils.findRequiredViewAsType(source, R.id.etLoginEmail, "field 'etLoginEmail'", EditText.class);
        target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.etLoginPassword, "field 'etLoginPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_signup_back, "field 'btnSignupBack' and method 'onViewClicked'");
        target.btnSignupBack = Utils.castView(view, R.id.btn_signup_back, "field 'btnSignupBack'", TextView.class);
        btnSignupBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.signupLayout = Utils.findRequiredViewAsType(source, R.id.signupLayout, "field 'signupLayout'", LinearLayout.class);
        target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.etRepeatPassword, "field 'etRepeatPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onViewClicked'");
        target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", TextView.class);
        btnSignUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_login_back, "field 'btnLoginBack' and method 'onViewClicked'");
        target.btnLoginBack = Utils.castView(view, R.id.btn_login_back, "field 'btnLoginBack'", TextView.class);
        btnLoginBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forget_passwrod, "field 'btnForgetPasswrod' and method 'onViewClicked'");
        target.btnForgetPasswrod = Utils.castView(view, R.id.btn_forget_passwrod, "field 'btnForgetPasswrod'", TextView.class);
        btnForgetPasswrodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvLoginGc, "field 'tvLoginGc' and method 'onViewClicked'");
        target.tvLoginGc = Utils.castView(view, R.id.tvLoginGc, "field 'tvLoginGc'", TextView.class);
        tvLoginGcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLogupGc, "field 'tvLogupGc' and method 'onViewClicked'");
        target.tvLogupGc = Utils.castView(view, R.id.tvLogupGc, "field 'tvLogupGc'", TextView.class);
        tvLogupGcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
        target.layoutContainer = Utils.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
        target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
        target.replaceLayout = Utils.findRequiredViewAsType(source, R.id.replaceLayout, "field 'replaceLayout'", RelativeLayout.class);
        target.ck_agreement = Utils.findRequiredViewAsType(source, R.id.ck_agreement, "field 'ck_agreement'", CheckBox.class);
        target.rlEmailLogin = Utils.findRequiredViewAsType(source, R.id.rlEmailLogin, "field 'rlEmailLogin'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSigninEmail, "field 'tvSigninEmail' and method 'onSigninEmail'");
        target.tvSigninEmail = Utils.castView(view, R.id.tvSigninEmail, "field 'tvSigninEmail'", TextView.class);
        tvSigninEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSigninEmail();
            }
        });
        target.startButtonsLayout = Utils.findRequiredViewAsType(source, R.id.startButtonsLayout, "field 'startButtonsLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_google_login, "method 'onGooleLogin'");
        onGooleLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGooleLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_facebook_login, "method 'onFacebookLogin'");
        onFacebookLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFacebookLogin();
            }
        });
    }

    @Override
    public void unbind() {
        GoogleStartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnGotoLogin = null;
        target.btnGotoSignUp = null;
        target.etEmail = null;
        target.etPassword = null;
        target.etLoginEmail = null;
        target.etLoginPassword = null;
        target.btnSignupBack = null;
        target.signupLayout = null;
        target.etRepeatPassword = null;
        target.btnSignUp = null;
        target.loginLayout = null;
        target.btnLoginBack = null;
        target.btnForgetPasswrod = null;
        target.btnLogin = null;
        target.tvAppName = null;
        target.icon = null;
        target.tvLoginGc = null;
        target.tvLogupGc = null;
        target.tvErrorInfo = null;
        target.layoutContainer = null;
        target.tv_agreement = null;
        target.replaceLayout = null;
        target.ck_agreement = null;
        target.rlEmailLogin = null;
        target.tvSigninEmail = null;
        target.startButtonsLayout = null;

        btnGotoLoginView.setOnClickListener(null);
        btnGotoLoginView = null;
        btnGotoSignUpView.setOnClickListener(null);
        btnGotoSignUpView = null;
        btnSignupBackView.setOnClickListener(null);
        btnSignupBackView = null;
        btnSignUpView.setOnClickListener(null);
        btnSignUpView = null;
        btnLoginBackView.setOnClickListener(null);
        btnLoginBackView = null;
        btnForgetPasswrodView.setOnClickListener(null);
        btnForgetPasswrodView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvLoginGcView.setOnClickListener(null);
        tvLoginGcView = null;
        tvLogupGcView.setOnClickListener(null);
        tvLogupGcView = null;
        tvSigninEmailView.setOnClickListener(null);
        tvSigninEmailView = null;
        onGooleLoginView.setOnClickListener(null);
        onGooleLoginView = null;
        onFacebookLoginView.setOnClickListener(null);
        onFacebookLoginView = null;
    }
}
