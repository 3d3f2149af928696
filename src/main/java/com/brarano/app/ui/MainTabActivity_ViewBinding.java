/*
 * Fills MainTabActivity's five view fields from a source view and empties them again on unbind.
 * Each lookup in the constructor requires the id to be present and of the named type, so a layout
 * that lacks one fails at bind time rather than later at first use. unbind nulls the same fields
 * and works only once: it clears its own target first, so a second call throws
 * IllegalStateException.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.RedDotRadioButton;
import com.vikko.im.R;

public class MainTabActivity_ViewBinding implements Unbinder {
  private MainTabActivity target;

  public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.clipCcontainer = Utils.findRequiredViewAsType(source, R.id.clipCcontainer, "field 'clipCcontainer'", FrameLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rbMessage = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'rbMessage'", RedDotRadioButton.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.clipCcontainer = null;
    target.radioGroup = null;
    target.rbMessage = null;
    target.rlBottom = null;
  }
}
