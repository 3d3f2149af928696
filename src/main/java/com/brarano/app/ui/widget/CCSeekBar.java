package com.brarano.app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar whose thumb can be locked: while dragging is off, touches are ignored and only code
 * moves the progress.
 */
public class CCSeekBar extends AppCompatSeekBar {

    private boolean canDragProgress = false;

    public CCSeekBar(Context context) {
        super(context);
    }

    public CCSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanDragProgress(boolean canDragProgress) {
        this.canDragProgress = canDragProgress;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canDragProgress && super.onTouchEvent(event);
    }
}
