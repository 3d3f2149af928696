package com.brarano.app.ui.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * ButterKnife binds the annotated views in the constructor, so they are ready before bind runs.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private View rootView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * This is null unless setRootView was called. It is separate from itemView.
     */
    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Makes view the row's clickable root, whose taps the adapter reports to its
     * OnItemClickListener; null leaves the row to its own listeners.
     */
    protected void bindViews(View view) {
        setRootView(view);
    }

    public abstract void bind(T item, int position);

}
