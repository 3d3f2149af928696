/*
 * Binds the title, number, date and date-separator TextViews of
 * VGRecordListBaseAdapter.UserLevelViewHolder from an item view, and clears them on unbind. The
 * holder's constructor triggers this through ButterKnife.bind.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class VGRecordListBaseAdapter$UserLevelViewHolder_ViewBinding implements Unbinder {
  private VGRecordListBaseAdapter.UserLevelViewHolder target;

  public VGRecordListBaseAdapter$UserLevelViewHolder_ViewBinding(
      VGRecordListBaseAdapter.UserLevelViewHolder target, View source) {
    this.target = target;

    // If any of these ids is missing or is not a TextView, IllegalStateException naming the field
    // is thrown, so the item layout must contain all four.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDateSeparator = Utils.findRequiredViewAsType(source, R.id.tvDateSeparator, "field 'tvDateSeparator'", TextView.class);
  }

  @Override
  public void unbind() {
    VGRecordListBaseAdapter.UserLevelViewHolder target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
    target.tvDate = null;
    target.tvDateSeparator = null;
  }
}
