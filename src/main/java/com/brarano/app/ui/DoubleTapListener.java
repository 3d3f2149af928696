/*
 * Turns raw touch events into a double-tap callback by counting presses and comparing the times of
 * the first and second one. The counter and timestamps are per instance, so one listener should
 * serve one view.
 */
package com.brarano.app.ui;

import android.view.MotionEvent;
import android.view.View;

public class DoubleTapListener implements View.OnTouchListener {

    private DoubleTapCallback listener;
    private int tapCount = 0;
    private long firstTapTime = 0;
    private long secondTapTime = 0;

    public DoubleTapListener(DoubleTapCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only presses count. Moves and releases are ignored, and every event is consumed because
        // the method always returns true.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            tapCount++;
            if (1 == tapCount) {
                firstTapTime = System.currentTimeMillis();
            } else if (2 == tapCount) {
                secondTapTime = System.currentTimeMillis();
                // Two presses less than 1000 ms apart fire the callback and reset the count. For
                // example, presses at 0 and 1500 ms do not fire, and the 1500 ms press becomes the
                // new first tap.
                if ((secondTapTime - firstTapTime) < 1000) {
                    if (listener != null) {
                        listener.onDoubleTap();
                    }
                    tapCount = 0;
                    firstTapTime = 0;
                } else {
                    firstTapTime = secondTapTime;
                    tapCount = 1;
                }
                secondTapTime = 0;
            }
        }
        return true;
    }

    public interface DoubleTapCallback {
        void onDoubleTap();
    }
}
