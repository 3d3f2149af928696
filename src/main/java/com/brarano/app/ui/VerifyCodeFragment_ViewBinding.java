/*
 * Binds a VerifyCodeFragment to its inflated view. The constructor finds each required view under
 * source and assigns it to the fragment's fields. Clicks on the back and continue buttons go
 * through a debouncing listener to the fragment's single onClick, which tells them apart by view
 * id. unbind clears those fields, detaches both listeners, and throws if called twice.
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

public class VerifyCodeFragment_ViewBinding implements Unbinder {
  private VerifyCodeFragment target;

  /**
   * Kept only so unbind can remove the back button's listener; btnContinueView plays the same role
   * for the continue button.
   */
  private View btnBackView;

  private View btnContinueView;

  public VerifyCodeFragment_ViewBinding(final VerifyCodeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onClick can switch on its id; both listeners call the same
        // method.
        target.onClick(p0);
      }
    });
    // All six code boxes must exist in the layout, since each lookup throws if its id is missing.
    target.etCode1 = Utils.findRequiredViewAsType(source, R.id.et_code_1, "field 'etCode1'", EditText.class);
    target.etCode2 = Utils.findRequiredViewAsType(source, R.id.et_code_2, "field 'etCode2'", EditText.class);
    target.etCode3 = Utils.findRequiredViewAsType(source, R.id.et_code_3, "field 'etCode3'", EditText.class);
    target.etCode4 = Utils.findRequiredViewAsType(source, R.id.et_code_4, "field 'etCode4'", EditText.class);
    target.etCode5 = Utils.findRequiredViewAsType(source, R.id.et_code_5, "field 'etCode5'", EditText.class);
    target.etCode6 = Utils.findRequiredViewAsType(source, R.id.et_code_6, "field 'etCode6'", EditText.class);
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.lodingView = Utils.findRequiredViewAsType(source, R.id.loding_view, "field 'lodingView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VerifyCodeFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.etCode1 = null;
    target.etCode2 = null;
    target.etCode3 = null;
    target.etCode4 = null;
    target.etCode5 = null;
    target.etCode6 = null;
    target.tvErrorInfo = null;
    target.btnContinue = null;
    target.tips = null;
    target.lodingView = null;

    // Detaching the listeners drops the anonymous handlers that hold the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
