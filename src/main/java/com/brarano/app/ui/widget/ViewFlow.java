package com.brarano.app.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * Horizontal pager over an {@link Adapter}: every page is a child laid out side by side, a swipe
 * or fling moves one page, and a {@link ViewFlowIndicator} follows the scroll.
 */
public class ViewFlow extends AdapterView<Adapter> {

    private static final int SNAP_VELOCITY = 600;

    private final Scroller scroller;
    private final int touchSlop;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private Adapter adapter;
    private ViewFlowIndicator indicator;
    private ViewSwitchListener switchListener;
    private int currentScreen;
    private float lastMotionX;
    private float downX;
    private boolean dragging;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetViews();
        }

        @Override
        public void onInvalidated() {
            resetViews();
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        resetViews();
    }

    private void resetViews() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                if (child != null) {
                    addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
                }
            }
        }
        currentScreen = Math.max(0, Math.min(currentScreen, getChildCount() - 1));
        requestLayout();
        invalidate();
    }

    @Override
    public void removeAllViews() {
        removeAllViewsInLayout();
        requestLayout();
        invalidate();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Number of pages. */
    public int getViewsCount() {
        return getChildCount();
    }

    @Override
    public View getSelectedView() {
        return currentScreen < getChildCount() ? getChildAt(currentScreen) : null;
    }

    public int getSelectedItemPosition() {
        return currentScreen;
    }

    @Override
    public void setSelection(int position) {
        if (getChildCount() == 0) {
            currentScreen = 0;
            return;
        }
        scroller.forceFinished(true);
        currentScreen = Math.max(0, Math.min(position, getChildCount() - 1));
        scrollTo(currentScreen * getWidth(), 0);
        notifySwitched();
    }

    public void setFlowIndicator(ViewFlowIndicator flowIndicator) {
        indicator = flowIndicator;
        indicator.setViewFlow(this);
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        switchListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childLeft = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(childLeft, 0, childLeft + w, child.getMeasuredHeight());
            childLeft += w;
        }
        if (changed && scroller.isFinished()) {
            scrollTo(currentScreen * (right - left), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastMotionX = ev.getX();
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastMotionX = ev.getX();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (lastMotionX - ev.getX());
                lastMotionX = ev.getX();
                int maxScroll = (getChildCount() - 1) * getWidth();
                scrollTo(Math.max(0, Math.min(maxScroll, getScrollX() + delta)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocityX = (int) velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
                    snapToScreen(currentScreen - 1);
                } else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
                    snapToScreen(currentScreen + 1);
                } else {
                    snapToScreen((getScrollX() + getWidth() / 2) / Math.max(1, getWidth()));
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void snapToScreen(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        boolean changed = whichScreen != currentScreen;
        currentScreen = whichScreen;
        int delta = whichScreen * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, 400));
        invalidate();
        if (changed) {
            notifySwitched();
        }
    }

    private void notifySwitched() {
        View view = getSelectedView();
        if (indicator != null) {
            indicator.onSwitched(view, currentScreen);
        }
        if (switchListener != null) {
            switchListener.onSwitched(view, currentScreen);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (indicator != null) {
            indicator.onScrollChanged(h, v, oldh, oldv);
        }
    }

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }
}
