/*
 * Assigns the six views of a Me row to MeItemHolder fields and nulls them on unbind, which throws
 * if called a second time.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class MeItemHolder_ViewBinding implements Unbinder {
  private MeItemHolder target;

  public MeItemHolder_ViewBinding(MeItemHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    // The layout id iv_new is spelled differently from the field ivNew; the description string
    // uses the field name.
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    // ivEm is a plain View, so it is fetched without a type check and any view class in the layout
    // fits.
    target.ivEm = Utils.findRequiredView(source, R.id.ivEm, "field 'ivEm'");
  }

  @Override
  public void unbind() {
    MeItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.tvValue = null;
    target.ivArrow = null;
    target.ivNew = null;
    target.ivEm = null;
  }
}
