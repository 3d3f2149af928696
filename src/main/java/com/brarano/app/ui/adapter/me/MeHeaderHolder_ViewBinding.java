/*
 * Connects a MeHeaderHolder to the header view. Seven display views are assigned to its fields,
 * and four tappable areas each get a debounced listener that calls onClickVideo, which picks the
 * listener method by the tapped view's id. unbind nulls the fields, detaches all four listeners
 * and throws if called twice.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.CCCircleImageView;
import com.vikko.im.R;

public class MeHeaderHolder_ViewBinding implements Unbinder {
  private MeHeaderHolder target;

  /**
   * Each tappable view is kept only so that unbind can remove its listener; none of them has a
   * holder field.
   */
  private View settingView;
  private View followingView;
  private View giftView;
  private View followView;

  public MeHeaderHolder_ViewBinding(final MeHeaderHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class, so the header
    // layout must contain all seven views.
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CCCircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.tvGiftValue = Utils.findRequiredViewAsType(source, R.id.tvGiftValue, "field 'tvGiftValue'", TextView.class);
    target.tvFollowValue = Utils.findRequiredViewAsType(source, R.id.tvFollowValue, "field 'tvFollowValue'", TextView.class);
    target.tvFollowingValue = Utils.findRequiredViewAsType(source, R.id.tvFollowingValue, "field 'tvFollowingValue'", TextView.class);
    View view;
    // The description names only the method, because this view is not stored on the holder.
    view = Utils.findRequiredView(source, R.id.ibSetting, "method 'onClickVideo'");
    settingView = view;
    // Every listener passes the tapped view itself, so the switch on getId in onClickVideo decides
    // whether the tap was settings, following, gift or follow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.followingLayout, "method 'onClickVideo'");
    followingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftLayout, "method 'onClickVideo'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.followLayout, "method 'onClickVideo'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideo(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeHeaderHolder target = this.target;
    // Nulling target before anything else makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHeader = null;
    target.ivHeader = null;
    target.tvNickName = null;
    target.tvID = null;
    target.tvGiftValue = null;
    target.tvFollowValue = null;
    target.tvFollowingValue = null;

    // Detaching each listener stops taps on these views from reaching the unbound holder.
    settingView.setOnClickListener(null);
    settingView = null;
    followingView.setOnClickListener(null);
    followingView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
