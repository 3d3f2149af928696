/*
 * Fills MatchFragment's price text and frame layout from the inflated view and sends debounced
 * taps on ivMatchLog to onMatchLogClicked. unbind clears both fields and detaches that listener,
 * and it throws if it is called a second time.
 */
package com.brarano.app.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class MatchFragment_ViewBinding implements Unbinder {
  private MatchFragment target;
  private View ivMatchLogView;

  public MatchFragment_ViewBinding(MatchFragment target, View source) {
    this.target = target;

    target.tvPriceChat = Utils.findRequiredViewAsType(source, R.id.tvPriceChat, "field 'tvPriceChat'", TextView.class);
    target.fLayout = Utils.findRequiredViewAsType(source, R.id.fLayout, "field 'fLayout'", FrameLayout.class);
    View view;
    // ivMatchLog has no field on the fragment; the reference kept in ivMatchLogView is what lets
    // unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.ivMatchLog, "method 'onMatchLogClicked'");
    ivMatchLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onMatchLogClicked();
          throw null;
        }
    });
  }

  @Override
  public void unbind() {
    MatchFragment target = this.target;
    // target is nulled before the fields are cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPriceChat = null;
    target.fLayout = null;

    ivMatchLogView.setOnClickListener(null);
    ivMatchLogView = null;
  }
}
