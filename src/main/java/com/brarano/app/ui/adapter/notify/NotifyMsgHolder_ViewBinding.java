/*
 * Looks up each view of a NotifyMsgHolder by id in the source view and stores it in the holder's
 * fields; unbind sets those fields back to null. The holder is kept in target so unbind knows what
 * to clear.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.vikko.im.R;

public class NotifyMsgHolder_ViewBinding implements Unbinder {
  private NotifyMsgHolder target;

  public NotifyMsgHolder_ViewBinding(NotifyMsgHolder target, View source) {
    this.target = target;

    // The required lookups fail at once when an id is absent from the layout or the view has
    // another type, so every one of these seven ids must exist in the row layout.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CCCircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tvDate2, "field 'tvDate2'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    // vLine is declared as a plain View, so the untyped lookup needs no type check.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  public void unbind() {
    NotifyMsgHolder target = this.target;
    // unbind may run only once: the first call clears target, and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvDate = null;
    target.tvDate2 = null;
    target.ivImage = null;
    target.vLine = null;
  }
}
