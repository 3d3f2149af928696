/*
 * Binds the avatar, name, time, content and quoted-source views of VideoCommentAdapter.ViewHolder
 * from a comment item view, and clears them on unbind. ButterKnife.bind in the holder's
 * constructor runs this constructor. unbind may run only once.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoCommentAdapter.ViewHolder target;

  public VideoCommentAdapter$ViewHolder_ViewBinding(VideoCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each of these seven ids must exist with the given view type. Otherwise IllegalStateException
    // naming the field is thrown when the holder is created, so the item layout needs all seven.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSourceNickName = Utils.findRequiredViewAsType(source, R.id.tv_source_nick_name, "field 'tvSourceNickName'", TextView.class);
    target.tvSourceContent = Utils.findRequiredViewAsType(source, R.id.tv_source_content, "field 'tvSourceContent'", TextView.class);
    target.sourceLayout = Utils.findRequiredViewAsType(source, R.id.source_layout, "field 'sourceLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above rejects any later unbind.
    this.target = null;

    target.userHead = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvSourceNickName = null;
    target.tvSourceContent = null;
    target.sourceLayout = null;
  }
}
