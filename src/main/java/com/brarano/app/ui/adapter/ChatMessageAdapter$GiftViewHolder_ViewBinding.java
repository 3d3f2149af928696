/*
 * Fills the four fields of a ChatMessageAdapter.GiftViewHolder (name text, content text, avatar
 * and gift image) from views in the inflated row. unbind clears them again after first dropping
 * the holder reference.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageAdapter$GiftViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.GiftViewHolder target;

  @UiThread
  public ChatMessageAdapter$GiftViewHolder_ViewBinding(ChatMessageAdapter.GiftViewHolder target,
      View source) {
    this.target = target;

    // Any id absent from source, or bound to a view of another class, makes this lookup throw with
    // the field named in its message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.ivGiftImg = Utils.findRequiredViewAsType(source, R.id.ivGiftImg, "field 'ivGiftImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.GiftViewHolder target = this.target;
    // A second unbind fails here, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvContent = null;
    target.userHead = null;
    target.ivGiftImg = null;
  }
}
