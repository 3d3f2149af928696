/*
 * Looks up the rl_image layout into the holder's rlImage field, throwing if it is missing or is
 * not a RelativeLayout. unbind nulls the field and throws if it is repeated.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class MeImageHolder_ViewBinding implements Unbinder {
  private MeImageHolder target;

  public MeImageHolder_ViewBinding(MeImageHolder target, View source) {
    this.target = target;

    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MeImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlImage = null;
  }
}
