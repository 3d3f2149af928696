/*
 * Caches findViewById results in a SparseArray stored as the parent's tag. Repeated lookups by id
 * then reuse the same view.
 */
package com.brarano.app.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

    public static <T extends View> T findViewCached(View parent, int viewId) {
        // The parent's tag must hold nothing but this cache, or this cast throws a
        // ClassCastException.
        SparseArray<View> cachedViews = (SparseArray<View>) parent.getTag();
        if (cachedViews == null) {
            cachedViews = new SparseArray<View>();
            parent.setTag(cachedViews);
        }
        View view = cachedViews.get(viewId);
        if (view == null) {
            view = parent.findViewById(viewId);
            cachedViews.put(viewId, view);
        }
        return (T) view;
    }

}
