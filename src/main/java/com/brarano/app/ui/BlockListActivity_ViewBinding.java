/*
 * Binds BlockListActivity's back button, title and list views from a source tree and routes back
 * clicks to onViewClicked. unbind clears the fields and the click listener.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class BlockListActivity_ViewBinding implements Unbinder {
  private BlockListActivity target;

  private View btnBackView;

  public BlockListActivity_ViewBinding(final BlockListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without btn_back fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // The view is kept so unbind can still remove the listener after the activity's field is
    // nulled.
    btnBackView = view;
    // Rapid repeat taps are debounced, so finish is not requested twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlockListActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.titleText = null;
    target.recyclerView = null;

    // Removing the listener stops a late click from reaching the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
