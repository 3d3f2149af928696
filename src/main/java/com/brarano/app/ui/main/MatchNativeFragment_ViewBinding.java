/*
 * Binds MatchNativeFragment's views. The fLayout id fills the frameLayout field and also triggers
 * onMatchClicked when tapped. tvPriceChat is bound as text. ivMatchLog only routes taps to
 * onMatchLogClicked. unbind nulls the two fields, detaches both debounced listeners, and throws if
 * the binding was already cleared.
 */
package com.brarano.app.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class MatchNativeFragment_ViewBinding implements Unbinder {
  private MatchNativeFragment target;
  /**
   * These views are kept only so that unbind can remove their click listeners; ivMatchLog has no
   * field on the fragment.
   */
  private View fLayoutView;
  private View ivMatchLogView;

  public MatchNativeFragment_ViewBinding(MatchNativeFragment target, View source) {
    this.target = target;

    View view;
    // The layout id is fLayout, but the fragment field is frameLayout. The description string
    // names the field and the handler, so a missing id reports both.
    target.frameLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.fLayout, "field 'frameLayout' and method 'onMatchClicked'"), R.id.fLayout, "field 'frameLayout'", FrameLayout.class);
    fLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onMatchClicked();
        }
    });
    target.tvPriceChat = Utils.findRequiredViewAsType(source, R.id.tvPriceChat, "field 'tvPriceChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMatchLog, "method 'onMatchLogClicked'");
    ivMatchLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onMatchLogClicked();
        }
    });
  }

  @Override
  public void unbind() {
    MatchNativeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.tvPriceChat = null;

    fLayoutView.setOnClickListener(null);
    fLayoutView = null;
    ivMatchLogView.setOnClickListener(null);
    ivMatchLogView = null;
  }
}
