package com.brarano.app.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

import com.brarano.app.ui.widget.CustomLinearLayoutManager;

/**
 * Reports page snap, select and scroll events to a ViewPagerPageListener. Every callback is
 * skipped while no listener is set.
 */
public class PagerSnapLayoutManager extends CustomLinearLayoutManager implements RecyclerView.q {

    private ViewPagerPageListener snapListener;
    /**
     * Latest dx or dy; a(View) reports isUp as true when it is zero or positive.
     */
    private int lastScrollDelta;

    private k_2 snapHelper = new k_2();

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public PagerSnapLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int a(int dx, RecyclerView.v recycler, RecyclerView.z state) {
        lastScrollDelta = dx;
        return super.a(dx, recycler, state);
    }

    @Override
    public int b(int dy, RecyclerView.v recycler, RecyclerView.z state) {
        lastScrollDelta = dy;
        // Exceptions are printed and 0 is returned.
        try {
            return super.b(dy, recycler, state);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void b(RecyclerView recyclerView) {
        super.b(recyclerView);
        snapHelper.a(recyclerView);
        recyclerView.a(this);
    }

    @Override
    public void e(RecyclerView.v recycler, RecyclerView.z state) {
        try {
            super.e(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void g(int state) {
        super.g(state);
        // Callbacks run only once the scroll state is idle; no view from snapHelper means no
        // callback.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                View centerView = snapHelper.c(this);
                if (centerView == null) {
                    return;
                }

                int position = n(centerView);
                // last is true when position equals j() - 1. Snap and select callbacks need e() ==
                // 1; the scroll callback does not.
                if (snapListener != null && e() == 1) {
                    snapListener.onPageSnapped(centerView, position, position == j() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void b(View view) {
        if (snapListener != null && e() == 1) {
            snapListener.onPageSelected(view);
        }
    }

    @Override
    public void a(View view) {
        if (lastScrollDelta >= 0) {
            if (snapListener != null) {
                snapListener.onPageScrolled(view, true, n(view));
            }
        } else {
            if (snapListener != null) {
                snapListener.onPageScrolled(view, false, n(view));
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
