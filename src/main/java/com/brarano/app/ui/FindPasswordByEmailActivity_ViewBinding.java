/*
 * Connects FindPasswordByEmailActivity to its inflated layout. Each view is found by id in source
 * and written into the activity's package-private fields, and six click listeners forward to the
 * activity's handlers. Each view given a listener is also kept here so unbind can detach it.
 * Unbind may run once; it nulls the activity's view fields, removes the listeners and drops every
 * view reference held here.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class FindPasswordByEmailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding is already released.
   */
  private FindPasswordByEmailActivity target;

  /**
   * Each of these fields is kept only so unbind can remove that view's listener. The back button
   * has no activity field and is reachable only through backView.
   */
  private View verifyCodeView;

  private View passwordShowView;

  private View repeatPasswordShowView;

  private View phoneFindPwdView;

  private View comfireView;

  private View backView;

  /**
   * Required lookups throw if an id is missing from source, naming the field or method in the
   * message. The layout must therefore hold all nine field views plus btn_back.
   */
  public FindPasswordByEmailActivity_ViewBinding(final FindPasswordByEmailActivity target,
                                                 View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etModifyMobileNumberVerifyCode = Utils.findRequiredViewAsType(source, R.id.etModifyMobileNumberVerifyCode, "field 'etModifyMobileNumberVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnVerifyCode, "field 'btnVerifyCode' and method 'btnVerifyCodeOnClick'");
    target.btnVerifyCode = Utils.castView(view, R.id.btnVerifyCode, "field 'btnVerifyCode'", Button.class);
    verifyCodeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap sends one code
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnVerifyCodeOnClick();
      }
    });
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnPasswordShow, "field 'btnPasswordShow' and method 'btnPasswordShowOnClick'");
    target.btnPasswordShow = Utils.castView(view, R.id.btnPasswordShow, "field 'btnPasswordShow'", ImageButton.class);
    passwordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPasswordShowOnClick();
      }
    });
    target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.etRepeatPassword, "field 'etRepeatPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRepeatPasswordShow, "field 'btnRepeatPasswordShow' and method 'btnRepeatPasswordShowOnClick'");
    target.btnRepeatPasswordShow = Utils.castView(view, R.id.btnRepeatPasswordShow, "field 'btnRepeatPasswordShow'", ImageButton.class);
    repeatPasswordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRepeatPasswordShowOnClick();
      }
    });
    // The activity's onViewClicked takes no View, so the listener's argument is not passed on.
    view = Utils.findRequiredView(source, R.id.btnPhoneFindPwd, "field 'btnPhoneFindPwd' and method 'onViewClicked'");
    target.btnPhoneFindPwd = Utils.castView(view, R.id.btnPhoneFindPwd, "field 'btnPhoneFindPwd'", TextView.class);
    phoneFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Unlike the phone binding, the confirm button is also stored in an activity field.
    view = Utils.findRequiredView(source, R.id.btnComfire, "field 'btnComfire' and method 'btnComfireOnClick'");
    target.btnComfire = Utils.castView(view, R.id.btnComfire, "field 'btnComfire'", Button.class);
    comfireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnComfireOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordByEmailActivity target = this.target;
    // A second unbind throws. target is cleared first, so the binding counts as released from here
    // on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etModifyMobileNumberVerifyCode = null;
    target.btnVerifyCode = null;
    target.etNewPassword = null;
    target.btnPasswordShow = null;
    target.etRepeatPassword = null;
    target.btnRepeatPasswordShow = null;
    target.btnPhoneFindPwd = null;
    target.btnComfire = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so the views
    // no longer keep it reachable.
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    passwordShowView.setOnClickListener(null);
    passwordShowView = null;
    repeatPasswordShowView.setOnClickListener(null);
    repeatPasswordShowView = null;
    phoneFindPwdView.setOnClickListener(null);
    phoneFindPwdView = null;
    comfireView.setOnClickListener(null);
    comfireView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
