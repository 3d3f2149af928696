/*
 * Binds MeRankListFragment's recyclerView and refreshLayout from a source view, failing at once if
 * either id is absent or has another type. unbind nulls both fields and drops its target, so
 * calling it a second time throws IllegalStateException.
 */
package com.brarano.app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.vikko.im.R;

public class MeRankListFragment_ViewBinding implements Unbinder {
  private MeRankListFragment target;

  public MeRankListFragment_ViewBinding(MeRankListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // onCreateView configures both views right after binding, so both must be set here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
