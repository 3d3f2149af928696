/*
 * Fills MessageFragment's list, banner container, avatar and name fields from the inflated view,
 * with each one type-checked at bind time. unbind sets all four back to null and throws if the
 * binding was already cleared.
 */
package com.brarano.app.ui.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.CCCircleImageView;
import com.vikko.im.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The avatar must be a CCCircleImageView in the layout, or the typed lookup fails when
    // binding.
    target.rechargeHead = Utils.findRequiredViewAsType(source, R.id.recharge_head, "field 'rechargeHead'", CCCircleImageView.class);
    target.rechargeName = Utils.findRequiredViewAsType(source, R.id.recharge_name, "field 'rechargeName'", TextView.class);
    target.rechargeView = Utils.findRequiredViewAsType(source, R.id.recharge_view, "field 'rechargeView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // target is cleared before the fields, so a repeat unbind is caught here instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rechargeHead = null;
    target.rechargeName = null;
    target.rechargeView = null;
  }
}
