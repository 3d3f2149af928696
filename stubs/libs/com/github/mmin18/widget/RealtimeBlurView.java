// Stand-in for RealtimeBlurView (not served by any registry): instead of blurring what lies
// behind it, it draws a translucent layer of its overlay colour (the "realtimeOverlayColor"
// attribute, else a translucent white) over its bounds.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class RealtimeBlurView extends View {
    private int overlayColor = 0xAAFFFFFF;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("realtimeOverlayColor".equals(attrs.getAttributeName(i))) {
                int res = attrs.getAttributeResourceValue(i, 0);
                overlayColor = res != 0 ? ContextCompat.getColor(context, res)
                        : attrs.getAttributeIntValue(i, overlayColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(overlayColor);
    }
}
