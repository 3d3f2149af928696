/*
 * Row holder that keeps the inflated row as its root view, lets ButterKnife fill the subclass's
 * view fields at construction, and leaves filling the row to bind.
 */
package com.brarano.app.ui.video.apdater;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private View rootView;

    public BaseViewHolder(View convertView) {
        super(convertView);
        this.rootView = convertView;
        ButterKnife.bind(this, convertView);
    }

    public View getRootView() {
        return this.rootView;
    }

    public abstract void bind(T t, int i);
}
