/*
 * Binds the seventeen views of the sender-side private-video row into
 * ChatMessageAdapter.PrivateVideoMeViewHolder. These are the time label, avatar, VIP badge,
 * rounded preview image and its overlays, price text, download controls and status views. The
 * constructor looks each one up by id in the inflated row. unbind releases them all and must
 * follow the constructor exactly once.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageAdapter$PrivateVideoMeViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as released.
   */
  private ChatMessageAdapter.PrivateVideoMeViewHolder target;

  /**
   * source must hold every id below with a view of the listed class. A missing or mismatched view
   * aborts construction with an exception naming the field.
   */
  @UiThread
  public ChatMessageAdapter$PrivateVideoMeViewHolder_ViewBinding(
      ChatMessageAdapter.PrivateVideoMeViewHolder target, View source) {
    this.target = target;

    target.msgtimer = Utils.findRequiredViewAsType(source, R.id.msgtimer, "field 'msgtimer'", TextView.class);
    target.msgtimerView = Utils.findRequiredViewAsType(source, R.id.msgtimer_view, "field 'msgtimerView'", LinearLayout.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    // Needs a RoundedImageView at this id, because the cast targets that class and a plain
    // ImageView would fail it.
    target.videoPreviewImg = Utils.findRequiredViewAsType(source, R.id.video_preview_img, "field 'videoPreviewImg'", RoundedImageView.class);
    target.videoPreviewPall = Utils.findRequiredViewAsType(source, R.id.video_preview_pall, "field 'videoPreviewPall'", ImageView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
    target.msgVideoPreview = Utils.findRequiredViewAsType(source, R.id.msgVideoPreview, "field 'msgVideoPreview'", RelativeLayout.class);
    // tvPrice exists only in this binding; the adapter writes the current price total into it.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.videoDownloadClose = Utils.findRequiredViewAsType(source, R.id.video_download_close, "field 'videoDownloadClose'", ImageView.class);
    target.videoDownloadPb = Utils.findRequiredViewAsType(source, R.id.video_download_pb, "field 'videoDownloadPb'", ProgressBar.class);
    target.msgVideoPbView = Utils.findRequiredViewAsType(source, R.id.msgVideoPbView, "field 'msgVideoPbView'", RelativeLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    target.msgstatus = Utils.findRequiredViewAsType(source, R.id.msgstatus, "field 'msgstatus'", TextView.class);
    target.msgStatusProgress = Utils.findRequiredViewAsType(source, R.id.msg_status_progress, "field 'msgStatusProgress'", ProgressBar.class);
    target.rlMsgStatus = Utils.findRequiredViewAsType(source, R.id.rl_msg_status, "field 'rlMsgStatus'", RelativeLayout.class);
    // This row uses the chatlistitem2 id, where the text, voice, image and call rows use
    // chatlistitem.
    target.chatlistitem2 = Utils.findRequiredViewAsType(source, R.id.chatlistitem2, "field 'chatlistitem2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.PrivateVideoMeViewHolder target = this.target;
    // A repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the holder outlive the row without keeping its views reachable.
    target.msgtimer = null;
    target.msgtimerView = null;
    target.userHead = null;
    target.vip = null;
    target.videoPreviewImg = null;
    target.videoPreviewPall = null;
    target.ivBtn = null;
    target.msgVideoPreview = null;
    target.tvPrice = null;
    target.videoDownloadClose = null;
    target.videoDownloadPb = null;
    target.msgVideoPbView = null;
    target.contentView = null;
    target.msgstatus = null;
    target.msgStatusProgress = null;
    target.rlMsgStatus = null;
    target.chatlistitem2 = null;
  }
}
