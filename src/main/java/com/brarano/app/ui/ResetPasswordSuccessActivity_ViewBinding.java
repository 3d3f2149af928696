package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

/**
 * Binds ResetPasswordSuccessActivity's button, whose tap opens login through onClick.
 */
public class ResetPasswordSuccessActivity_ViewBinding implements Unbinder {
  private ResetPasswordSuccessActivity target;

  private View buttonView;

  public ResetPasswordSuccessActivity_ViewBinding(final ResetPasswordSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
