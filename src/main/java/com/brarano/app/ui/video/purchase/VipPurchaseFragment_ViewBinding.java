/*
 * Puts the offer panel and the payment-option sheet from the fragment's layout into its fields and
 * nulls both on unbind. Each lookup fails at once if the id is missing or the view has the wrong
 * class, and a second unbind throws.
 */
package com.brarano.app.ui.video.purchase;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class VipPurchaseFragment_ViewBinding implements Unbinder {
  private VipPurchaseFragment target;

  public VipPurchaseFragment_ViewBinding(VipPurchaseFragment target, View source) {
    this.target = target;

    target.vipView = Utils.findRequiredViewAsType(source, R.id.vipView, "field 'vipView'", VGVideoVipPurchaseView.class);
    target.sptView = Utils.findRequiredViewAsType(source, R.id.sptView, "field 'sptView'", VGSelectPurchaseTypeView.class);
  }

  @Override
  public void unbind() {
    VipPurchaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipView = null;
    target.sptView = null;
  }
}
