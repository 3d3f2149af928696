package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when it is scrolled to the bottom (to load more).
 */
public class ScrollBottomScrollView extends ScrollView {

    private OnScrollBottomListener listener;

    public ScrollBottomScrollView(Context context) {
        super(context);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollBottomListener(OnScrollBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null && t > oldt && getChildCount() > 0
                && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            listener.onScrollBottom();
        }
    }

    public interface OnScrollBottomListener {
        void onScrollBottom();
    }
}
