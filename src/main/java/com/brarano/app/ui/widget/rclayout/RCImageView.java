package com.brarano.app.ui.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.brarano.app.ui.widget.rclayout.clip.ClipHelper;
import com.brarano.app.ui.widget.rclayout.clip.StrokeColorTarget;

/**
 * ImageView clipped to rounded corners or a circle, with an optional stroke (RCAttrs).
 */
public class RCImageView extends AppCompatImageView implements StrokeColorTarget {

    private final ClipHelper clipHelper = new ClipHelper();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clipHelper.init(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipHelper.setSize(this, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.saveLayer(clipHelper.rect, null);
        super.draw(canvas);
        clipHelper.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        clipHelper.updateStrokeColor(this);
    }

    @Override
    public void setStrokeColor(int color) {
        clipHelper.strokeColor = color;
        invalidate();
    }
}
