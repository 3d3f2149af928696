/*
 * Binds the content and button text views of a tip row into ChatMessageAdapter.TipsViewHolder.
 * unbind nulls both after forgetting the holder and throws if called again.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class ChatMessageAdapter$TipsViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.TipsViewHolder target;

  @UiThread
  public ChatMessageAdapter$TipsViewHolder_ViewBinding(ChatMessageAdapter.TipsViewHolder target,
      View source) {
    this.target = target;

    // Both ids are required; a missing view or a view that is not a TextView throws with the field
    // named.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.TipsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvButton = null;
  }
}
