/*
 * Adds 4 dp gaps around the single-span cells of the Find grid. It asks FindAdapter for each
 * position's span and for the data count, then adds right gaps on the last column and bottom gaps
 * on the last data row.
 */
package com.brarano.app.ui.adapter.find;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.util.DisplayUtil;

public class FindSpacingDecoration extends RecyclerView.ItemDecoration {

    private FindAdapter adapter;

    private int spanCount;
    private int topSpacing = DisplayUtil.dpToPx(4.0F);
    private int leftSpacing = topSpacing;
    private int rightSpacing = leftSpacing;
    private int bottomSpacing = rightSpacing;

    public FindSpacingDecoration(FindAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Cleared first, so full-row cells, and every view when the adapter is null, get no
        // offsets.
        outRect.top = 0;
        outRect.left = 0;
        outRect.bottom = 0;
        outRect.right = 0;

        int position = parent.getChildAdapterPosition(view);
        // only single-span grid cells get spacing
        if (adapter != null && adapter.getSpanSize(position) == 1) {
            outRect.top = topSpacing;
            outRect.left = leftSpacing;

            // With span 2, position 1 gives 1 % 2 == 1, so it is a right-hand cell and gets the
            // right gap.
            if (position % spanCount == spanCount - 1) {
                outRect.right = rightSpacing;
            } else {
                outRect.right = 0;
            }

            int dataCount = adapter.getDataCount();
            // Rounds up, so 5 items over 2 columns make 3 rows.
            int rowcount = dataCount / spanCount;
            if (dataCount % spanCount != 0) {
                rowcount++;
            }

            // Gives the one-based row. With span 2, position 4 gives 5 / 2 = 2, plus one for the
            // remainder, so row 3; that is the last row, so it gets the bottom gap.
            int row = (position + 1) / spanCount;
            if ((position + 1) % spanCount != 0) {
                row++;
            }

            if (row == rowcount) {
                outRect.bottom = bottomSpacing;
            }
        }
    }

}
