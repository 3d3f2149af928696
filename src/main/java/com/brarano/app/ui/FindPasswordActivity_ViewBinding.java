package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.vikko.im.R;

/**
 * Connects the layout views to the activity's fields and click handlers; unbind releases both.
 */
public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View repeatPasswordShowView;

  private View emailFindPwdView;

  private View countryCodeView;

  private View passwordShowView;

  private View verifyCodeView;

  private View comfireView;

  private View backView;

  /**
   * Each view is looked up by id in source and its type checked before it is given to the
   * activity; the error text names the field or method the view is required for.
   */
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etRepeatPassword = c_2.b(source, R.id.etRepeatPassword, "field 'etRepeatPassword'", EditText.class);
    // The view that takes a click is kept in its own field so unbind can remove the listener even
    // after the activity's reference has been cleared.
    view = c_2.a(source, R.id.btnRepeatPasswordShow, "field 'btnRepeatPasswordShow' and method 'onViewClicked'");
    target.btnRepeatPasswordShow = c_2.a(view, R.id.btnRepeatPasswordShow, "field 'btnRepeatPasswordShow'", ImageButton.class);
    repeatPasswordShowView = view;
    // Both the repeat-password toggle and the email link go to onViewClicked, which branches on
    // the view id.
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.btnEmailFindPwd, "field 'btnEmailFindPwd' and method 'onViewClicked'");
    target.btnEmailFindPwd = c_2.a(view, R.id.btnEmailFindPwd, "field 'btnEmailFindPwd'", TextView.class);
    emailFindPwdView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.tvCountryCode, "field 'tvCountryCode' and method 'tvCountryCodeOnClick'");
    target.tvCountryCode = c_2.a(view, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.tvCountryCodeOnClick();
      }
    });
    target.etModifyMobileNumber = c_2.b(source, R.id.etModifyMobileNumber, "field 'etModifyMobileNumber'", EditText.class);
    target.etModifyMobileNumberVerifyCode = c_2.b(source, R.id.etModifyMobileNumberVerifyCode, "field 'etModifyMobileNumberVerifyCode'", EditText.class);
    view = c_2.a(source, R.id.btnPasswordShow, "field 'btnPasswordShow' and method 'btnPasswordShowOnClick'");
    target.btnPasswordShow = c_2.a(view, R.id.btnPasswordShow, "field 'btnPasswordShow'", ImageButton.class);
    passwordShowView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.btnPasswordShowOnClick();
      }
    });
    view = c_2.a(source, R.id.btnVerifyCode, "field 'btnVerifyCode' and method 'btnVerifyCodeOnClick'");
    target.btnVerifyCode = c_2.a(view, R.id.btnVerifyCode, "field 'btnVerifyCode'", Button.class);
    verifyCodeView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.btnVerifyCodeOnClick();
      }
    });
    target.etNewPassword = c_2.b(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    // The confirm and back views are bound only for their click handlers and are not kept as
    // activity fields.
    view = c_2.a(source, R.id.btnComfire, "method 'btnComfireOnClick'");
    comfireView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.btnComfireOnClick();
      }
    });
    view = c_2.a(source, R.id.btn_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * A second call throws, because target is nulled on the first call.
   */
  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once instead of clearing views that are
    // gone.
    this.target = null;

    target.etRepeatPassword = null;
    target.btnRepeatPasswordShow = null;
    target.btnEmailFindPwd = null;
    target.tvCountryCode = null;
    target.etModifyMobileNumber = null;
    target.etModifyMobileNumberVerifyCode = null;
    target.btnPasswordShow = null;
    target.btnVerifyCode = null;
    target.etNewPassword = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    repeatPasswordShowView.setOnClickListener(null);
    repeatPasswordShowView = null;
    emailFindPwdView.setOnClickListener(null);
    emailFindPwdView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    passwordShowView.setOnClickListener(null);
    passwordShowView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    comfireView.setOnClickListener(null);
    comfireView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
