/*
 * Binds the six view fields of MessageListAdapter.ViewHolder to a message list row by id and class
 * when constructed, and clears them in unbind. The constructor throws if any id is missing or
 * belongs to another view type, so message_list_item must contain all six. unbind nulls its target
 * before clearing the fields, so a second call throws.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessageListAdapter.ViewHolder target;

    public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder target, View view) {
        this.target = target;

        // The first four ids are camel case and the last two use underscores. Layout ids must
        // match these exactly, or binding fails when the row is created.
        target.header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", CircleImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(view, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvUnReadCount = Utils.findRequiredViewAsType(view, R.id.tv_unReadCount, "field 'tvUnReadCount'", TextView.class);
        target.ivRichMan = Utils.findRequiredViewAsType(view, R.id.iv_rich_man, "field 'ivRichMan'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.header = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvDate = null;
        target.tvUnReadCount = null;
        target.ivRichMan = null;
    }
}
