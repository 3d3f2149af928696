/*
 * Connects BaseVideoRecyclerFragment's four view fields to views in the inflated layout and routes
 * clicks on the card_content container to onClickCardContent; unbind reverses all of it.
 */
package com.brarano.app.ui.video.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vikko.im.R;

public class BaseVideoRecyclerFragment_ViewBinding implements Unbinder {
  private BaseVideoRecyclerFragment target;

  private View viewCardContent;

  public BaseVideoRecyclerFragment_ViewBinding(final BaseVideoRecyclerFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or the view has the wrong type, so the layout
    // must contain all four views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.card_content, "field 'cardContent' and method 'onClickCardContent'");
    target.cardContent = Utils.castView(view, R.id.card_content, "field 'cardContent'", FrameLayout.class);
    viewCardContent = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap hides the card overlay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCardContent();
      }
    });
    target.flVip = Utils.findRequiredViewAsType(source, R.id.flVip, "field 'flVip'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseVideoRecyclerFragment target = this.target;
    // Unbinding twice throws; the fragment nulls its Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.cardContent = null;
    target.flVip = null;

    // The listener is removed so the view no longer refers back to the fragment.
    viewCardContent.setOnClickListener(null);
    viewCardContent = null;
  }
}
