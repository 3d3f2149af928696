package com.brarano.app.ui.widget.viewpager;

import android.view.View;

/**
 * ViewPager页面监听
 */
public interface ViewPagerPageListener {
    /**
     * Called after scrolling stops; last marks position getItemCount() - 1.
     */
    void onPageSnapped(View view, int position, boolean last);

    /**
     * isUp is true when the latest scroll delta was zero or positive.
     */
    void onPageScrolled(View view, boolean isUp, int position);

    void onPageSelected(View view);
}
