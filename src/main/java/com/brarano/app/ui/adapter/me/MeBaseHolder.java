/*
 * Base for the row holders; bindViews runs on the row view right after BaseViewHolder's
 * constructor.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;

import com.brarano.app.ui.adapter.base.BaseViewHolder;

public abstract class MeBaseHolder<T extends MeItem>  extends BaseViewHolder<T> {
    public MeBaseHolder(View itemView) {
        super(itemView);

        bindViews(itemView);
    }
}
