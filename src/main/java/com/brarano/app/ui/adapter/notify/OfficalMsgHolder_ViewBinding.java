/*
 * Finds the image, text and divider views of an OfficalMsgHolder by id in the source view and
 * assigns them to its fields. unbind nulls those fields and may be called only once.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class OfficalMsgHolder_ViewBinding implements Unbinder {
  private OfficalMsgHolder target;

  public OfficalMsgHolder_ViewBinding(OfficalMsgHolder target, View source) {
    this.target = target;

    // These lookups fail immediately if an id is missing or has the wrong view type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  public void unbind() {
    OfficalMsgHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvDesc = null;
    target.vLine = null;
  }
}
