// Stand-in for the header-decor library (not served by any registry): an ItemDecoration that
// draws a divider line of the given height and colour below each item.
package ca.barrenechea.widget.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();

    private DividerDecoration(int height, int color) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float top = child.getBottom() + child.getTranslationY();
            canvas.drawRect(child.getLeft(), top, child.getRight(), top + height, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private float heightDp = 1f;
        private int color = 0xFFDDDDDD;

        public Builder(Context context) {
            this.context = context;
        }

        /** Divider height in dp. */
        public Builder setHeight(float heightDp) {
            this.heightDp = heightDp;
            return this;
        }

        public Builder setColorResource(int colorRes) {
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public DividerDecoration build() {
            float density = context.getResources().getDisplayMetrics().density;
            return new DividerDecoration(Math.max(1, Math.round(heightDp * density)), color);
        }
    }
}
