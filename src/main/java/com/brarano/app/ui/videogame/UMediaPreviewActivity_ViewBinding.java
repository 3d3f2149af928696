/*
 * Binds UMediaPreviewActivity's pager field and sends left-icon clicks to onClickIvLeft, which
 * closes the screen. unbind clears the field and the listener, and it throws if repeated.
 */
package com.brarano.app.ui.videogame;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.viewpager.CCViewPager;
import com.vikko.im.R;

public class UMediaPreviewActivity_ViewBinding implements Unbinder {
  private UMediaPreviewActivity target;

  private View viewIvLeft;

  public UMediaPreviewActivity_ViewBinding(final UMediaPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CCViewPager.class);
    // The icon has no activity field; its view is kept here only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onClickIvLeft'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvLeft();
      }
    });
  }

  @Override
  public void unbind() {
    UMediaPreviewActivity target = this.target;
    // Nulling target first makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
