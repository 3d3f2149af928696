/*
 * Finds the row's icon, title and checkbox in the given view, stores them in the holder's fields,
 * and clears them again on unbind.
 */
package com.brarano.app.ui.video.purchase;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class PurchaseTypeItemHolder_ViewBinding implements Unbinder {
  private PurchaseTypeItemHolder target;

  public PurchaseTypeItemHolder_ViewBinding(PurchaseTypeItemHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here, and the message
    // names the field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cbSelected, "field 'cbSelected'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PurchaseTypeItemHolder target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.cbSelected = null;
  }
}
