/*
 * Connects a DynamicAdapter.ViewHolder's view fields to the child views of one feed card, and
 * later disconnects them. The constructor finds each view by id in the inflated card and casts it
 * to the field's type. unbind drops the target reference first and then nulls every field, so it
 * can run only once per binding.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicAdapter.ViewHolder target;

  public DynamicAdapter$ViewHolder_ViewBinding(DynamicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. A card layout that lacks one of these ids, or holds another widget
    // type under it, makes construction fail instead of leaving a null field.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivMask = Utils.findRequiredViewAsType(source, R.id.ivMask, "field 'ivMask'", RealtimeBlurView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DynamicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes a repeated unbind hit the check
    // above.
    this.target = null;

    target.ivBg = null;
    target.ivMask = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvLike = null;
    target.tvComment = null;
    target.tvShare = null;
    target.bottomLayout = null;
  }
}
