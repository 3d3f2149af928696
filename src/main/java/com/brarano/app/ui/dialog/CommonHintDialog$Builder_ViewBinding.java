/*
 * ButterKnife binding that connects CommonHintDialog.Builder to its inflated content view. The
 * constructor looks up five required views by id and stores them in the builder's package-private
 * fields. It routes cancel and OK clicks to onClickCancel and onClickOk through debouncing
 * listeners. unbind undoes this once, clearing the fields and click listeners; a second call
 * throws.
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

public class CommonHintDialog$Builder_ViewBinding implements Unbinder {
  private CommonHintDialog.Builder target;

  /**
   * Kept so that unbind can remove the click listener from the same view instance.
   */
  private View cancelButtonView;

  private View okButtonView;

  @UiThread
  public CommonHintDialog$Builder_ViewBinding(CommonHintDialog.Builder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onClickCancel'");
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", TextView.class);
    cancelButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a burst of taps reaches onClickCancel once.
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
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonHintDialog.Builder target = this.target;
    // target is nulled before anything is cleared, which makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCancel = null;
    target.buttonOK = null;
    target.tvContent = null;
    target.ivImg = null;
    target.tvTitle = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
