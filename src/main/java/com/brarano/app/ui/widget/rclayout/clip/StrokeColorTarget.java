package com.brarano.app.ui.widget.rclayout.clip;

/**
 * A clipped view whose stroke colour follows its drawable state ({@link ClipHelper#updateStrokeColor}).
 */
public interface StrokeColorTarget {
    void setStrokeColor(int color);
}
