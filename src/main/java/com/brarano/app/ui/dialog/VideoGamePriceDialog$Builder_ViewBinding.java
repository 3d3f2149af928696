/*
 * ButterKnife binding for VideoGamePriceDialog.Builder. It fills seven required view fields from
 * the inflated layout and clears them again in unbind. No click listeners are attached here,
 * because the builder sets the OK button and radio group listeners itself.
 */
package com.brarano.app.ui.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class VideoGamePriceDialog$Builder_ViewBinding implements Unbinder {
  private VideoGamePriceDialog.Builder target;

  @UiThread
  public VideoGamePriceDialog$Builder_ViewBinding(VideoGamePriceDialog.Builder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a mismatched layout
    // fails as soon as the builder is constructed.
    target.buttonOK = Utils.findRequiredViewAsType(source, R.id.buttonOK, "field 'buttonOK'", ImageButton.class);
    target.tv_desc_1 = Utils.findRequiredViewAsType(source, R.id.tv_desc_1, "field 'tv_desc_1'", TextView.class);
    target.tvMyPrice = Utils.findRequiredViewAsType(source, R.id.tvMyPrice, "field 'tvMyPrice'", TextView.class);
    target.tvTargetPrice = Utils.findRequiredViewAsType(source, R.id.tvTargetPrice, "field 'tvTargetPrice'", TextView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.radio_yes = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'radio_yes'", RadioButton.class);
    target.radio_no = Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'radio_no'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGamePriceDialog.Builder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonOK = null;
    target.tv_desc_1 = null;
    target.tvMyPrice = null;
    target.tvTargetPrice = null;
    target.radio_group = null;
    target.radio_yes = null;
    target.radio_no = null;
  }
}
