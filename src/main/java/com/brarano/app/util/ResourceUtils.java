/*
 * Looks up resources by name or id, using PageRouter's current activity as the context when there
 * is one and the application context otherwise. The id lookups return 0 on failure. On API 23 and
 * later, drawable and color lookups swallow NotFoundException and return null or 0, while the
 * older branches let it propagate. getBitmap catches every exception and returns null.
 */
package com.brarano.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.brarano.app.core.MeowApp;
import com.brarano.app.ui.PageRouter;

public class ResourceUtils {

    /**
     * getIdentifier returns 0 for an unknown name, and any exception also gives 0, so callers must
     * treat 0 as not found.
     */
    public static int getResourceId(String resourceName, String resType) {
        try {
            Context curContext = MeowApp.getAppContext();
            Resources resources = curContext.getApplicationContext()
                    .getResources();
            String packageName = curContext.getApplicationInfo().packageName;
            int resId = resources.getIdentifier(resourceName, resType,
                    packageName);
            return resId;
        } catch (Exception e) {
        }
        return 0;
    }

    public static int getStringId(String str) {
        return getResourceId(str, "string");
    }

    public static Drawable getDrawable(int drawableId) {
        Context context = ResourceUtils.getContext();
        Drawable drawable = null;
        // On API 23 and later, a null theme is passed; a missing id gives null. The older branch
        // lets NotFoundException reach the caller.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            try {
                drawable = context.getResources().getDrawable(drawableId, null);
            } catch (Resources.NotFoundException e) {
            }
        } else {
            drawable = context.getResources().getDrawable(drawableId);
        }
        return drawable;
    }

    public static String getString(int stringId) {
        Context context = ResourceUtils.getContext();
        return context.getResources().getString(stringId);
    }

    public static String[] getStringArray(int stringId) {
        Context context = ResourceUtils.getContext();
        return context.getResources().getStringArray(stringId);
    }

    public static int getColor(int res) {
        Context context = ResourceUtils.getContext();
        int color = 0;
        // A missing color on API 23 and later gives 0, which cannot be told apart from a
        // transparent color.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                color = context.getResources().getColor(res, null);
            } catch (Resources.NotFoundException e) {
            }
        } else {
            color = context.getResources().getColor(res);
        }
        return color;
    }

    public static int getDrawableId(String pic) {
        return getResourceId(pic, "drawable");
    }

    /**
     * Current activity if there is one, otherwise the application context
     */
    public static Context getContext() {
        // The activity is preferred whenever PageRouter reports one; only a null result falls back
        // to MeowApp's application context.
        Activity activity = PageRouter.getInstance().getCurrentActivity();
        if (activity == null) {
            return MeowApp.getAppContext();
        }
        return activity;
    }

    /**
     * 获取字符串
     */
    public static String getFormattedString(int stringId, Object... args) {
        Context context = ResourceUtils.getContext();
        return context.getResources().getString(stringId, args);
    }

    public static Bitmap getBitmap(int id) {
        try {
            Context context = ResourceUtils.getContext();
            Bitmap bitmap = null;
            BitmapDrawable bitmapDrawable = null;
            // A drawable that is not a BitmapDrawable throws ClassCastException at the cast; the
            // outer catch turns that, and any other exception, into null.
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    bitmapDrawable = (BitmapDrawable) context.getResources()
                            .getDrawable(id, null);
                } catch (Resources.NotFoundException e) {
                }
            } else {
                bitmapDrawable = (BitmapDrawable) context.getResources()
                        .getDrawable(id);
            }
            if (bitmapDrawable != null) {
                bitmap = bitmapDrawable.getBitmap();
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Alias of getFormattedString with the same arguments.
     */
    public static String format(int stringId, Object... args) {
        return getFormattedString(stringId, args);
    }
}
