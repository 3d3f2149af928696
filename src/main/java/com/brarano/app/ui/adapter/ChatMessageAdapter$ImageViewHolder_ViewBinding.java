/*
 * Resolves the ten views of an image message row, including the msgImg thumbnail, into a
 * ChatMessageAdapter.ImageViewHolder and clears them on unbind. Construction must come first.
 * unbind swaps the stored holder for null before clearing its fields, so calling it twice throws
 * instead of running again.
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

import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private ChatMessageAdapter.ImageViewHolder target;

  @UiThread
  public ChatMessageAdapter$ImageViewHolder_ViewBinding(ChatMessageAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    // Every lookup below searches source by id and casts to the field's class. It throws an
    // exception that names the field when the view is missing or of another class.
    target.msgtimer = Utils.findRequiredViewAsType(source, R.id.msgtimer, "field 'msgtimer'", TextView.class);
    target.msgtimerView = Utils.findRequiredViewAsType(source, R.id.msgtimer_view, "field 'msgtimerView'", LinearLayout.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.msgImg = Utils.findRequiredViewAsType(source, R.id.msgImg, "field 'msgImg'", ImageView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    target.msgstatus = Utils.findRequiredViewAsType(source, R.id.msgstatus, "field 'msgstatus'", TextView.class);
    target.msgStatusProgress = Utils.findRequiredViewAsType(source, R.id.msg_status_progress, "field 'msgStatusProgress'", ProgressBar.class);
    target.rlMsgStatus = Utils.findRequiredViewAsType(source, R.id.rl_msg_status, "field 'rlMsgStatus'", RelativeLayout.class);
    target.chatlistitem = Utils.findRequiredViewAsType(source, R.id.chatlistitem, "field 'chatlistitem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgtimer = null;
    target.msgtimerView = null;
    target.userHead = null;
    target.vip = null;
    target.msgImg = null;
    target.contentView = null;
    target.msgstatus = null;
    target.msgStatusProgress = null;
    target.rlMsgStatus = null;
    target.chatlistitem = null;
  }
}
