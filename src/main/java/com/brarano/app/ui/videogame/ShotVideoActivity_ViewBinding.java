/*
 * Binds ShotVideoActivity's pager field and hooks the left and right icons to the activity's click
 * methods. unbind clears the field and detaches both listeners, and it throws if called twice.
 */
package com.brarano.app.ui.videogame;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.viewpager.CCViewPager;
import com.vikko.im.R;

public class ShotVideoActivity_ViewBinding implements Unbinder {
  private ShotVideoActivity target;

  private View viewIvRight;

  private View viewIvLeft;

  public ShotVideoActivity_ViewBinding(final ShotVideoActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CCViewPager.class);
    // The icons are bound for their clicks only, with no activity field. Their views are kept here
    // so unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onIvRightClick'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onIvLeftClick'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvLeftClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShotVideoActivity target = this.target;
    // Clearing target before the rest turns a second call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;

    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
