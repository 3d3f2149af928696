package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Tab button with a badge at its top right: a red count bubble, or a small red dot.
 */
public class RedDotRadioButton extends AppCompatRadioButton {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBadge;
    private String badgeText;
    private boolean showSmallDot;

    public RedDotRadioButton(Context context) {
        this(context, null);
    }

    public RedDotRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Shows or hides the count bubble. */
    public void setBadgeText(boolean show, String text) {
        showBadge = show;
        badgeText = text;
        invalidate();
    }

    public void setShowSmallDot(boolean show) {
        showSmallDot = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f + 14 * density;
        float cy = 10 * density;
        if (showBadge && badgeText != null) {
            float radius = 8 * density;
            canvas.drawCircle(cx, cy, radius, dotPaint);
            canvas.drawText(badgeText, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        } else if (showSmallDot) {
            canvas.drawCircle(cx, cy, 4 * density, dotPaint);
        }
    }
}
