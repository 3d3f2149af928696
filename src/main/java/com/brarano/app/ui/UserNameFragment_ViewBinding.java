/*
 * Connects UserNameFragment's view fields to the views of its inflated layout. Clicks on the back,
 * continue, terms and privacy views are routed to the fragment's onClick. The constructor looks up
 * each view by id and throws if one is missing or of the wrong type. It keeps the four clickable
 * views so that unbind can detach their listeners. unbind clears every field it set on the
 * fragment and may run only once.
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

public class UserNameFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private UserNameFragment target;

  /**
   * This and the next three view references exist only so unbind can remove the listeners set in
   * the constructor.
   */
  private View btnBackView;

  private View btnContinueView;

  private View termsTextView;

  private View privacyTextView;

  public UserNameFragment_ViewBinding(final UserNameFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // ButterKnife's debouncing listener drops a repeat click delivered before clicks are
    // re-enabled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click method are found and cast in one step, and no reference to them is
    // kept here.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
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
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.lodingView = Utils.findRequiredViewAsType(source, R.id.loding_view, "field 'lodingView'", RelativeLayout.class);
    target.termsView = Utils.findRequiredViewAsType(source, R.id.terms_view, "field 'termsView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.terms, "field 'terms' and method 'onClick'");
    target.terms = Utils.castView(view, R.id.terms, "field 'terms'", TextView.class);
    termsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onClick'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
    privacyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", KeyboardLayout.class);
  }

  @Override
  public void unbind() {
    UserNameFragment target = this.target;
    // A second unbind fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference first, so the fragment is no longer reachable from it.
    this.target = null;

    target.btnBack = null;
    target.etUsername = null;
    target.tvErrorInfo = null;
    target.btnContinue = null;
    target.tvTitleName = null;
    target.lodingView = null;
    target.termsView = null;
    target.terms = null;
    target.privacy = null;
    target.scrollView = null;
    target.keyboardLayout = null;

    // Removing the listeners ensures the views no longer call into the unbound fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    termsTextView.setOnClickListener(null);
    termsTextView = null;
    privacyTextView.setOnClickListener(null);
    privacyTextView = null;
  }
}
