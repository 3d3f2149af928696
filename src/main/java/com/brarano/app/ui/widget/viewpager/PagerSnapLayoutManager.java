/*
 * A linear layout manager that makes a RecyclerView page one item at a time and reports page
 * events to a ViewPagerPageListener. When attached to a window, it binds a PagerSnapHelper to the
 * RecyclerView and registers itself for child attach and detach calls. Each scroll records its
 * delta, which the detach callback uses as the direction. When scrolling goes idle the snapped
 * view is reported, and attaches are reported as selections, both only while a single child is
 * laid out. Exceptions from vertical scrolling, layout and idle handling are printed and
 * swallowed.
 */
package com.brarano.app.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.brarano.app.ui.widget.CustomLinearLayoutManager;

public class PagerSnapLayoutManager extends CustomLinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private ViewPagerPageListener snapListener;
    /**
     * Latest dx or dy; onChildViewDetachedFromWindow(View) reports isUp as true when it is zero or positive.
     */
    private int lastScrollDelta;

    /**
     * Finds the snapped view on idle and, once attached, makes flings settle on one item.
     */
    private PagerSnapHelper snapHelper = new PagerSnapHelper();

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public PagerSnapLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Shares lastScrollDelta with the vertical path, so the latest scroll on either axis sets
        // the direction.
        lastScrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScrollDelta = dy;
        // On failure the stack trace is printed and 0 is returned, meaning no distance was
        // consumed.
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state is handled, so the snap callback fires once scrolling has stopped.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                View centerView = snapHelper.findSnapView(this);
                // No snap view exists when the layout has no children, and then nothing is
                // reported.
                if (centerView == null) {
                    return;
                }

                int position = getPosition(centerView);
                // last is true when position equals getItemCount() - 1. Snap and select callbacks need getChildCount() ==
                // 1; the scroll callback does not.
                if (snapListener != null && getChildCount() == 1) {
                    snapListener.onPageSnapped(centerView, position, position == getItemCount() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Fires only when the attached view is the sole child, so a page brought in during a
        // scroll while its neighbour is still shown is not reported.
        if (snapListener != null && getChildCount() == 1) {
            snapListener.onPageSelected(view);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (lastScrollDelta >= 0) {
            if (snapListener != null) {
                // Reports the adapter position of the view leaving, e.g. a scroll with dy 40 that
                // detaches item 2 reports item 2 with isUp true.
                snapListener.onPageScrolled(view, true, getPosition(view));
            }
        } else {
            if (snapListener != null) {
                snapListener.onPageScrolled(view, false, getPosition(view));
            }
        }
    }

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 默认attr
     * @param defStyleRes  默认style
     */
    public PagerSnapLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 注册滑动监听
     *
     * @param listener 监听
     */
    public void setSnapListener(ViewPagerPageListener listener) {
        snapListener = listener;
    }

}
