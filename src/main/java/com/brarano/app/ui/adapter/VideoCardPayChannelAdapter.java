/*
 * Shows payment channels as a single-choice list and reports the chosen one. selectedIndex holds
 * the choice and starts at 0, so the first channel is preselected. Each bind checks only the row
 * at that index. A tap on the row or its checkbox moves the index and rebinds all rows, so the
 * previous check clears. getSelectedChannel reads the same index against the current array.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.net.message.PayChannel;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.ArrayUtils;
import com.vikko.im.R;

public class VideoCardPayChannelAdapter extends RecyclerView.Adapter<VideoCardPayChannelAdapter.UserLevelViewHolder> {

    private PayChannel[] channels;
    /**
     * Not reset by setChannels, so it may point past a shorter new array, and getSelectedChannel
     * then returns null. Example: index 3 with a two-element array gives null.
     */
    private int selectedIndex = 0;


    public PayChannel getSelectedChannel() {
        if (ArrayUtils.isEmpty(channels)) {
            return null;
        }
        // This range check also covers -1, which a tap stores when the holder has no adapter
        // position.
        if (channels.length > selectedIndex && selectedIndex >= 0) {
            return channels[selectedIndex];
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final UserLevelViewHolder holder, final int position) {
        if (position < 0 || channels == null || position >= channels.length) {
            return;
        }
        final PayChannel channel = channels[position];
        if (channel == null) {
            return;
        }
        holder.tvTitle.setText(""+channel.getName());
        ImageLoader.getInstance().loadImage(holder.iv, channel.getLogo());
        if (position == selectedIndex) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a CheckBox toggles it first, so an already checked box would become
                // unchecked; setting it true keeps it checked. The full rebind then unchecks every
                // other row. Example: with index 0, tapping row 2 sets index 2 and leaves only row
                // 2 checked.
                selectedIndex = holder.getAdapterPosition();
                holder.checkBox.setChecked(true);
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap only moves the index; the rebind alone updates every checkbox.
                selectedIndex = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public UserLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_card_pay_channel, parent, false);
        return new UserLevelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return ArrayUtils.isEmpty(channels) ?0: channels.length;
    }

    public void setChannels(PayChannel[] channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    public static class UserLevelViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        CheckBox checkBox;
        ImageView iv;

        public UserLevelViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
