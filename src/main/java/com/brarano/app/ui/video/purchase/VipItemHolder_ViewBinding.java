/*
 * Fills the holder's name and price labels from the given view and clears both on unbind. Each
 * lookup fails at once if the id is absent or the view is of another class, and unbinding twice
 * throws.
 */
package com.brarano.app.ui.video.purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class VipItemHolder_ViewBinding implements Unbinder {
  private VipItemHolder target;

  public VipItemHolder_ViewBinding(VipItemHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    VipItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
  }
}
