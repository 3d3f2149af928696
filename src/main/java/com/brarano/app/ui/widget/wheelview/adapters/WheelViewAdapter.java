package com.brarano.app.ui.widget.wheelview.adapters;

/**
 * Items of a {@link com.brarano.app.ui.widget.wheelview.WheelView}.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
