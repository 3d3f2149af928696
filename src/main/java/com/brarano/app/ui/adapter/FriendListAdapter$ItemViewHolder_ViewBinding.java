/*
 * Assigns the five view fields of a FriendListAdapter.ItemViewHolder from an inflated friend row
 * by id, and nulls them on unbind. unbind clears the target before the fields, so a second call
 * throws.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.SlideLayout;
import com.vikko.im.R;

public class FriendListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FriendListAdapter.ItemViewHolder target;

  public FriendListAdapter$ItemViewHolder_ViewBinding(FriendListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the row layout with the listed widget class, or construction fails.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CCCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.btnUnfollow = Utils.findRequiredViewAsType(source, R.id.btn_unfollow, "field 'btnUnfollow'", TextView.class);
    target.slidLayout = Utils.findRequiredViewAsType(source, R.id.slidLayout, "field 'slidLayout'", SlideLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FriendListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.btnUnfollow = null;
    target.slidLayout = null;
    target.checkBox = null;
  }
}
