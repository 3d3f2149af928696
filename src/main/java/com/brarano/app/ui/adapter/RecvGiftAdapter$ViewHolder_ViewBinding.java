/*
 * Fills the gift image and count fields of RecvGiftAdapter.ViewHolder from a gift row by id and
 * view class, throwing if either is missing. unbind nulls both fields and throws on a repeated
 * call, because its target has already been cleared.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class RecvGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecvGiftAdapter.ViewHolder target;

    public RecvGiftAdapter$ViewHolder_ViewBinding(RecvGiftAdapter.ViewHolder target, View view) {
        this.target = target;

        target.ivGift = Utils.findRequiredViewAsType(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        RecvGiftAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivGift = null;
        target.tvCount = null;
    }
}
