/*
 * Binds CountryCodeActivity's list, index bar, title bar and back button from a source view by
 * resource id. Back-button clicks go to the activity's onClick with the clicked view. A missing id
 * or wrong view type fails in the constructor. unbind clears the fields and the listener, and
 * throws if the binding was already cleared.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.QuickIndexBar;
import com.vikko.im.R;

public class CountryCodeActivity_ViewBinding implements Unbinder {
  private CountryCodeActivity target;

  private View btnBackView;

  public CountryCodeActivity_ViewBinding(final CountryCodeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.quickIndexBar = Utils.findRequiredViewAsType(source, R.id.quickIndexBar, "field 'quickIndexBar'", QuickIndexBar.class);
    target.rightTextButton = Utils.findRequiredViewAsType(source, R.id.right_text_button, "field 'rightTextButton'", TextView.class);
    // onClick receives the clicked view and checks its id, so btn_back's id has to match the case
    // there.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // common_title_child is looked up by R.id.title, not by an id with the field's name.
    target.common_title_child = Utils.findRequiredViewAsType(source, R.id.title, "field 'common_title_child'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CountryCodeActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.quickIndexBar = null;
    target.rightTextButton = null;
    target.btnBack = null;
    target.common_title_child = null;

    // Clearing the listener drops its reference to the activity before the view field is released.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
