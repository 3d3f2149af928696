/*
 * Connects a password fragment to its layout: the constructor looks up each required view by id,
 * casts it to the field's type and assigns it. For four of the views it also installs a click
 * listener that forwards the clicked view to the fragment's single onClick(View). Those four views
 * are kept in fields of this class so that unbind can detach their listeners. unbind may run only
 * once, and it leaves every view field it had assigned on the fragment null.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.KeyboardLayout;
import com.vikko.im.R;

public class SetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SetPasswordFragment target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the three view fields below.
   */
  private View btnBackView;

  private View btnContinueView;

  private View passwordOldStatusView;

  private View passwordNewStatusView;

  public SetPasswordFragment_ViewBinding(final SetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string becomes
    // part of that error; castView likewise fails when the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_back, "field \'btnBack\' and method \'onClick\'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field \'btnBack\'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one already handled, and
    // it passes on the view itself, so the fragment's onClick must tell the four clickable views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click binding are found and cast in one call, and they are not kept here
    // because unbind only has to null the fragment's field.
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field \'tvErrorInfo\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field \'btnContinue\' and method \'onClick\'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field \'btnContinue\'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field \'loginText\'", TextView.class);
    target.tvTitleOldPwd = Utils.findRequiredViewAsType(source, R.id.tvTitleOldPwd, "field \'tvTitleOldPwd\'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field \'etOldPwd\'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_old_status, "field \'passwordOldStatus\' and method \'onClick\'");
    target.passwordOldStatus = Utils.castView(view, R.id.password_old_status, "field \'passwordOldStatus\'", TextView.class);
    passwordOldStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlOldPwd = Utils.findRequiredViewAsType(source, R.id.rl_old_pwd, "field \'rlOldPwd\'", RelativeLayout.class);
    target.tvTitleNewPwd = Utils.findRequiredViewAsType(source, R.id.tvTitleNewPwd, "field \'tvTitleNewPwd\'", TextView.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field \'etNewPwd\'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_new_status, "field \'passwordNewStatus\' and method \'onClick\'");
    target.passwordNewStatus = Utils.castView(view, R.id.password_new_status, "field \'passwordNewStatus\'", TextView.class);
    passwordNewStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlNewPwd = Utils.findRequiredViewAsType(source, R.id.rl_new_pwd, "field \'rlNewPwd\'", RelativeLayout.class);
    target.lodingView = Utils.findRequiredViewAsType(source, R.id.loding_view, "field \'lodingView\'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field \'scrollView\'", ScrollView.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field \'keyboardLayout\'", KeyboardLayout.class);
  }

  @Override
  public void unbind() {
    SetPasswordFragment target = this.target;
    // The local copy is what the field clearing below uses, because this.target is nulled first; a
    // second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are removed so that views which outlive the binding no longer hold the
    // anonymous listeners, and through them the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    passwordOldStatusView.setOnClickListener(null);
    passwordOldStatusView = null;
    passwordNewStatusView.setOnClickListener(null);
    passwordNewStatusView = null;

    // Every field assigned in the constructor is cleared, so the fragment must not use these views
    // after unbind.
    target.btnBack = null;;
    target.tvErrorInfo = null;;
    target.btnContinue = null;;
    target.loginText = null;;
    target.tvTitleOldPwd = null;;
    target.etOldPwd = null;;
    target.passwordOldStatus = null;;
    target.rlOldPwd = null;;
    target.tvTitleNewPwd = null;;
    target.etNewPwd = null;;
    target.passwordNewStatus = null;;
    target.rlNewPwd = null;;
    target.lodingView = null;;
    target.scrollView = null;;
    target.keyboardLayout = null;;
  }
}
