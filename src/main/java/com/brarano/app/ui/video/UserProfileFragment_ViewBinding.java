/*
 * Binds each view of user_profile_fragment by id into the fragment's package-private fields and
 * attaches click handlers that forward to the fragment's onClick methods. Utils.findRequiredView
 * fails at once when an id is missing or has the wrong type. DebouncingOnClickListener suppresses
 * rapid repeat clicks. unbind undoes all of this: it clears the target, nulls every bound field
 * and removes the listeners, and a second call throws IllegalStateException. The fragment binds in
 * onViewCreated and unbinds in onDestroyView.
 */
package com.brarano.app.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.ui.video.view.VGGsyVideoView;
import com.vikko.im.R;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a null target means the bindings were already cleared.
   */
  private UserProfileFragment target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View commentsView;

  private View ratingBarView;

  private View avatarView;

  private View followView;

  private View chatView;

  private View giftView;

  private View shareView;

  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text only names the field in that error.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VGGsyVideoView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tv_gift_count = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    View view;
    // Views with both a field and a click method are found once, cast into the field and given a
    // listener; llComments and ratingbar both call onClickTvJudgePeopleNum.
    view = Utils.findRequiredView(source, R.id.llComments, "field 'llComments' and method 'onClickTvJudgePeopleNum'");
    target.llComments = Utils.castView(view, R.id.llComments, "field 'llComments'", LinearLayout.class);
    commentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTvJudgePeopleNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.ratingbar, "field 'ratingbar' and method 'onClickTvJudgePeopleNum'");
    target.ratingbar = Utils.castView(view, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    ratingBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTvJudgePeopleNum();
      }
    });
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tvCallTime, "field 'tvCallTime'", TextView.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tvGiftNum, "field 'tvGiftNum'", TextView.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tvCardPrice, "field 'tvCardPrice'", TextView.class);
    target.llInfoRight = Utils.findRequiredViewAsType(source, R.id.llInfoRight, "field 'llInfoRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivUserAvtar, "field 'ivUserAvtar' and method 'onClickIvUserAvtar'");
    target.ivUserAvtar = Utils.castView(view, R.id.ivUserAvtar, "field 'ivUserAvtar'", RoundedImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvUserAvtar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFollow, "field 'ivFollow' and method 'onClickIvFollow'");
    target.ivFollow = Utils.castView(view, R.id.ivFollow, "field 'ivFollow'", RelativeLayout.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvFollow();
      }
    });
    target.tv_unfollow = Utils.findRequiredViewAsType(source, R.id.tv_unfollow, "field 'tv_unfollow'", TextView.class);
    target.tv_followed = Utils.findRequiredViewAsType(source, R.id.tv_followed, "field 'tv_followed'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rvVideos, "field 'rvVideos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llChat, "field 'llChat' and method 'onClickChat'");
    target.llChat = Utils.castView(view, R.id.llChat, "field 'llChat'", LinearLayout.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.llGift, "field 'llGift' and method 'onClickTvGiftNum'");
    target.llGift = Utils.castView(view, R.id.llGift, "field 'llGift'", LinearLayout.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTvGiftNum();
      }
    });
    // llShare has no field in the fragment; only its click reaches onClickShare.
    view = Utils.findRequiredView(source, R.id.llShare, "method 'onClickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileFragment target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, which is why its view code checks
    // viewBound or null before touching them.
    target.videoView = null;
    target.llInfo = null;
    target.tvName = null;
    target.tv_gift_count = null;
    target.tv_id = null;
    target.tvLocation = null;
    target.tvIntro = null;
    target.llComments = null;
    target.ratingbar = null;
    target.tvCallTime = null;
    target.tvGiftNum = null;
    target.tvCardPrice = null;
    target.llInfoRight = null;
    target.ivUserAvtar = null;
    target.ivFollow = null;
    target.tv_unfollow = null;
    target.tv_followed = null;
    target.rlVideo = null;
    target.rvVideos = null;
    target.llChat = null;
    target.llGift = null;

    // Listeners are removed so the detached views no longer call into the fragment.
    commentsView.setOnClickListener(null);
    commentsView = null;
    ratingBarView.setOnClickListener(null);
    ratingBarView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    followView.setOnClickListener(null);
    followView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
