/*
 * Binds the twelve views of a text message row into ChatMessageAdapter.TextViewHolder. These cover
 * the message and translation texts, the avatar and VIP badge, the time label, the status views
 * and the LinearLayoutCompat around the text. The constructor resolves them by id from the
 * inflated row. unbind forgets the holder and nulls each field, and it fails if called a second
 * time.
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
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageAdapter$TextViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that receives the views; null once unbind has run.
   */
  private ChatMessageAdapter.TextViewHolder target;

  /**
   * The same holder serves both the own-side and the other-side text layouts, so both must contain
   * every id below with the listed class, or construction throws.
   */
  @UiThread
  public ChatMessageAdapter$TextViewHolder_ViewBinding(ChatMessageAdapter.TextViewHolder target,
      View source) {
    this.target = target;

    target.msgtimer = Utils.findRequiredViewAsType(source, R.id.msgtimer, "field 'msgtimer'", TextView.class);
    target.msgtimerView = Utils.findRequiredViewAsType(source, R.id.msgtimer_view, "field 'msgtimerView'", LinearLayout.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    // The fully qualified android.widget.TextView names the same class as the imported TextView.
    target.msgtext = Utils.findRequiredViewAsType(source, R.id.msgtext, "field 'msgtext'", android.widget.TextView.class);
    target.translateText = Utils.findRequiredViewAsType(source, R.id.translateText, "field 'translateText'", android.widget.TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    target.msgstatus = Utils.findRequiredViewAsType(source, R.id.msgstatus, "field 'msgstatus'", TextView.class);
    target.msgStatusProgress = Utils.findRequiredViewAsType(source, R.id.msg_status_progress, "field 'msgStatusProgress'", ProgressBar.class);
    target.rlMsgStatus = Utils.findRequiredViewAsType(source, R.id.rl_msg_status, "field 'rlMsgStatus'", RelativeLayout.class);
    target.chatlistitem = Utils.findRequiredViewAsType(source, R.id.chatlistitem, "field 'chatlistitem'", RelativeLayout.class);
    // text_content must be a LinearLayoutCompat for the cast to succeed.
    target.text_content = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'text_content'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.TextViewHolder target = this.target;
    // Guards against releasing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgtimer = null;
    target.msgtimerView = null;
    target.userHead = null;
    target.vip = null;
    target.msgtext = null;
    target.translateText = null;
    target.contentView = null;
    target.msgstatus = null;
    target.msgStatusProgress = null;
    target.rlMsgStatus = null;
    target.chatlistitem = null;
    target.text_content = null;
  }
}
