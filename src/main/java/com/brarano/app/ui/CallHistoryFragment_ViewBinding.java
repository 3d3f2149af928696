/*
 * Binds CallHistoryFragment's list, refresh layout, empty view and OK button from a source tree
 * and routes OK clicks to btnOKOnClick. unbind nulls these fields and detaches the click listener.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;
import com.vikko.im.R;

public class CallHistoryFragment_ViewBinding implements Unbinder {
  private CallHistoryFragment target;

  private View btnOKView;

  public CallHistoryFragment_ViewBinding(final CallHistoryFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of these ids fails here instead of leaving
    // a null field for the fragment.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CCRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'btnOKOnClick'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", Button.class);
    // The OK view is kept so unbind can remove its listener after the fragment's field is cleared.
    btnOKView = view;
    // Debounced, so a quick double tap does not send the same delete request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOKOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CallHistoryFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlEmpty = null;
    target.btnOK = null;

    // Detaching the listener stops clicks after unbind from calling into the fragment.
    btnOKView.setOnClickListener(null);
    btnOKView = null;
  }
}
