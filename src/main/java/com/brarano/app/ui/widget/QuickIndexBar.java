/*
 * Draws a vertical column of 26 letters plus "#", spread evenly over the view's height, and turns
 * touches on it into letter picks. onSizeChanged sets the height of each slot, onDraw centres each
 * letter in its slot, and onTouchEvent maps the finger's Y to a slot. The letter goes to the
 * listener on press or move, and onTouchReleased is called when the finger lifts.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vikko.im.R;

public class QuickIndexBar extends View {

    private static final String[] LETTERS = new String[]{
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
        "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
        "U", "V", "W", "X", "Y", "Z", "#"
    };
    private OnLetterChangeListener letterChangeListener;
    //字母高度
    private float letterHeight;
    //手指的位置
    private int touchedIndex = -1;
    //字体高度
    private float textHeight;
    private Paint paint = new Paint();
    private int viewWidth;
    private int viewHeight;

    /**
     * dip 转 px
     */
    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 9 dip at density 1.5 gives
        // 13.5 + 0.5 = 14 px.
        return (int) (dip * density + 0.5f);
    }

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public OnLetterChangeListener getOnLetterChangeListener() {
        return letterChangeListener;
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextSize(dip2px(context, 9));
        paint.setFakeBoldText(true);
        // 打开抗锯齿
        paint.setAntiAlias(true);
        // 拿到字体高度---基线向上为负，向下为正
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line height, rounded up.
        float ceil = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        textHeight = ceil;
    }

    // 绘制字母
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            // 让字母水平居中
            float textWidth = paint.measureText(letter);
            // viewWidth is an int, so viewWidth / 2 drops the half pixel on odd widths.
            float x = viewWidth / 2 - textWidth / 2;
            // 让字母垂直居中
            float y = letterHeight / 2 + textHeight / 2 + letterHeight * i;

            if (touchedIndex == i) {
                paint.setColor(getContext().getResources().getColor(R.color.font_color_3));
            } else {
                paint.setColor(getContext().getResources().getColor(R.color.font_color_3));
            }
            canvas.drawText(letter, x, y, paint);
        }
    }

    // 获取控件的宽高
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        // letterHeight splits the measured height into 27 equal slots, so a 540 px bar gives 20 px
        // per letter.
        viewHeight = getMeasuredHeight();
        // 测量字母高度
        letterHeight = viewHeight * 1.0f / LETTERS.length;
    }

    // 触摸字母
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 当前触摸字母位置
                int index = (int)(event.getY() / letterHeight);
                // index truncates Y over the slot height: Y 45 with 20 px slots gives 2, the
                // letter "C", and truncation toward zero also maps a Y just above the top to 0.
                touchedIndex = index;
                // A Y at or past the bottom gives an index of 27 or more, which is stored but not
                // reported.
                if (index >= 0 && index <= LETTERS.length - 1) {
                    // 合法的触摸区域
                    if (letterChangeListener != null) {
                        letterChangeListener.onLetterChanged(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // -1 marks that no letter is touched.
                touchedIndex = -1;
                if (letterChangeListener != null) {
                    letterChangeListener.onTouchReleased();
                }
                break;
        }
        invalidate();
        // Always consuming the event keeps the whole gesture, including later moves, on this bar.
        return true;
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.letterChangeListener = listener;
    }

    public interface OnLetterChangeListener {

        /**
         * 监听字母的变化
         */
        void onLetterChanged(String letter);

        /**
         * 手指抬起 取消滑动
         */
        void onTouchReleased();
    }
}
