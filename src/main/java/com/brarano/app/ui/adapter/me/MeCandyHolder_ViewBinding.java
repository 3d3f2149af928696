/*
 * Binds the tvSocoNum text view of a MeCandyHolder and nulls it on unbind. The lookup throws if
 * the layout lacks the view or it is not a TextView.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class MeCandyHolder_ViewBinding implements Unbinder {
  private MeCandyHolder target;

  public MeCandyHolder_ViewBinding(MeCandyHolder target, View source) {
    this.target = target;

    target.tvSocoNum = Utils.findRequiredViewAsType(source, R.id.tvSocoNum, "field 'tvSocoNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MeCandyHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSocoNum = null;
  }
}
