/*
 * ButterKnife binding for PermissionDialog.Builder. The constructor resolves six required views by
 * id into the builder's fields and attaches debouncing click listeners. Both the cancel button and
 * the close icon go to onClickCancel, and the OK button goes to onClickOk. unbind clears those
 * fields and the three listeners exactly once, and throws if called again.
 */
package com.brarano.app.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class PermissionDialog$Builder_ViewBinding implements Unbinder {
  private PermissionDialog.Builder target;

  /**
   * Each saved clickable view lets unbind detach the listener it attached.
   */
  private View cancelButtonView;

  private View okButtonView;

  private View closeButtonView;

  @UiThread
  public PermissionDialog$Builder_ViewBinding(PermissionDialog.Builder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onClickCancel'");
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", TextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonOK, "field 'buttonOK' and method 'onClickOk'");
    target.buttonOK = Utils.castView(view, R.id.buttonOK, "field 'buttonOK'", TextView.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
    // The close icon shares onClickCancel with the cancel button, matching the two ids in the
    // builder's @OnClick.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClickCancel'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    // Views without click handlers are found and cast in one step, and a view of the wrong type
    // throws here.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDialog.Builder target = this.target;
    // target is nulled before the fields are cleared, so a repeat call fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCancel = null;
    target.buttonOK = null;
    target.btnClose = null;
    target.tvContent = null;
    target.ivImg = null;
    target.tvTitle = null;

    // Detaching the listeners drops their references to the builder.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
