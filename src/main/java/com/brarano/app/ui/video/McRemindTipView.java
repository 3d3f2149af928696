/*
 * A reminder banner that slides in from the right and slides back out. showRemindTip and
 * showMasterTip slide it in and start a looping shake of the clock icon. hideTip, a rightward
 * swipe or a click on the one-view slide it out and stop the shake. Visibility is the shared
 * state: the show methods act only while the view is GONE, hideTip only while it is not, and GONE
 * is set once the slide-out ends. The three animators are built on first use and reused, with
 * slide values recomputed from the current width on each call.
 */
package com.brarano.app.ui.video;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

public class McRemindTipView extends RelativeLayout {

    private ImageView clockView;
    private TextView tipText;
    /**
     * Clickable text that showRemindTip shows and showMasterTip removes from layout; a click
     * notifies the listener and then hides the tip.
     */
    private TextView oneView;

    /**
     * X of the last ACTION_DOWN, compared with the X at up or cancel to detect a rightward swipe.
     */
    private float downX;
    private float upX;

    /**
     * Each animator stays null until first needed and is then reused for later calls.
     */
    private ObjectAnimator rotateAnimator = null;
    private ObjectAnimator showAnimator = null;
    private ObjectAnimator hideAnimator = null;
    private OnTipClickListener listener;

    public McRemindTipView(Context context) {
        super(context);
        initView(context);
    }

    public McRemindTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public McRemindTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public McRemindTipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    // Shakes the clock icon back and forth, repeating forever
    private void startRotateAnimation() {
        // The keyframes swing between -20 and +20 degrees each tenth of the cycle, hold -20 from
        // 10% to 20%, and return to 0, so each 1200 ms cycle begins and ends level.
        if (rotateAnimator == null) {
            PropertyValuesHolder pvhRibAlpha = PropertyValuesHolder.ofKeyframe("rotation", Keyframe.ofFloat(0f, 0),
                    Keyframe.ofFloat(.1f, -20), Keyframe.ofFloat(.2f, -20),
                    Keyframe.ofFloat(.3f, 20), Keyframe.ofFloat(.4f, -20),
                    Keyframe.ofFloat(.5f, 20), Keyframe.ofFloat(.6f, -20),
                    Keyframe.ofFloat(.7f, 20), Keyframe.ofFloat(.8f, -20),
                    Keyframe.ofFloat(.9f, 20), Keyframe.ofFloat(1f, 0));

            rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(clockView, pvhRibAlpha);
            rotateAnimator.setStartDelay(1000);
            rotateAnimator.setDuration(1200);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        rotateAnimator.start();
    }

    private void stopRotateAnimation() {
        // end() rather than cancel() jumps to the last keyframe, which leaves the icon at rotation
        // 0.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }
    }

    public boolean isHidden() {
        // Only GONE counts as hidden, so on an INVISIBLE view the show methods return early and do
        // nothing.
        return getVisibility() == View.GONE;
    }

    public void showRemindTip() {
        if (!isHidden()) {
            return;
        }
        // The slide starts one view width to the right of the end value, which comes from
        // getRotationX; for example, a width of 300 and an end value of 0 slide from 300 to 0 over
        // 500 ms.
        float targetX = getRotationX();
        float startX = targetX + getWidth();
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(this, "TranslationX", startX, targetX);
            showAnimator.setDuration(500);
        } else {
            // When the animator is reused, only its values are refreshed, because the width may
            // differ between calls.
            showAnimator.setFloatValues(startX, targetX);
        }
        oneView.setVisibility(View.VISIBLE);
        tipText.setText(ResourceUtils.getString(R.string.remind_tip));
        setVisibility(View.VISIBLE);
        showAnimator.start();
        startRotateAnimation();
    }

    /**
     * Same slide-in as showRemindTip, but it shows the master text and removes the clickable
     * one-view from layout.
     */
    public void showMasterTip() {
        if (!isHidden()) {
            return;
        }
        float targetX = getRotationX();
        float startX = targetX + getWidth();
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(this, "TranslationX", startX, targetX);
            showAnimator.setDuration(500);
        } else {
            showAnimator.setFloatValues(startX, targetX);
        }
        oneView.setVisibility(View.GONE);
        tipText.setText(ResourceUtils.getString(R.string.remind_tip_master));
        setVisibility(View.VISIBLE);
        showAnimator.start();
        startRotateAnimation();
    }

    public void hideTip() {
        if (isHidden()) {
            return;
        }
        // The reverse of the show slide: it moves from the end value to one width further right.
        float startX = getRotationX();
        float targetX = startX + getWidth();
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(this, "TranslationX", startX, targetX);
            hideAnimator.setDuration(500);
            // The listener is attached once, when the animator is created, and sets GONE only when
            // the slide-out finishes, so isHidden stays false for the whole 500 ms.
            hideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(View.GONE);
                }
                @Override
                public void onAnimationCancel(Animator animation) {}
                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
        } else {
            hideAnimator.setFloatValues(startX, targetX);
        }
        hideAnimator.start();
        // The shake stops as the slide-out begins, not when it ends.
        stopRotateAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is unmasked, so pointer actions that carry an index match no case and fall
        // through to return true.
        int action = event.getAction();
        switch (action) {
            // A cancel is handled like a lift, and its X is used as the end point.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // For example, down at 100 and up at 135 give 35, which is over 30, so the tip
                // hides; a leftward move gives a negative difference and never hides it.
                upX = event.getX();
                // a swipe to the right of more than 30px dismisses the tip
                if (upX - downX > 30) {
                    hideTip();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;

        }
        // Every touch is consumed, so touches on the tip never reach the views beneath it.
        return true;
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children directly to this
        // RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_remind_tip, this);
        clockView = (ImageView) view.findViewById(R.id.ivRemindClock);
        tipText = (TextView) view.findViewById(R.id.tvRemindTip);
        oneView = (TextView) view.findViewById(R.id.tvRemindOne);
        oneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTipClick();
                }
                hideTip();
            }
        });
        if (getVisibility() == View.VISIBLE) {
            showRemindTip();
        }
    }

    public void setListener(OnTipClickListener _listener) {
        listener = _listener;
    }

    /**
     * Called when the one-view is clicked, just before the tip starts hiding.
     */
    public interface OnTipClickListener {
        void onTipClick();
    }
}
