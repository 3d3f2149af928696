/*
 * Row holder that shows String.valueOf of its item in the name label, so a null item reads "null".
 */
package com.brarano.app.ui.video.purchase;

import android.widget.TextView;

import com.brarano.app.ui.adapter.base.BaseViewHolder;

public class VipItemHolder extends BaseViewHolder<Object> {


    TextView tvName;
    TextView tvPrice;

    protected VipItemHolder() {
        super(null);
    }

    @Override
    public void bind(Object item, int position) {
        tvName.setText(String.valueOf(item));
    }
}
