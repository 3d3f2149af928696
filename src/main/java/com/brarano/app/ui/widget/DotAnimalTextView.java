package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows a base text followed by one to three dots; each {@link #tickDots()} adds
 * a dot, wrapping after three.
 */
public class DotAnimalTextView extends AppCompatTextView {

    private String textValue = "";
    private int dots;

    public DotAnimalTextView(Context context) {
        super(context);
    }

    public DotAnimalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotAnimalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextValue(String value) {
        textValue = value == null ? "" : value;
        dots = 0;
        setText(textValue);
    }

    public void tickDots() {
        dots = dots % 3 + 1;
        StringBuilder sb = new StringBuilder(textValue);
        for (int i = 0; i < dots; i++) {
            sb.append('.');
        }
        setText(sb.toString());
    }
}
