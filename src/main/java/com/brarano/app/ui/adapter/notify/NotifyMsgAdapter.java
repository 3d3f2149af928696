/*
 * Lists notification messages with NotifyMsgHolder rows inflated from item_video_message_list,
 * passing each row whether it is the last one so the holder can hide its divider.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;

import com.vikko.im.R;

public class NotifyMsgAdapter extends NotifyBaseAdapter<NotifyMsgHolder> {

    @Override
    protected NotifyMsgHolder createViewHolder(View view, int viewType) {
        return new NotifyMsgHolder(view);
    }

    @Override
    public void onBindViewHolder(NotifyMsgHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // getItemCount() - 1 is the last index, so only the final row passes true, which
        // NotifyMsgHolder turns into a hidden divider. For 3 items, positions 0 and 1 pass false
        // and position 2 passes true.
        holder.setLineVisible(position == getItemCount() - 1);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_video_message_list;
    }
}
