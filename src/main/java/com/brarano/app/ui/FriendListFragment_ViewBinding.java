/*
 * Connects a FriendListFragment to its layout. The constructor finds the search row, list, OK
 * button, index bar and empty-state layout in the source view, stores them in the fragment's
 * fields, and sends clicks on the search row and the OK button to the fragment. unbind undoes this
 * once.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.QuickIndexBar;
import com.vikko.im.R;

public class FriendListFragment_ViewBinding implements Unbinder {
  private FriendListFragment target;

  /**
   * Held apart from the fragment's fields so that unbind can still detach the click listeners
   * after those fields are nulled.
   */
  private View viewSearchLayout;

  private View viewBtnOK;

  @UiThread
  public FriendListFragment_ViewBinding(final FriendListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source, so a layout lacking any of
    // these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    viewSearchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'btnOKOnClick'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", Button.class);
    viewBtnOK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOKOnClick();
      }
    });
    target.quickIndexBar = Utils.findRequiredViewAsType(source, R.id.quickIndexBar, "field 'quickIndexBar'", QuickIndexBar.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FriendListFragment target = this.target;
    // A second call throws. target is nulled before the fields are cleared, so only the first call
    // does the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLayout = null;
    target.recyclerView = null;
    target.btnOK = null;
    target.quickIndexBar = null;
    target.rlEmpty = null;

    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
    viewBtnOK.setOnClickListener(null);
    viewBtnOK = null;
  }
}
