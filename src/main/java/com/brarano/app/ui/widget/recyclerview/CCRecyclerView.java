/*
 * A RecyclerView that carries a stopGlideWhenScrolling flag, true by default and changed through
 * setStopGlideWhenScrolling, and passes every scroll state change to the base class before testing
 * that flag.
 */
package com.brarano.app.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CCRecyclerView extends RecyclerView {


    /**
     * Defaults to true; only onScrollStateChanged reads it.
     */
    private boolean stopGlideWhenScrolling = true;

    public CCRecyclerView(Context context) {
        super(context);
    }

    public CCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (!stopGlideWhenScrolling) {
        }
    }

    public void setStopGlideWhenScrolling(boolean stopGlideWhenScrolling) {
        this.stopGlideWhenScrolling = stopGlideWhenScrolling;
    }
}
