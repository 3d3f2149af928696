/*
 * Builds an outline for a view and uses it to mask the view's drawing, with an optional border.
 * The outline is either a circle or a rectangle with four corner radii, inset by the view's
 * padding. init reads the styled attributes and creates the shared Path, RectF, Region and Paint,
 * so it must run before any other method. setSize then stores the view bounds and rebuilds the
 * outline through updatePath, and draw uses that outline on the canvas. updateStrokeColor
 * separately resolves a border color from the view's current states and hands it back to the view.
 */
package com.brarano.app.ui.widget.rclayout.clip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.brarano.app.R;

import java.util.ArrayList;
import java.util.List;

public class ClipHelper {
    /**
     * Outline rebuilt by updatePath in view coordinates; draw strokes and masks with it.
     */
    public Path path;
    /**
     * Full view bounds starting at (0,0), set only by setSize; the padded outline box is derived
     * from it.
     */
    public RectF rect;
    /**
     * Area of path limited to the padded box, recomputed each time path is.
     */
    public Region region;
    /**
     * Single paint reused by draw, which sets color, style and transfer mode again before each
     * pass.
     */
    public Paint paint;

    public int strokeColor;
    /**
     * Fallback passed to getColorForState when no entry of a stateful list matches; white when no
     * color list is given.
     */
    public int defaultStrokeColor;
    public int strokeWidth;
    public ColorStateList strokeColors;

    public boolean strokeEnabled;//使用使能

    public float[] radii = new float[8];

    public boolean changed;

    public ClipListener listener;

    public boolean isCircle = false;

    public void init(Context context, AttributeSet attrs) {

        // Attributes are read by index into the RCAttrs styleable, so reordering that styleable
        // changes which value each index yields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);

        isCircle = typedArray.getBoolean(1, false);

        strokeColors = typedArray.getColorStateList(7);
        if (strokeColors != null) {
            strokeColor = strokeColors.getDefaultColor();
            defaultStrokeColor = strokeColors.getDefaultColor();
        } else {
            strokeColor = Color.WHITE;
            defaultStrokeColor = Color.WHITE;
        }
        strokeWidth = typedArray.getDimensionPixelSize(8, 0);
        strokeEnabled = typedArray.getBoolean(0, false);

        // Shared radius used for any corner whose own attribute is absent; 0 when this one is
        // absent too.
        int defSize = typedArray.getDimensionPixelSize(2, 0);

        //四个圆角半径
        int topLeftRadius = typedArray.getDimensionPixelSize(5, defSize);
        int topRightRadius = typedArray.getDimensionPixelSize(6, defSize);
        int bottomLeftRadius = typedArray.getDimensionPixelSize(3, defSize);
        int bottomRightRadius = typedArray.getDimensionPixelSize(4, defSize);

        typedArray.recycle();

        //float个参数,表示4个圆角的x轴和y轴半径，这里使用同样的值
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        // Path.addRoundRect reads the pairs clockwise from top-left, so bottom-right fills indices
        // 4 and 5 before bottom-left, unlike the read order above.
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;

        rect = new RectF();
        path = new Path();
        region = new Region();

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    /**
     * 更新圆角
     * @param target
     */
    public void updatePath(View target) {
        // Bounds come from rect, so setSize must have run; before that both are 0 and the padded
        // box collapses.
        int width = (int) rect.width();
        int height = (int) rect.height();

        RectF rectPadding = new RectF();
        rectPadding.left = target.getPaddingLeft();
        rectPadding.top = target.getPaddingTop();
        rectPadding.right = width - target.getPaddingRight();
        rectPadding.bottom = height - target.getPaddingBottom();

        path.reset();
        if (isCircle) {
            float radius;
            float centerX;
            float centerY;

            PointF centerPoint;

            float rectW = rectPadding.width();
            float rectH = rectPadding.height();

            // Radius is half the smaller padded side, e.g. a 200x100 view with 10px padding gives
            // a 180x80 box and radius 40.
            if (rectW >= rectH) {
                radius = rectH / 2;
            } else {
                radius = rectW / 2;
            }

            // Center is the middle of the whole view, not of the padded box, so uneven padding
            // does not move it; integer division drops half pixels, e.g. width 201 gives 100.
            centerX = width / 2;
            centerY = height / 2;

            centerPoint = new PointF(centerX, centerY);

            // The outline is built differently at API 27 and below than on later versions,
            // matching the two masking branches in draw.
            if (Build.VERSION.SDK_INT <= 27) {
                path.addCircle(centerPoint.x, centerPoint.y, radius, Path.Direction.CW);
                path.moveTo(0, 0);
                path.moveTo(width, height);
            } else {
                path.moveTo(rectPadding.left, centerY - radius);
                // The y argument reduces to centerY, so the circle equals the one built in the
                // older branch.
                path.addCircle(centerPoint.x, centerY - radius + radius, radius, Path.Direction.CW);
            }
        } else {
            path.addRoundRect(rectPadding, radii, Path.Direction.CW);
        }

        // Region.setPath keeps only the part of the outline inside this padded box.
        Region clip = new Region((int) rectPadding.left, (int) rectPadding.top, (int) rectPadding.right, (int) rectPadding.bottom);
        region.setPath(path, clip);
    }

    public void setSize(View target, int w, int h) {
        // Stores the new bounds and rebuilds path and region in the same call, so the outline
        // follows every size change.
        rect.set(0, 0, w, h);
        updatePath(target);
    }

    public void draw(Canvas canvas) {
        // The path is stroked at twice strokeWidth, so half the band lies inside the outline; the
        // fill mask below removes the outer half, e.g. strokeWidth 3 gives a 6px stroke and a 3px
        // visible border.
        if (strokeWidth > 0) {
            // DST_OUT first erases the content under the band, so the border color is not blended
            // with what was drawn there.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Both branches keep only what lies inside path: older versions keep the destination under
        // the filled outline with DST_IN, later ones erase the view rectangle minus the outline
        // with DST_OUT.
        if (Build.VERSION.SDK_INT <= 27) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(path, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path rectPath = new Path();
            rectPath.addRect(0, 0, (int) rect.width(), (int) rect.height(), Path.Direction.CW);
            rectPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(rectPath, paint);
        }

    }

    public void updateStrokeColor(View target) {
        // Acts only for views implementing StrokeColorTarget; the resolved color goes to the view,
        // and the strokeColor field here is left unchanged.
        if (target instanceof StrokeColorTarget) {
            // Collects the view's current states in the form ColorStateList matches against;
            // checkable views also report state_checkable.
            List<Integer> state = new ArrayList<>();
            if (target instanceof Checkable) {
                state.add(android.R.attr.state_checkable);
                if (((Checkable) target).isChecked()) {
                    state.add(android.R.attr.state_checked);
                }
            }
            if (target.isEnabled()) {
                state.add(android.R.attr.state_enabled);
            }
            if (target.isFocused()) {
                state.add(android.R.attr.state_focused);
            }
            if (target.isPressed()) {
                state.add(android.R.attr.state_pressed);
            }
            if (target.isHovered()) {
                state.add(android.R.attr.state_hovered);
            }
            if (target.isSelected()) {
                state.add(android.R.attr.state_selected);
            }
            if (target.isActivated()) {
                state.add(android.R.attr.state_activated);
            }
            if (target.hasWindowFocus()) {
                state.add(android.R.attr.state_window_focused);
            }

            // A null or non-stateful color list skips the call, so setStrokeColor is only called
            // when the color can vary by state.
            if (strokeColors != null && strokeColors.isStateful()) {
                int[] stateSet = new int[state.size()];
                for (int i = 0; i < state.size(); i++) {
                    stateSet[i] = state.get(i);
                }
                int color = strokeColors.getColorForState(stateSet, defaultStrokeColor);
                ((StrokeColorTarget) target).setStrokeColor(color);
            }
        }
    }

    public interface ClipListener {
        void onClipChanged(View changedView, boolean showClipView);
    }
}
