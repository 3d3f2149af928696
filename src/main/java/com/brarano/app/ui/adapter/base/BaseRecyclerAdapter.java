/*
 * Generic RecyclerView adapter for the list given to setItems. Subclasses name a layout for each
 * view type and build a holder from the inflated view. The base class then passes each item and
 * its position to the holder's bind. Taps on a holder's root view go to the OnItemClickListener
 * with that position.
 */
package com.brarano.app.ui.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<H> {

    private List<T> items;


    private OnItemClickListener listener;

    /**
     * Has no bounds check; RecyclerView only asks for positions below getItemCount, which is 0
     * while items is null.
     */
    private T getItem(int position) {
        return items.get(position);
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract H createViewHolder(View itemView, int viewType);

    /**
     * Keeps the caller's list itself, so later edits to that list need another notify call before
     * they show.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(H holder, final int position) {
        T item = getItem(position);
        // The adapter wires clicks only for holders that have a root view.
        if (holder.getRootView() != null) {
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at tap time, so one set after binding still
                    // receives the click.
                    if (getListener() != null) {
                        getListener().onItemClick(position);
                    }
                }
            });
        }
        holder.bind(item, position);

    }

    @Override
    public int getItemCount() {
        return getItems() != null ? getItems().size() : 0;
    }

}
