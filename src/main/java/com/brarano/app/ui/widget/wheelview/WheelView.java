package com.brarano.app.ui.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.brarano.app.ui.widget.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows a few items around the current one, turns with drags and flings,
 * settles on the nearest item and can wrap around (cyclic).
 */
public class WheelView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final List<OnWheelChangedListener> scrollingListeners = new ArrayList<>();
    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    private boolean cyclic;
    /** Pixels the wheel is turned past the current item (positive: towards the next items). */
    private int scrollingOffset;
    private boolean scrolling;
    private int lastScrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(18 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        scrollingOffset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        currentItem = index;
        scrollingOffset = 0;
        invalidate();
    }

    public void addScrollingListener(OnWheelChangedListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int getItemHeight() {
        return (int) (textPaint.getTextSize() * 2.2f);
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelChangedListener l : scrollingListeners) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelChangedListener l : scrollingListeners) {
                l.onScrollingFinished(this);
            }
        }
    }

    /** Turns the wheel by delta pixels, moving the current item whenever a whole item passes. */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        scrollingOffset += delta;
        int steps = scrollingOffset / itemHeight;
        int target = currentItem + steps;
        if (cyclic) {
            target = ((target % count) + count) % count;
        } else if (target < 0) {
            steps = -currentItem;
            target = 0;
            scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2 + steps * itemHeight);
        } else if (target >= count) {
            steps = count - 1 - currentItem;
            target = count - 1;
            scrollingOffset = Math.min(scrollingOffset, itemHeight / 2 + steps * itemHeight);
        }
        currentItem = target;
        scrollingOffset -= steps * itemHeight;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            justify();
        }
        return handled || super.onTouchEvent(event);
    }

    /** Snaps to the nearest item, then reports the end of the turn. */
    private void justify() {
        int itemHeight = getItemHeight();
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            doScroll(scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset);
        }
        if (scrollingOffset != 0) {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
            postInvalidateOnAnimation();
        } else {
            finishScrolling();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int width = (int) textPaint.measureText("00000") + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2;
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight - scrollingOffset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
            textPaint.setColor(i == 0 && scrollingOffset == 0 ? Color.BLACK : Color.GRAY);
            textPaint.setAlpha((int) (255 * (1f - distance * 0.8f)));
            canvas.drawText(text.toString(), cx, y + textOffset, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }
}
