package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a {@link ViewFlow}: one per page, the dot of the current position filled
 * and moving with the scroll.
 */
public class CircleFlowIndicator extends View implements ViewFlowIndicator {

    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float separation;
    private ViewFlow viewFlow;
    private int currentScroll;
    private int flowWidth;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        separation = 2 * density;
        inactivePaint.setColor(0x55FFFFFF);
        activePaint.setColor(0xFFFFFFFF);
    }

    /** Dot radius in dp. */
    public void setRadius(float radiusDp) {
        radius = radiusDp * getResources().getDisplayMetrics().density;
        requestLayout();
        invalidate();
    }

    /** Extra space between dots, as a multiple of the radius. */
    public void setSelfSeparation(float separation) {
        this.separation = separation * radius;
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        flowWidth = view.getWidth();
        invalidate();
    }

    @Override
    public void onScrollChanged(int h, int v, int oldh, int oldv) {
        currentScroll = h;
        flowWidth = viewFlow != null ? viewFlow.getWidth() : flowWidth;
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = viewFlow != null ? viewFlow.getViewsCount() : 3;
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * separation + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewFlow != null ? viewFlow.getViewsCount() : 0;
        if (count <= 1) {
            return;
        }
        float step = 2 * radius + separation;
        float total = count * 2 * radius + (count - 1) * separation;
        float left = (getWidth() - total) / 2f + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, inactivePaint);
        }
        float position = flowWidth > 0 ? currentScroll / (float) flowWidth : 0;
        canvas.drawCircle(left + position * step, cy, radius, activePaint);
    }
}
