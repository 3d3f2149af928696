/*
 * Shows a grid of received gifts, each a square cell with the gift's image and count. Unlike the
 * other adapters here, it keeps its own list, supplied through setGifts, which also triggers a
 * full refresh.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.util.DisplayUtil;
import com.vikko.im.R;

import java.util.ArrayList;

public class RecvGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference as passed in. null is allowed and means no items.
     */
    private ArrayList<GiftInfo> gifts;

    public void setGifts(ArrayList<GiftInfo> gifts) {
        this.gifts = gifts;
        // Without this call the RecyclerView keeps showing the old rows and item count.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recv_gift_item, null);
        // Each cell is a square one third of the screen width, so a 1080px-wide screen gives
        // 360×360 cells and three fit in a row.
        int width = DisplayUtil.getScreenWidth(MeowApp.getInstance()) / 3;
        v.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;

            if (gifts == null) {
                return;
            }

            // There is no bounds check, so the list must not be changed in place without calling
            // setGifts or a notify method.
            GiftInfo gift = gifts.get(position);

            if (gift == null) {
                return;
            }
            vh.tvCount.setText(gift.sum);
            ImageLoader.getInstance().loadIntoView((View) vh.ivGift, gift.imageUrl, 0);
        }
    }

    @Override
    public int getItemCount() {
        if (gifts == null) {
            return 0;
        }
        return gifts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGift;
        TextView tvCount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
