/*
 * Binds a FindFragment's views from an inflated layout and sends taps on six of them to the
 * fragment's handler methods; unbind later tears all of this down. The constructor looks up each
 * required id in source and casts it where a typed field needs it. Every clickable view is also
 * kept in a private field, so that unbind can remove its listener. unbind may run only once; after
 * it, the fragment's bound fields are null and the stored views have no listeners.
 */
package com.brarano.app.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. unbind sets it to null, which also marks the binding as
   * spent.
   */
  private FindFragment target;
  /**
   * These views are kept only so that unbind can detach their click listeners. tab_hot and tab_new
   * have no field on the fragment, so these references are the only handle on them.
   */
  private View ibSearchView;
  private View ibMoreView;
  private View ibMatchView;
  private View tabMatchView;
  private View tabHotView;
  private View tabNewView;

  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rlBar, "field 'rlBar'", RelativeLayout.class);
    View view;
    // findRequiredView throws if the id is missing, using the description string in its message.
    // castView then checks the type. The same view is also given the click listener below.
    target.ibSearch = Utils.castView(view = Utils.findRequiredView(source, R.id.ibSearch, "field 'ibSearch' and method 'onIbSearchClick'"), R.id.ibSearch, "field 'ibSearch'", ImageButton.class);
    ibSearchView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // runs its re-enable post, so a rapid double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onIbSearchClick();
        }
    });
    // tvHot is cast to ImageView, while the other tab labels are TextViews. The layout must
    // declare this id as an image view, or the cast fails at bind time.
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tvHot, "field 'tvHot'", ImageView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.tvMatch, "field 'tvMatch'", TextView.class);
    target.ibMore = Utils.castView(view = Utils.findRequiredView(source, R.id.ibMore, "field 'ibMore' and method 'onIbMoreClick'"), R.id.ibMore, "field 'ibMore'", ImageButton.class);
    ibMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onIbMoreClick();
        }
    });
    target.ibMatch = Utils.castView(view = Utils.findRequiredView(source, R.id.ibMatch, "field 'ibMatch' and method 'onIbMatchClick'"), R.id.ibMatch, "field 'ibMatch'", ImageButton.class);
    ibMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onIbMatchClick();
        }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // tab_match is bound as a plain View, so no type check is made. It is both stored in tabMatch
    // and made clickable.
    view = Utils.findRequiredView(source, R.id.tab_match, "field 'tabMatch' and method 'onClickMatch'");
    target.tabMatch = view;
    tabMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickMatch();
        }
    });
    // tab_hot and tab_new are bound only for clicks and set no fragment field.
    view = Utils.findRequiredView(source, R.id.tab_hot, "method 'onClickHot'");
    tabHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickHot();
        }
    });
    view = Utils.findRequiredView(source, R.id.tab_new, "method 'onClickNew'");
    tabNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickNew();
        }
    });
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // target is cleared just below, so any repeat call reaches this check and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBar = null;
    target.ibSearch = null;
    target.tvHot = null;
    target.tvNew = null;
    target.tvMatch = null;
    target.ibMore = null;
    target.ibMatch = null;
    target.flContainer = null;
    target.viewpager = null;
    target.tabMatch = null;

    // Each anonymous listener captured target, so removing the listeners drops the views' hold on
    // the fragment.
    ibSearchView.setOnClickListener(null);
    ibSearchView = null;
    ibMoreView.setOnClickListener(null);
    ibMoreView = null;
    ibMatchView.setOnClickListener(null);
    ibMatchView = null;
    tabMatchView.setOnClickListener(null);
    tabMatchView = null;
    tabHotView.setOnClickListener(null);
    tabHotView = null;
    tabNewView.setOnClickListener(null);
    tabNewView = null;
  }
}
