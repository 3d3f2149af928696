/*
 * Binds the view with id button so that a click calls the fragment's no-argument onClick. The view
 * is stored only here and not on the fragment, so that unbind can remove the listener.
 */
package com.brarano.app.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class SetPasswordSuccessFragment_ViewBinding implements Unbinder {
  private SetPasswordSuccessFragment target;

  private View buttonView;

  public SetPasswordSuccessFragment_ViewBinding(final SetPasswordSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button, "method \'onClick\'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
