package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Transparent layer over a video: a double tap draws a heart where the finger was, lets it rise
 * and fade, and calls the double-click listener.
 */
public class LikeAnimatorView extends View {

    private static final long HEART_MILLIS = 700;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private final GestureDetector detector;
    private DoubleClickListener doubleClickListener;
    private float heartX;
    private float heartY;
    private long heartStart;

    public LikeAnimatorView(Context context) {
        this(context, null);
    }

    public LikeAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF3B5C);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                heartX = e.getX();
                heartY = e.getY();
                heartStart = System.currentTimeMillis();
                invalidate();
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void setDoubleClickCallback(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long elapsed = System.currentTimeMillis() - heartStart;
        if (heartStart == 0 || elapsed > HEART_MILLIS) {
            return;
        }
        float t = elapsed / (float) HEART_MILLIS;
        float size = 40 * getResources().getDisplayMetrics().density;
        float x = heartX;
        float y = heartY - t * size;
        heart.reset();
        heart.moveTo(x, y + size / 3);
        heart.cubicTo(x - size, y - size / 2, x - size / 3, y - size, x, y - size / 3);
        heart.cubicTo(x + size / 3, y - size, x + size, y - size / 2, x, y + size / 3);
        paint.setAlpha((int) (255 * (1 - t)));
        canvas.drawPath(heart, paint);
        postInvalidateOnAnimation();
    }

    public interface DoubleClickListener {
        void onDoubleClick();
    }
}
