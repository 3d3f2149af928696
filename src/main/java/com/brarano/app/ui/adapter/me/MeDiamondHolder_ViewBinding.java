/*
 * Connects a MeDiamondHolder to its item view. Five display views go into fields, and the daily
 * and withdraw areas get debounced click listeners that call the holder's onClick, which tells
 * them apart by view id. unbind reverses both steps.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class MeDiamondHolder_ViewBinding implements Unbinder {
  private MeDiamondHolder target;

  /**
   * Kept so that unbind can remove the click listeners installed here.
   */
  private View dailyView;
  private View withDrawView;

  public MeDiamondHolder_ViewBinding(final MeDiamondHolder target, View source) {
    this.target = target;

    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing rlDaily error reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.rlDaily, "field 'rlDaily' and method 'onClick'");
    target.rlDaily = Utils.castView(view, R.id.rlDaily, "field 'rlDaily'", RelativeLayout.class);
    dailyView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlWithDraw has no holder field; it is looked up only to attach the click.
    view = Utils.findRequiredView(source, R.id.rlWithDraw, "method 'onClick'");
    withDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeDiamondHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExchange = null;
    target.tvTitle = null;
    target.ivIcon = null;
    target.tvValue = null;
    target.tvCurrency = null;
    target.rlDaily = null;

    // Detaching the listeners stops these views from calling into a holder whose fields are now
    // null.
    dailyView.setOnClickListener(null);
    dailyView = null;
    withDrawView.setOnClickListener(null);
    withDrawView = null;
  }
}
