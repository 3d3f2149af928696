/*
 * Keeps a content view clear of the soft keyboard by padding its bottom by the keyboard's height.
 * attach installs a global layout listener on the window's decor view and switches the window to
 * resize mode. release removes the listener, switches to pan mode and drops all references. After
 * release the instance cannot be attached again.
 */
package com.brarano.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class KeyboardAdjuster {
    private View decorView;
    private View contentView;
    private Activity activity;

    /**
     * Adds the navigation bar height to the padding when true; release resets it to false.
     */
    private boolean adjustForNavBar;

    public KeyboardAdjuster(Activity activity, View contentView)
    {
        this.activity = activity;
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);

            DisplayMetrics dm = decorView.getContext().getResources().getDisplayMetrics();
            int screenHeight = dm.heightPixels;

            int bottomEdge = rect.bottom;
            // Treats the gap between the screen height and the visible frame's bottom as the
            // keyboard; for a 2000px screen with the frame ending at 1200, the padding becomes
            // 800.
            int keyboardDisplayHeight = screenHeight - bottomEdge;

            // Clamped when the visible frame extends past heightPixels, so the padding never goes
            // negative.
            if (keyboardDisplayHeight < 0) keyboardDisplayHeight = 0;

            if (keyboardDisplayHeight != 0) {
                int navBarHeight = 0;

                if (adjustForNavBar) {

                    navBarHeight = ScreenUtils.getNavigationBarHeight((Context) activity);
                }

                // Padding is set only when it changes, because setPadding triggers another layout
                // pass and would otherwise re-run this listener again and again.
                if (contentView.getPaddingBottom() != keyboardDisplayHeight + navBarHeight) {

                    // This also sets the left, top and right padding to zero.
                    contentView.setPadding(0, 0, 0 , keyboardDisplayHeight + navBarHeight);
                }
            }
            else {
                if (contentView.getPaddingBottom() != 0) {

                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        }
    };

    private void unregisterLayoutListener() {

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The listener is added only on API 19+, so removal is limited to the same versions.
        if (Build.VERSION.SDK_INT >= 19) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }


    }

    public void release()
    {
        this.unregisterLayoutListener();
        this.adjustForNavBar = false;

        this.contentView = null;
        this.decorView = null;
        this.activity = null;
    }

    public void registerLayoutListener() {

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        if (Build.VERSION.SDK_INT >= 19) {

            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Starts adjusting the content to the keyboard.
     */
    public void attach() {
        registerLayoutListener();
    }
}
