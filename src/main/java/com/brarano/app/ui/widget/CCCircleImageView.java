package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The app's round avatar view.
 */
public class CCCircleImageView extends CircleImageView {

    public CCCircleImageView(Context context) {
        super(context);
    }

    public CCCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
