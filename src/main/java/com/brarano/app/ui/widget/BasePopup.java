/*
 * Wraps a PopupWindow that closes itself on a touch outside its bounds and applies a fixed window
 * setup before display. A subclass sets the content view and may override preShow for its own
 * preparation. It then calls show and places the window itself, because show configures the window
 * but never displays it.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base object to implement Popups
 */
public class BasePopup {

    protected PopupWindow popupWindow;
    protected WindowManager windowManager;
    protected View contentView;
    /**
     * Optional background; when it is left null, show installs an empty BitmapDrawable instead.
     */
    protected Drawable background = null;

    public BasePopup(Context context) {

        popupWindow = new PopupWindow(context);

        // Runs before the content's own touch handling. An ACTION_OUTSIDE event closes the popup
        // and is consumed, and every other event passes on by returning false.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Before show
     */
    protected void preShow() {
    }

    /**
     * Set content view.
     * 
     * @param contentView the contentView to set
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
        popupWindow.setContentView(contentView);
    }

    /**
     * Prepares the popup window for display.
     */
    protected void show() {

        // Calling show before setContentView fails here instead of configuring a window with
        // nothing in it.
        if (contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        // preShow runs before the defaults below, so the size, touch and focus settings that
        // follow replace anything it set on those same properties.
        preShow();

        // Either branch leaves the window with a non-null background drawable; the empty
        // BitmapDrawable draws nothing.
        if (background == null) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            popupWindow.setBackgroundDrawable(background);
        }
        popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Outside-touchable lets the window receive ACTION_OUTSIDE events, which the interceptor
        // set in the constructor turns into a dismiss.
        popupWindow.setOutsideTouchable(true);

        // Applies the view stored by the last setContentView call again.
        popupWindow.setContentView(contentView);

    }

    public void dismiss() {

        popupWindow.dismiss();
    }
}
