/*
 * Binds the title, checkbox and logo views of VideoCardPayChannelAdapter.UserLevelViewHolder, and
 * clears them on unbind. ButterKnife.bind in the holder's constructor creates it.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class VideoCardPayChannelAdapter$UserLevelViewHolder_ViewBinding implements Unbinder {
  private VideoCardPayChannelAdapter.UserLevelViewHolder target;

  public VideoCardPayChannelAdapter$UserLevelViewHolder_ViewBinding(
      VideoCardPayChannelAdapter.UserLevelViewHolder target, View source) {
    this.target = target;

    // If any of the three ids is missing, or holds a view of another type, IllegalStateException
    // naming the field is thrown during holder creation.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoCardPayChannelAdapter.UserLevelViewHolder target = this.target;
    // Guards against a second unbind, since target is null once the first has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.checkBox = null;
    target.iv = null;
  }
}
