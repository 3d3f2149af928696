/*
 * Draws an animated rolling number with one column per decimal place, using a single TextView as a
 * stamp: for each column it sets a digit, draws it at a computed offset and adds the digits above
 * and below. setNum animates the float mCurr through the curr property, and each frame invalidates
 * so that dispatchDraw redraws from the new value. setWay chooses whether the higher columns
 * scroll or jump, and whether leading columns are drawn.
 */
package com.brarano.app.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

public class SlotNumView extends ViewGroup implements ValueAnimator.AnimatorUpdateListener {
  private int intTarget;
  /**
   * The last value requested; starting at Integer.MAX_VALUE keeps an ordinary first setNum from
   * being skipped as a repeat.
   */
  float mTarget = (float) Integer.MAX_VALUE;

  private float mCurr = 0;
  /**
   * Place value of the leftmost column. The draw loop divides it by 10 down to 1, which gives four
   * columns and matches the four digit widths set in onMeasure.
   */
  private int mDivisor = 1000;
  /**
   * Draw mode: 0 scrolls every column smoothly, 2 truncates and skips leading columns, and any
   * other value truncates. The units column always scrolls.
   */
  private int mWay = 0;

  private Interpolator interpolator = new DecelerateInterpolator();
  private ObjectAnimator animator = null;
  private TextView textView;


  private void init() {
  }

  public SlotNumView(Context context) {
    super(context);
    init();
  }

  public SlotNumView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SlotNumView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public SlotNumView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Larger jumps get longer animations: for example, a change from 30 to -40 gives 70, which is at
   * least 66, so 2000 ms. Zero returns 0, and setNum then sets the value without animating.
   */
  private int durationFor(int diff) {
    diff = Math.abs(diff);
    int result;
    if (diff >= 1314) {
      result = 30000;
    } else if (diff >= 520) {
      result = 15000;
    } else if (diff >= 188) {
      result = 5000;
    } else if (diff >= 66) {
      result = 2000;
    } else if (diff >= 10) {
      result = 1000;
    } else if (diff >= 1) {
      result = 200;
    } else {
      return 0;
    }

    return result;
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);

    if (null == textView) {
      return;
    }

    int lineheight = textView.getMeasuredHeight();
    int divderTmp = mDivisor;
    int index = 0;
    int preNum = 0;
    do {
      int preMWay = mWay;
      int preDiv = divderTmp;
      float baseF;
      int startIndex;

      String s = (int) mCurr + "";
      preNum = s.length();

      // Smooth case, for example in mode 0 with mCurr 1234.6 and divisor 10: baseF is 123.46 and
      // startIndex is 123. The offset of -0.46 of a line lifts the 3 as the 4 below it rises into
      // view.
      if (0 == preMWay || 1 == preDiv) {
        baseF = mCurr / divderTmp;
        startIndex = Math.round(baseF);
        float offset = startIndex - baseF;
        offset *= lineheight;
        float offsetY = (getHeight() >> 1) - (textView.getMeasuredHeight() >> 1);
        offsetY += offset;
        drawDigits(canvas, offsetY, lineheight, startIndex, index * textView.getMeasuredWidth());
      } else if (2 == mWay) {
        // Skips columns wider than the integer part of mCurr, so for 42 the 1000 and 100 columns
        // stay blank; index still advances, so each drawn digit keeps its fixed slot.
        if((divderTmp+"").length()<=preNum) {
          float curF = mCurr / (float) divderTmp;
          startIndex = curF > 0 ? (int) Math.floor(curF) : (int) Math.ceil(curF);
          int offsetY = (getHeight() >> 1) - (textView.getMeasuredHeight() >> 1);
          drawDigits(canvas, offsetY, lineheight, startIndex, index * textView.getMeasuredWidth());
        }
      } else {
        float curF = mCurr / (float) divderTmp;
        startIndex = curF > 0 ? (int) Math.floor(curF) : (int) Math.ceil(curF);
        int offsetY = (getHeight() >> 1) - (textView.getMeasuredHeight() >> 1);

        drawDigits(canvas, offsetY, lineheight, startIndex, index * textView.getMeasuredWidth());
      }
      index++;
      divderTmp /= 10;
    } while (divderTmp >= 1);

  }

  /**
   * Draws the last digit of start_index at base, then pairs of neighbours one line further up and
   * down until the offset passes half the view height. At least one pair is always drawn.
   */
  private void drawDigits(Canvas canvas, float base, int lineheight, int start_index, int orthPos) {
    int cur_index = start_index;
    int cur_offset = 0;
    int up_offset = 0;
    float cur_Y = base;

    canvas.save();
    canvas.translate(orthPos, cur_Y);
    textView.setText(String.valueOf(cur_index % 10));
    textView.draw(canvas);
    canvas.restore();

    do {
      int i;
      cur_offset += lineheight;
      up_offset++;
      i = (cur_index - up_offset) % 10;
      cur_Y = base - cur_offset;
      // Java's % keeps the sign, so once the index minus the offset drops below zero, no digit is
      // drawn above.
      if (i >= 0) {
        canvas.save();

        canvas.translate(orthPos, cur_Y);
        textView.setText(String.valueOf(i));
        textView.draw(canvas);
        canvas.restore();
      }

      cur_Y = base + cur_offset;
      canvas.save();

      i = (cur_index + up_offset) % 10;
      canvas.translate(orthPos, cur_Y);
      textView.setText(String.valueOf(i));
      textView.draw(canvas);
      canvas.restore();
    } while (cur_offset <= getHeight() >> 1);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (null == textView) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      measureChild(textView, widthMeasureSpec, heightMeasureSpec);
      setMeasuredDimension(MeasureSpec.makeMeasureSpec(textView.getMeasuredWidth() * 4, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(textView.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    if (null != textView) {
      textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
    }
  }

  public float getCurr() {
    return mCurr;
  }

  public Interpolator getInterpolator() {
    return interpolator;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    invalidate();//刷新画面
  }

  public void setCurr(float curr) {
    mCurr = curr;
  }

  public void setInterpolator(Interpolator interpolator) {
    this.interpolator = interpolator;
  }

  /**
   * The animation starts from the current, possibly fractional, mCurr, but the duration uses its
   * truncated value. For example, mCurr 5.3 with target 5 gives a diff of 0, so the value snaps
   * without animating.
   */
  public void setNum(int number) {
    if (mTarget == (float) number) {//重复设置
      return;
    }
    mTarget = (float) number;
    intTarget = (int) mTarget;

    int diff = intTarget - (int) mCurr;

    int duration = durationFor(diff);
    // A running animation is cancelled so any new one starts from the value currently shown.
    if( null != animator && animator.isRunning() ){
      animator.cancel();
      animator = null;
    }
    if (0 < duration) {

      // ObjectAnimator drives the curr property through setCurr, and this view, as update
      // listener, invalidates after each step.
      animator = ObjectAnimator.ofPropertyValuesHolder(this,
              PropertyValuesHolder.ofFloat("curr", this.mCurr,this.intTarget));
      animator.setDuration(duration);
      animator.setInterpolator(interpolator);
      animator.addUpdateListener(this);
      animator.start();
    } else {
      mCurr = intTarget;
      invalidate();
    }
  }

  /**
   * The TextView is not added as a child; this view only measures it, lays it out and draws it
   * onto the canvas.
   */
  public void setTextView(TextView textView) {
    this.textView = textView;
    if(null != this.textView){
      this.textView.setText("0");
    }
    invalidate();
  }

  public void setWay(int mWay) {
    this.mWay = mWay;
    invalidate();
  }
}
