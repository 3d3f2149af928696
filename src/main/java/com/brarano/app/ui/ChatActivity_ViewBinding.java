/*
 * Looks up ChatActivity's views in a source view hierarchy by resource id, stores them in the
 * activity's fields, and sends clicks on eight of them to the activity's single onViewClicked
 * handler. Every lookup happens in the constructor, and a missing id or a wrong view type fails
 * there through Butterknife's Utils, so the layout must hold every id listed. Each clickable view
 * is also kept in a private field of this binding so unbind can detach its listener. unbind nulls
 * the activity's fields and those listeners, and it may run only once for each binding.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.ui.widget.KeyboardLayout;
import com.vikko.im.R;

public class ChatActivity_ViewBinding implements Unbinder {

  /**
   * The activity whose fields are filled. It becomes null in unbind, which is how a second unbind
   * call is detected.
   */
  private ChatActivity target;

  /**
   * This field and the seven View fields below keep each clickable view. unbind can then clear its
   * listener even after the activity's own field for that view has been nulled.
   */
  private View btnBackView;

  private View sendmsgView;

  private View btnTranslateView;

  private View btnCallView;

  private View btnVideoView;

  private View btnVipView;

  private View giftLayoutView;

  private View btnRightView;

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView followed by castView. The untyped View receives the
    // listener and the cast one goes into the activity field. The description string ends up in
    // the exception message if the lookup or the cast fails.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener passes the clicked view to onViewClicked. All eight clickable views
    // call that same method, so the activity has to tell them apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which looks up and casts in one
    // step.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sendmsg, "field 'sendmsg' and method 'onViewClicked'");
    target.sendmsg = Utils.castView(view, R.id.sendmsg, "field 'sendmsg'", TextView.class);
    sendmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputmsg = Utils.findRequiredViewAsType(source, R.id.inputmsg, "field 'inputmsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnTranslate, "field 'btnTranslate' and method 'onViewClicked'");
    target.btnTranslate = Utils.castView(view, R.id.btnTranslate, "field 'btnTranslate'", ImageView.class);
    btnTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recordView is stored as a plain View with no cast, so any view type under recode_view is
    // accepted.
    target.recordView = Utils.findRequiredView(source, R.id.recode_view, "field 'recordView'");
    target.dialogImg = Utils.findRequiredViewAsType(source, R.id.dialog_img, "field 'dialogImg'", ImageView.class);
    target.dialogImgCancel = Utils.findRequiredViewAsType(source, R.id.dialog_img_cancel, "field 'dialogImgCancel'", ImageView.class);
    target.dialogCloseImg = Utils.findRequiredViewAsType(source, R.id.dialog_close_img, "field 'dialogCloseImg'", ImageView.class);
    target.dialogRecText = Utils.findRequiredViewAsType(source, R.id.dialog_rec_text, "field 'dialogRecText'", TextView.class);
    // The pull-to-refresh container must be a BGARefreshLayout, or the cast fails at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", ImageView.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btn_video, "field 'btnVideo'", ImageView.class);
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vip, "field 'btnVip' and method 'onViewClicked'");
    target.btnVip = Utils.castView(view, R.id.btn_vip, "field 'btnVip'", ImageView.class);
    btnVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // giftContent and giftLayout are separate ids. Only gift_layout gets a click listener.
    target.giftContent = Utils.findRequiredViewAsType(source, R.id.gift_content, "field 'giftContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.gift_layout, "field 'giftLayout' and method 'onViewClicked'");
    target.giftLayout = Utils.castView(view, R.id.gift_layout, "field 'giftLayout'", RelativeLayout.class);
    giftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // chatmenubar must be the project's KeyboardLayout widget in the layout, or the cast here
    // throws.
    target.chatmenubar = Utils.findRequiredViewAsType(source, R.id.chatmenubar, "field 'chatmenubar'", KeyboardLayout.class);
    target.top_tip_bar = Utils.findRequiredViewAsType(source, R.id.top_tip_bar, "field 'top_tip_bar'", RelativeLayout.class);
    target.btn_top_bar = Utils.findRequiredViewAsType(source, R.id.btn_top_bar, "field 'btn_top_bar'", TextView.class);
    target.tv_top_bar = Utils.findRequiredViewAsType(source, R.id.tv_top_bar, "field 'tv_top_bar'", TextView.class);
    target.flVip = Utils.findRequiredViewAsType(source, R.id.flVip, "field 'flVip'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any ChatActivity code that uses these fields would throw
    // NullPointerException, so view access must stop before unbind.
    target.btnBack = null;
    target.titleText = null;
    target.recyclerView = null;
    target.sendmsg = null;
    target.inputmsg = null;
    target.btnTranslate = null;
    target.recordView = null;
    target.dialogImg = null;
    target.dialogImgCancel = null;
    target.dialogCloseImg = null;
    target.dialogRecText = null;
    target.refreshLayout = null;
    target.btnCall = null;
    target.btnVideo = null;
    target.btnVip = null;
    target.giftContent = null;
    target.giftLayout = null;
    target.btnRight = null;
    target.chatmenubar = null;
    target.top_tip_bar = null;
    target.btn_top_bar = null;
    target.tv_top_bar = null;
    target.flVip = null;

    // Each anonymous listener captures target. Removing the listeners means the views no longer
    // reach the activity through them.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    sendmsgView.setOnClickListener(null);
    sendmsgView = null;
    btnTranslateView.setOnClickListener(null);
    btnTranslateView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btnVipView.setOnClickListener(null);
    btnVipView = null;
    giftLayoutView.setOnClickListener(null);
    giftLayoutView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
