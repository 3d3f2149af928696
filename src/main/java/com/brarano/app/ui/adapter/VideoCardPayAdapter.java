/*
 * Lists RechargeProduct cards, each showing points and amount, and broadcasts the tapped product.
 * setCards replaces the array and rebinds everything. A tap on either the card's button or the
 * whole row posts the same RechargeProduct object to the default EventBus, where subscribers for
 * that type receive it.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.logic.videogame.model.RechargeProduct;
import com.brarano.app.util.ArrayUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;

public class VideoCardPayAdapter extends RecyclerView.Adapter<VideoCardPayAdapter.UserLevelViewHolder> {

    /**
     * Array set by setCards and kept by reference. Null yields no rows.
     */
    private RechargeProduct[] cards;


    @Override
    public void onBindViewHolder(UserLevelViewHolder holder, int position) {
        if (position < 0 || cards == null || position >= cards.length) {
            return;
        }
        final RechargeProduct product = cards[position];
        if (product == null) {
            return;
        }
        // The empty-string concatenation makes the argument a String, so the CharSequence overload
        // of setText is used rather than the one taking a resource id.
        holder.tvNum.setText(""+product.getPoints());
        holder.btn.setText(product.getAmount());

        // The button needs its own listener because a clickable Button consumes its taps instead
        // of passing them to the row.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(product);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(product);
            }
        });
    }

    @Override
    public UserLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_card, parent, false);
        return new UserLevelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return ArrayUtils.isEmpty(cards)? 0:cards.length;
    }


    public void setCards(RechargeProduct[] cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    public static class UserLevelViewHolder extends RecyclerView.ViewHolder {

        TextView tvNum;
        Button btn;

        public UserLevelViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
