/*
 * Screen helpers that convert dp values to pixels and read screen width, screen height and status
 * bar height. Screen sizes come from the default display of an activity's or context's window
 * manager. The status bar height is read through reflection.
 */
package com.brarano.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import com.brarano.app.core.MeowApp;

import java.lang.reflect.Field;

public class DisplayUtil {

    public static int dpToPx(float dpValue) {
        // The density comes from the application context, so the result does not depend on the
        // caller's context.
        final float scale = MeowApp.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; at density 2.75, 10dp gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Activity context) {
        Point size = new Point();
        // Display.getSize exists only from API 13, so older versions fall back to the single-axis
        // getters.
        if (android.os.Build.VERSION.SDK_INT > 12){
            context.getWindowManager().getDefaultDisplay().getSize(size);
        } else{
            size.x = context.getWindowManager().getDefaultDisplay().getWidth();
        }

        return size.x;
    }

    public static int getStatusBarHeight(Activity context) {

        Class<?> c = null;

        Object obj = null;

        Field field = null;

        int x = 0, sbar = -1;

        try {

            // Reads the platform's internal status_bar_height resource id by reflection, then
            // resolves it to pixels.
            c = Class.forName("com.android.internal.R$dimen");

            obj = c.newInstance();

            field = c.getField("status_bar_height");

            x = Integer.parseInt(field.get(obj).toString());

            sbar = context.getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {

            e1.printStackTrace();

        }
        // Stays -1 when any reflective step throws, so callers can tell a failed lookup from a
        // real height.
        return sbar;
    }

    public static int getScreenHeight(Activity context) {
        Point size = new Point();
        if (android.os.Build.VERSION.SDK_INT > 12){
            context.getWindowManager().getDefaultDisplay().getSize(size);
        } else{
            size.y = context.getWindowManager().getDefaultDisplay().getHeight();
        }
        return size.y;
    }

    public static int getScreenWidth(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if(wm != null) {
            if (android.os.Build.VERSION.SDK_INT > 12) {
                wm.getDefaultDisplay().getSize(size);
            } else {
                size.x = wm.getDefaultDisplay().getWidth();
            }
        }

        // Returns 0 when the context provides no WindowManager.
        return size.x;
    }

    public static int dp2px(float dpValue) {
        return dpToPx(dpValue);
    }

    public static int dip2px(float dpValue) {
        return dpToPx(dpValue);
    }
}
