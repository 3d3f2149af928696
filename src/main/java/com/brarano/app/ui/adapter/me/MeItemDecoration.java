/*
 * Draws a filled band below every row whose item is checked. getItemOffsets pushes the next row
 * down by dividerHeight, and onDraw paints that gap with bg_color_2. Both look the row up through
 * the adapter's getItem, so a view without a position gets no band.
 */
package com.brarano.app.ui.adapter.me;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

public class MeItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private Paint paint;

    private MeAdapter adapter;

    public MeItemDecoration(MeAdapter adapter) {
        this.adapter = adapter;

        // Converted from 8dp once and used for both the offset and the painted height, so the two
        // stay equal.
        dividerHeight = DisplayUtil.dpToPx(8.0F);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ResourceUtils.getColor(R.color.bg_color_2));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // All sides start at zero; only the bottom of a checked row is widened.
        outRect.left = 0;
        outRect.top = 0;
        outRect.right = 0;
        outRect.bottom = 0;

        int pos = parent.getChildAdapterPosition(view);
        if (adapter != null) {
            MeItem item = adapter.getItem(pos);
            if (item != null) {
                if (item.isChecked()) {
                    outRect.bottom = dividerHeight;
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            int pos = parent.getChildAdapterPosition(view);
            if (adapter == null) {
                continue;
            }

            MeItem item = adapter.getItem(pos);
            if (item == null || !item.isChecked()) {
                continue;
            }

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The band starts below the child's bottom margin. For example, bottom 300, margin 0
            // and dividerHeight 24 give a rect from 300 to 324.
            int top = view.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerHeight;

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
