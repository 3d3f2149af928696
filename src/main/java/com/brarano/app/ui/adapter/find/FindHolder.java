/*
 * Abstract base for the Find grid holders, carrying the cell width and height in pixels.
 * FindAdapter sets these right after construction, so both are still 0 while the constructor runs.
 */
package com.brarano.app.ui.adapter.find;

import android.view.View;

import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.adapter.base.BaseViewHolder;

public abstract class FindHolder extends BaseViewHolder<AnchorProfile> {

    protected int itemWidth;
    protected int itemHeight;

    public FindHolder(View itemView) {
        super(itemView);
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
}
