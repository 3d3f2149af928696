package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring chart of a host's ratings: each value is one segment, sized by its share of the sum.
 */
public class RingView extends View {

    private static final int[] COLORS = {0xFFFF5A7A, 0xFFFFC03A, 0xFF4FC3F7, 0xFF9CCC65, 0xFFB39DDB};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float[] datas;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setDatas(float[] datas) {
        this.datas = datas;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        float sum = 0;
        if (datas != null) {
            for (float d : datas) {
                sum += Math.max(0, d);
            }
        }
        if (sum <= 0) {
            paint.setColor(Color.LTGRAY);
            canvas.drawArc(oval, 0, 360, false, paint);
            return;
        }
        float start = -90;
        for (int i = 0; i < datas.length; i++) {
            float sweep = Math.max(0, datas[i]) / sum * 360f;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
