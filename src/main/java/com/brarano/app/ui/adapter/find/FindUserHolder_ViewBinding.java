/*
 * Assigns the six views of a FindUserHolder from its item view into the holder's fields, and nulls
 * them again on unbind.
 */
package com.brarano.app.ui.adapter.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.CCCircleImageView;
import com.vikko.im.R;

public class FindUserHolder_ViewBinding implements Unbinder {
  private FindUserHolder target;

  /**
   * Each lookup throws if the id is absent from the layout or the view is not of the given class.
   * The error message names the field.
   */
  public FindUserHolder_ViewBinding(FindUserHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CCCircleImageView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.ivChat, "field 'ivChat'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.ivFlag, "field 'ivFlag'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
  }

  @Override
  public void unbind() {
    FindUserHolder target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.ivChat = null;
    target.tvName = null;
    target.ivFlag = null;
    target.tvAge = null;
    target.tvCall = null;
  }
}
