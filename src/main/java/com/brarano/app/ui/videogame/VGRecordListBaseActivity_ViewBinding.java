/*
 * Binds VGRecordListBaseActivity's view fields to views in the inflated layout and wires two click
 * handlers. The constructor looks up each view by id in source and assigns it straight into the
 * target's package-private fields. The back and right buttons each get a debounced listener that
 * calls a target method, and the clicked views are kept here so unbind can detach those listeners.
 * unbind nulls every field it set and may be called only once.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.vikko.im.R;

public class VGRecordListBaseActivity_ViewBinding implements Unbinder {
  private VGRecordListBaseActivity target;

  private View viewBtnRight;

  private View viewBtnBack;

  public VGRecordListBaseActivity_ViewBinding(final VGRecordListBaseActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw an IllegalStateException naming the quoted field when
    // the id is missing or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'rlEmpty'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.right_text_button, "field 'tvRight'", TextView.class);
    // The view is found untyped first because it serves both as the typed field and as the click
    // target; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'btnRightOnClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    viewBtnRight = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a double tap calls btnRightOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRightOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    VGRecordListBaseActivity target = this.target;
    // A second unbind, or one after the target was cleared, is rejected instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlEmpty = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.btnBack = null;

    // The listeners are removed through the references kept here, since the target's fields were
    // already cleared above.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
