/*
 * Extends ViewPager with two switches: noScroll makes it ignore touches, and vertical makes it
 * page up and down. Vertical paging remaps each touch so a vertical drag looks horizontal to the
 * base class. A page transformer then cancels the horizontal offset of each page and moves it
 * vertically instead.
 */
package com.brarano.app.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CCViewPager extends ViewPager {

    private boolean noScroll = false;
    private boolean vertical = false;
    public CCViewPager(Context context) {
        super(context);
    }

    public CCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Maps y proportionally onto x and x onto y in place, e.g. on a 1080x1920 pager (0, 960)
     * becomes (540, 0); applying it twice restores the original point.
     */
    private MotionEvent swapAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        if (vertical) {
            // Swapped for the base class's drag test, then swapped back so children receiving the
            // same event see real coordinates.
            swapAxes(ev);
            boolean intercepted = super.onInterceptTouchEvent(ev);
            swapAxes(ev);
            return intercepted;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        // Any exception from the base handler is swallowed and the touch reported as not handled.
        try {
            if (vertical) {
                return super.onTouchEvent(swapAxes(ev));
            } else {
                return super.onTouchEvent(ev);
            }
        } catch (Exception de) {
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setVertical(boolean vertical){
        this.vertical = vertical;
        // Only true installs the transformer and disables overscroll; passing false later clears
        // the flag but keeps both.
        if (this.vertical) {
            setPageTransformer(true, new VerticalPageTransformer());
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }


    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 1) {
                view.setAlpha(1);
                // Cancels the pager's own horizontal shift and moves the page by the same fraction
                // of its height, e.g. position 0.5 sits half a page below.
                view.setTranslationX(view.getWidth() * -position);
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            } else {
                view.setAlpha(0);
            }
        }
    }
}
