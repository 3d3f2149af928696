/*
 * Binds the points TextView and price Button of VideoCardPayAdapter.UserLevelViewHolder, and
 * clears them on unbind. ButterKnife.bind in the holder's constructor invokes it.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class VideoCardPayAdapter$UserLevelViewHolder_ViewBinding implements Unbinder {
  private VideoCardPayAdapter.UserLevelViewHolder target;

  public VideoCardPayAdapter$UserLevelViewHolder_ViewBinding(
      VideoCardPayAdapter.UserLevelViewHolder target, View source) {
    this.target = target;

    // If either id is missing or has the wrong view type, IllegalStateException is thrown when the
    // holder is created.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  public void unbind() {
    VideoCardPayAdapter.UserLevelViewHolder target = this.target;
    // Only one unbind is allowed; a second one finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.btn = null;
  }
}
