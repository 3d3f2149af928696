package com.brarano.app.ui.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Emitter of floating images (hearts): each {@link #addDiverge(Object)} lets one bitmap from the
 * provider rise from the bottom centre to the top on a swaying path while it fades out.
 */
public class DivergeView extends View {

    private static final long DURATION_MILLIS = 2500;

    private final List<Item> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private DivergeProvider provider;

    public DivergeView(Context context) {
        super(context);
    }

    public DivergeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DivergeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDivergeViewProvider(DivergeProvider provider) {
        this.provider = provider;
    }

    /** Starts one image, looked up by key from the provider. */
    public void addDiverge(Object key) {
        if (provider == null) {
            return;
        }
        Bitmap bitmap = provider.getBitmap(key);
        if (bitmap == null) {
            return;
        }
        Item item = new Item();
        item.bitmap = bitmap;
        item.start = System.currentTimeMillis();
        item.sway = (random.nextFloat() - 0.5f) * getWidth();
        items.add(item);
        postInvalidateOnAnimation();
    }

    /** Removes every floating image. */
    public void stopDiverge() {
        items.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        Iterator<Item> it = items.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            float t = (now - item.start) / (float) DURATION_MILLIS;
            if (t >= 1f) {
                it.remove();
                continue;
            }
            float x = getWidth() / 2f + (float) Math.sin(t * Math.PI) * item.sway - item.bitmap.getWidth() / 2f;
            float y = (getHeight() - item.bitmap.getHeight()) * (1f - t);
            paint.setAlpha((int) (255 * (1f - t)));
            canvas.drawBitmap(item.bitmap, x, y, paint);
        }
        if (!items.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    private static class Item {
        Bitmap bitmap;
        long start;
        float sway;
    }

    public interface DivergeProvider {
        Bitmap getBitmap(Object key);
    }
}
