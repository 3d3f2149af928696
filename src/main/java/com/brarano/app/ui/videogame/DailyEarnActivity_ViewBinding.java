/*
 * Connects DailyEarnActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields and attaches click listeners that all call onClickBack. The clickable
 * views are also kept in this object's own fields. This lets unbind, which may run at most once
 * after construction, remove their listeners and clear every reference, both on the activity and
 * here.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vikko.im.R;

public class DailyEarnActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the bindings count as cleared.
   */
  private DailyEarnActivity target;

  /**
   * These seven fields keep the clickable views only so unbind can detach their listeners. For
   * rlMatch and rlMissedCall they are the only references, since the activity has no fields for
   * them.
   */
  private View rlAnswerView;

  private View rlGiftView;

  private View rlPrivateView;

  private View ivBackView;

  private View ivTipsView;

  private View rlMatchView;

  private View rlMissedCallView;

  public DailyEarnActivity_ViewBinding(DailyEarnActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws an exception naming the field when source has no
    // view with that id or the view has another type. A layout change therefore fails here rather
    // than as a null later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nesView = Utils.findRequiredViewAsType(source, R.id.nesView, "field 'nesView'", NestedScrollView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.tvAnswerRate = Utils.findRequiredViewAsType(source, R.id.tvAnswerRate, "field 'tvAnswerRate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvEc = Utils.findRequiredViewAsType(source, R.id.tvEc, "field 'tvEc'", TextView.class);
    target.tvTopGiftNum = Utils.findRequiredViewAsType(source, R.id.tvTopGiftNum, "field 'tvTopGiftNum'", TextView.class);
    target.tvDailyMiss = Utils.findRequiredViewAsType(source, R.id.tvDailyMiss, "field 'tvDailyMiss'", TextView.class);
    target.tvICCallNum = Utils.findRequiredViewAsType(source, R.id.tvICCallNum, "field 'tvICCallNum'", TextView.class);
    target.tvAcNum = Utils.findRequiredViewAsType(source, R.id.tvAcNum, "field 'tvAcNum'", TextView.class);
    target.tvAcDiamond = Utils.findRequiredViewAsType(source, R.id.tvAcDiamond, "field 'tvAcDiamond'", TextView.class);
    target.tvMsNum = Utils.findRequiredViewAsType(source, R.id.tvMsNum, "field 'tvMsNum'", TextView.class);
    target.tvMsDiamond = Utils.findRequiredViewAsType(source, R.id.tvMsDiamond, "field 'tvMsDiamond'", TextView.class);
    target.tvAsRate = Utils.findRequiredViewAsType(source, R.id.tvAsRate, "field 'tvAsRate'", TextView.class);
    target.tvGfNum = Utils.findRequiredViewAsType(source, R.id.tvGfNum, "field 'tvGfNum'", TextView.class);
    target.tvGfDiamond = Utils.findRequiredViewAsType(source, R.id.tvGfDiamond, "field 'tvGfDiamond'", TextView.class);
    target.tvPvNum = Utils.findRequiredViewAsType(source, R.id.tvPvNum, "field 'tvPvNum'", TextView.class);
    target.tvPvDiamond = Utils.findRequiredViewAsType(source, R.id.tvPvDiamond, "field 'tvPvDiamond'", TextView.class);
    target.llTabs = Utils.findRequiredViewAsType(source, R.id.llTabs, "field 'llTabs'", LinearLayout.class);
    View view;
    // Each clickable view is found once, cast into the activity field, saved for unbind and given
    // a listener. The description string names both the field and the method in any error.
    view = Utils.findRequiredView(source, R.id.rlAnswer, "field 'rlAnswer' and method 'onClickBack'");
    target.rlAnswer = Utils.castView(view, R.id.rlAnswer, "field 'rlAnswer'", RelativeLayout.class);
    rlAnswerView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly. It passes the
    // clicked view to onClickBack, which dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tvAnswerNum, "field 'tvAnswerNum'", TextView.class);
    target.tvAnswerDiamond = Utils.findRequiredViewAsType(source, R.id.tvAnswerDiamond, "field 'tvAnswerDiamond'", TextView.class);
    target.vAnswerLine = Utils.findRequiredView(source, R.id.vAnswerLine, "field 'vAnswerLine'");
    view = Utils.findRequiredView(source, R.id.rlGift, "field 'rlGift' and method 'onClickBack'");
    target.rlGift = Utils.castView(view, R.id.rlGift, "field 'rlGift'", RelativeLayout.class);
    rlGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tvGift, "field 'tvGift'", TextView.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tvGiftNum, "field 'tvGiftNum'", TextView.class);
    target.tvGiftDiamond = Utils.findRequiredViewAsType(source, R.id.tvGiftDiamond, "field 'tvGiftDiamond'", TextView.class);
    target.vGiftLine = Utils.findRequiredView(source, R.id.vGiftLine, "field 'vGiftLine'");
    view = Utils.findRequiredView(source, R.id.rlPrivate, "field 'rlPrivate' and method 'onClickBack'");
    target.rlPrivate = Utils.castView(view, R.id.rlPrivate, "field 'rlPrivate'", RelativeLayout.class);
    rlPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tvPrivate, "field 'tvPrivate'", TextView.class);
    target.vPrivateLine = Utils.findRequiredView(source, R.id.vPrivateLine, "field 'vPrivateLine'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.vTop = Utils.findRequiredView(source, R.id.vTop, "field 'vTop'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTips, "field 'ivTips' and method 'onClickBack'");
    target.ivTips = Utils.castView(view, R.id.ivTips, "field 'ivTips'", ImageView.class);
    ivTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.tvMatchNum = Utils.findRequiredViewAsType(source, R.id.tvMatchNum, "field 'tvMatchNum'", TextView.class);
    target.tvMatchDiamond = Utils.findRequiredViewAsType(source, R.id.tvMatchDiamond, "field 'tvMatchDiamond'", TextView.class);
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.tvMatch, "field 'tvMatch'", TextView.class);
    target.vMatchLine = Utils.findRequiredView(source, R.id.vMatchLine, "field 'vMatchLine'");
    // rlMatch and rlMissedCall are looked up only to receive click listeners; their description
    // strings name just the method.
    view = Utils.findRequiredView(source, R.id.rlMatch, "method 'onClickBack'");
    rlMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMissedCall, "method 'onClickBack'");
    rlMissedCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailyEarnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above fails on any later call, even if
    // the rest of this method throws.
    this.target = null;

    // Afterwards the activity holds no views from the bound layout, and any later use of these
    // fields in the activity finds null.
    target.refreshLayout = null;
    target.nesView = null;
    target.llTitle = null;
    target.tvAnswerRate = null;
    target.tvNum = null;
    target.tvEc = null;
    target.tvTopGiftNum = null;
    target.tvDailyMiss = null;
    target.tvICCallNum = null;
    target.tvAcNum = null;
    target.tvAcDiamond = null;
    target.tvMsNum = null;
    target.tvMsDiamond = null;
    target.tvAsRate = null;
    target.tvGfNum = null;
    target.tvGfDiamond = null;
    target.tvPvNum = null;
    target.tvPvDiamond = null;
    target.llTabs = null;
    target.rlAnswer = null;
    target.tvAnswer = null;
    target.tvAnswerNum = null;
    target.tvAnswerDiamond = null;
    target.vAnswerLine = null;
    target.rlGift = null;
    target.tvGift = null;
    target.tvGiftNum = null;
    target.tvGiftDiamond = null;
    target.vGiftLine = null;
    target.rlPrivate = null;
    target.tvPrivate = null;
    target.vPrivateLine = null;
    target.recyclerView = null;
    target.vTop = null;
    target.ivBack = null;
    target.ivTips = null;
    target.tvMatchNum = null;
    target.tvMatchDiamond = null;
    target.tvMatch = null;
    target.vMatchLine = null;

    // Each listener is an anonymous class that captured the activity, so removing it drops the
    // view's link back to the activity. The saved field is cleared right after.
    rlAnswerView.setOnClickListener(null);
    rlAnswerView = null;
    rlGiftView.setOnClickListener(null);
    rlGiftView = null;
    rlPrivateView.setOnClickListener(null);
    rlPrivateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
    rlMatchView.setOnClickListener(null);
    rlMatchView = null;
    rlMissedCallView.setOnClickListener(null);
    rlMissedCallView = null;
  }
}
