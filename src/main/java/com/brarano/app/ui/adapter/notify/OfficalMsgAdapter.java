/*
 * Lists official messages with OfficalMsgHolder rows inflated from item_offical_msg, telling each
 * row whether it is the last so the holder can hide its divider.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;

import com.vikko.im.R;

public class OfficalMsgAdapter extends NotifyBaseAdapter<OfficalMsgHolder> {


    @Override
    protected OfficalMsgHolder createViewHolder(View view, int viewType) {
        return new OfficalMsgHolder(view);
    }

    @Override
    public void onBindViewHolder(OfficalMsgHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only position getItemCount() - 1 passes true, which hides that row's divider. With 4
        // items, only position 3 loses its divider.
        holder.setLineVisible(position == getItemCount() - 1);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_offical_msg;
    }
}
