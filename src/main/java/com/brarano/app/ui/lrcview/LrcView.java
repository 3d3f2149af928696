/*
 * Draws lyrics directly on the canvas. The line at currentIndex is centered in the highlight
 * color, earlier lines stack upward and later lines downward, one step of lineSpacing + fontSize
 * apart, until they leave the view or the lines run out. With no lines, it draws loadingTip
 * centered if one is set. setLrc and setHignlightRow invalidate the view, while the color, size,
 * spacing and tip setters only store values that show at the next redraw.
 */
package com.brarano.app.ui.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public class LrcView extends View implements LyricView {

    private int currentIndex = 0; // 当前索引
    private int highlightColor = Color.YELLOW; // 高亮颜色
    private int normalColor = Color.WHITE; // 正常颜色
    private int secondaryFontSize = 15; // 上下两条字体大小
    private int minSecondaryFontSize = 13; // 上下两条字体最小值
    private int maxSecondaryFontSize = 18; // 上下两条字体最大值
    private int fontSize = 80; // 中间字体大小
    private int minFontSize = 15; // 中间字体最小值
    private int maxFontSize = 35; // 中间字体最大值
    private int lineSpacing = 30; // 行间距

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onDraw sets the text size again before each drawText, so this is only the starting
        // value.
        paint.setTextSize(fontSize);
    }

    private List<LrcLine> lines; // 歌词列表
    private String loadingTip = null; // 提示文字

    /**
     * 设置字体大小
     *
     * @param increment 增量
     */
    private void setNewFontSize(int increment) {
        // Both sizes are clamped to their ranges; with fontSize 20 and increment -3, fontSize
        // becomes 17, while secondaryFontSize goes from 15 to 12 and is raised to 13.
        fontSize += increment;
        secondaryFontSize += increment;

        fontSize = Math.max(fontSize, minFontSize);
        fontSize = Math.min(fontSize, maxFontSize);

        secondaryFontSize = Math.max(secondaryFontSize, minSecondaryFontSize);
        secondaryFontSize = Math.min(secondaryFontSize, maxSecondaryFontSize);
    }

    PointF firstTouch = new PointF();
    PointF secondTouch = new PointF();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 设置两根手指的位置
     */
    private void setTwoPointerLocation(MotionEvent e) {
        firstTouch.x = e.getX(0);
        firstTouch.y = e.getY(0);
        secondTouch.x = e.getX(1);
        secondTouch.y = e.getY(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        if (lines == null || lines.size() == 0) {
            if (loadingTip != null) {
                paint.setColor(highlightColor);
                paint.setTextSize(fontSize);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(loadingTip, width / 2, height / 2 - fontSize, paint);
            }
            return;
        }

        // 画当前句
        int x = width / 2; // x坐标居中
        // currentIndex must lie within lines; setLrc resets it to 0.
        String rowText = lines.get(currentIndex).text;
        // With a height of 600 and fontSize 35, the current baseline is 300 - 35 = 265.
        int y = (height / 2) - fontSize; // y坐标，高度的一半减去字体大小
        paint.setColor(highlightColor);
        paint.setTextSize(fontSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(rowText, x, y, paint);

        paint.setColor(normalColor);
        //画前几句
        paint.setTextSize(fontSize);
        paint.setTextAlign(Paint.Align.CENTER);

        // With lineSpacing 30 and fontSize 35, the first earlier line sits at 265 - 65 = 200. The
        // loop stops once y reaches -fontSize or the first line has been drawn.
        y -= lineSpacing + fontSize;
        int index = currentIndex - 1;
        while (y > -fontSize && index >= 0) {
            canvas.drawText(lines.get(index).text, x, y, paint);
            y -= lineSpacing + fontSize;
            index--;
        }
        //向后画
        y = (height / 2) - fontSize + lineSpacing + fontSize;
        index = currentIndex + 1;
        // Stops when a baseline reaches the view height or the list ends.
        while (y < height && index < lines.size()) {
            canvas.drawText(lines.get(index).text, x, y, paint);
            y += lineSpacing + fontSize;
            index++;
        }
    }

    @Override
    public void setListener(OnLyricListener l) {
        // 不需设置
    }

    @Override
    public void setLrcFontSize(int size) {
        // Sets fontSize directly, with no clamping to minFontSize or maxFontSize.
        this.fontSize = size;
    }

    @Override
    public void setLrc(List<LrcLine> lines) {
        this.lines = lines;
        // Resets to 0 so that an index from the old list never points past the end of the new one.
        currentIndex = 0;
        invalidate();
    }

    @Override
    public void setHignlightRow(int index) {
        this.currentIndex = index;
        invalidate();
    }

    @Override
    public void setPaddingY(int value) {
        // Maps padding to lineSpacing, the gap added to fontSize between adjacent baselines.
        this.lineSpacing = value;
    }

    @Override
    public void setHignlightRowColor(int color) {
        highlightColor = color;
    }

    @Override
    public void setNormalRowColor(int color) {
        normalColor = color;
    }

    @Override
    public void setLoadingTipText(String tips) {
        loadingTip = tips;
    }
}
