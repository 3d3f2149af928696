/*
 * Generic RecyclerView adapter that keeps an item list and an optional click listener, inflates
 * each row from the layout id a subclass supplies, and hands the inflated view to the subclass's
 * createViewHolder. Binding passes the item and its position to the holder's bind, then wires the
 * holder's root view so a click forwards that position to the listener.
 */
package com.brarano.app.ui.video.apdater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<H> {
    private List<T> items;
    private ItemClickListener listener;

    private T getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Stores the given list reference and redraws every row; any exception thrown by the refresh
     * is printed and swallowed.
     */
    public void setItems(List<T> items) {
        this.items = items;
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<T> getItems() {
        return this.items;
    }

    public ItemClickListener getListener() {
        return this.listener;
    }

    protected void clearItems() {
        this.items = null;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public int getItemCount() {
        if (getItems() != null) {
            return getItems().size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final H holder, final int position) {
        holder.bind(getItem(position), position);
        if (holder.getRootView() != null) {
            // The click reports the position captured when the row was bound, and does nothing
            // while no listener is set.
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseListAdapter.this.getListener() != null) {
                        BaseListAdapter.this.getListener().onItemClick(position);
                    }
                }
            });
        }
    }

    protected abstract H createViewHolder(View view);

    protected abstract int getLayoutId();
}
