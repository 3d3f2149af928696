/*
 * Looks up the four views of a follow row and assigns them to the FollowHolder's fields; unbind
 * nulls them again.
 */
package com.brarano.app.ui.adapter.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.rclayout.RCImageView;
import com.vikko.im.R;

public class FollowHolder_ViewBinding implements Unbinder {
  private FollowHolder target;

  public FollowHolder_ViewBinding(FollowHolder target, View source) {
    this.target = target;

    // vLine is declared as a plain View, so it is fetched without a type check or cast.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", RCImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
  }

  @Override
  public void unbind() {
    FollowHolder target = this.target;
    // target is nulled first, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLine = null;
    target.ivHeader = null;
    target.tvName = null;
    target.ivCall = null;
  }
}
