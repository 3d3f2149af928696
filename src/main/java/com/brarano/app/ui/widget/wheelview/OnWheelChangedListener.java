package com.brarano.app.ui.widget.wheelview;

/**
 * Told when the user starts turning a {@link WheelView} and when it settles on an item.
 */
public interface OnWheelChangedListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
