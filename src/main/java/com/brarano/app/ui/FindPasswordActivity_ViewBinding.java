/*
 * Connects FindPasswordActivity to its inflated layout. The constructor looks up each view by id
 * in source, stores it in the activity's package-private fields, and attaches click listeners that
 * forward to the activity's handler methods. Each view that gets a listener is also kept here so
 * unbind can detach it. Unbind may run once, since a second call throws; it nulls the activity's
 * view fields and this object's view references.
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

public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private FindPasswordActivity target;

  /**
   * Each of these fields is held only so unbind can remove that view's listener. btnComfire and
   * btn_back have no activity field and are reachable only through these.
   */
  private View repeatPasswordShowView;

  private View emailFindPwdView;

  private View countryCodeView;

  private View passwordShowView;

  private View verifyCodeView;

  private View comfireView;

  private View backView;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is absent from source, putting the
   * quoted description in the message. The layout must therefore contain all nine field views plus
   * btnComfire and btn_back.
   */
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.etRepeatPassword, "field 'etRepeatPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRepeatPasswordShow, "field 'btnRepeatPasswordShow' and method 'onViewClicked'");
    target.btnRepeatPasswordShow = Utils.castView(view, R.id.btnRepeatPasswordShow, "field 'btnRepeatPasswordShow'", ImageButton.class);
    repeatPasswordShowView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // the handler once. Both this view and btnEmailFindPwd go to onViewClicked, which tells them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmailFindPwd, "field 'btnEmailFindPwd' and method 'onViewClicked'");
    target.btnEmailFindPwd = Utils.castView(view, R.id.btnEmailFindPwd, "field 'btnEmailFindPwd'", TextView.class);
    emailFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The country-code label is bound both as a field and as a clickable view, and its click calls
    // tvCountryCodeOnClick.
    view = Utils.findRequiredView(source, R.id.tvCountryCode, "field 'tvCountryCode' and method 'tvCountryCodeOnClick'");
    target.tvCountryCode = Utils.castView(view, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCountryCodeOnClick();
      }
    });
    target.etModifyMobileNumber = Utils.findRequiredViewAsType(source, R.id.etModifyMobileNumber, "field 'etModifyMobileNumber'", EditText.class);
    target.etModifyMobileNumberVerifyCode = Utils.findRequiredViewAsType(source, R.id.etModifyMobileNumberVerifyCode, "field 'etModifyMobileNumberVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnPasswordShow, "field 'btnPasswordShow' and method 'btnPasswordShowOnClick'");
    target.btnPasswordShow = Utils.castView(view, R.id.btnPasswordShow, "field 'btnPasswordShow'", ImageButton.class);
    passwordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPasswordShowOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVerifyCode, "field 'btnVerifyCode' and method 'btnVerifyCodeOnClick'");
    target.btnVerifyCode = Utils.castView(view, R.id.btnVerifyCode, "field 'btnVerifyCode'", Button.class);
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnVerifyCodeOnClick();
      }
    });
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    // Bound for its click only; the activity keeps no field for the confirm button.
    view = Utils.findRequiredView(source, R.id.btnComfire, "method 'btnComfireOnClick'");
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
    FindPasswordActivity target = this.target;
    // Guards against a second unbind. target is cleared before any view field, so the binding
    // counts as released from this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners drops the anonymous classes that reference the activity, so the views
    // no longer keep it reachable.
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
