package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root layout that reports the soft keyboard: when its height shrinks by more than a quarter of
 * the larger height the keyboard is shown ({@link #KEYBOARD_STATE_SHOW}), when it grows back it
 * is hidden ({@link #KEYBOARD_STATE_HIDE}).
 */
public class KeyboardLayout extends FrameLayout {

    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_INIT = -1;

    private KeyboardStateListener listener;
    private boolean keyboardShown;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnkbdStateListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null) {
            return;
        }
        if (oldh == 0) {
            listener.onStateChanged(KEYBOARD_STATE_INIT, h);
            return;
        }
        int threshold = Math.max(h, oldh) / 4;
        if (oldh - h > threshold) {
            keyboardShown = true;
            listener.onStateChanged(KEYBOARD_STATE_SHOW, oldh - h);
        } else if (h - oldh > threshold && keyboardShown) {
            keyboardShown = false;
            listener.onStateChanged(KEYBOARD_STATE_HIDE, 0);
        }
        listener.onHeightChanged(h);
    }

    public interface KeyboardStateListener {
        void onStateChanged(int state, int height);

        void onHeightChanged(int height);
    }
}
