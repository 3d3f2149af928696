/*
 * Binds the fragment's views when it is constructed: it looks up each required view in the
 * inflated layout, casts it and stores it on the fragment, and routes ibToUp clicks to
 * onIbToUpClick through a debouncing listener. unbind reverses this and may be called only once.
 */
package com.brarano.app.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.ui.widget.banner.BannerView;
import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;
import com.vikko.im.R;

public class BaseFindFragment_ViewBinding implements Unbinder {
  private BaseFindFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's field has
   * been cleared.
   */
  private View ibToUpView;

  public BaseFindFragment_ViewBinding(final BaseFindFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CCRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibToUp, "field 'ibToUp' and method 'onIbToUpClick'");
    target.ibToUp = Utils.castView(view, R.id.ibToUp, "field 'ibToUp'", ImageView.class);
    ibToUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbToUpClick();
      }
    });
    target.bvBanner = Utils.findRequiredViewAsType(source, R.id.bvBanner, "field 'bvBanner'", BannerView.class);
  }

  @Override
  public void unbind() {
    BaseFindFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ibToUp = null;
    target.bvBanner = null;

    ibToUpView.setOnClickListener(null);
    ibToUpView = null;
  }
}
