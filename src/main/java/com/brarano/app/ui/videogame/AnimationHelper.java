package com.brarano.app.ui.videogame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarano.app.ui.widget.TouziResultView;

/**
 * Animations of the call screen's games: shaking the dice cup before the dice show, shaking the
 * hand before the morra stone shows, the "game starts" banner, and the blinking warning while
 * the last seconds of a call run out.
 */
public class AnimationHelper {

    private static final long SHAKE_MILLIS = 1200;
    private static final long BANNER_MILLIS = 1500;

    private static AnimationHelper instance;

    private Animator timeWarning;
    private View timeWarningView;

    public static synchronized AnimationHelper getInstance() {
        if (instance == null) {
            instance = new AnimationHelper();
        }
        return instance;
    }

    private static ObjectAnimator shake(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -20f, 20f, -20f, 20f, 0f);
        animator.setDuration(SHAKE_MILLIS);
        return animator;
    }

    /** Shakes the cup with dust, then hides it and shows the dice. */
    public void playDice(Context context, final ImageView cup, final ImageView dust, final TouziResultView result,
                         final DiceListener listener) {
        cup.setVisibility(View.VISIBLE);
        dust.setVisibility(View.VISIBLE);
        result.setVisibility(View.INVISIBLE);
        ObjectAnimator animator = shake(cup);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cup.setVisibility(View.GONE);
                dust.setVisibility(View.GONE);
                result.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onDiceFinished();
                }
            }
        });
        animator.start();
    }

    /** Shakes the hand, then shows the chosen stone. */
    public void playStone(Context context, final ImageView stone, final int stoneRes, final StoneListener listener) {
        stone.setVisibility(View.VISIBLE);
        ObjectAnimator animator = shake(stone);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                stone.setImageResource(stoneRes);
                if (listener != null) {
                    listener.onStoneFinished();
                }
            }
        });
        animator.start();
    }

    /** Pops the game banner in and hides it again after a moment. */
    public void playGameAnim(final ImageView image, final TextView text, final View layout) {
        layout.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(image, View.SCALE_X, 0.3f, 1f),
                ObjectAnimator.ofFloat(image, View.SCALE_Y, 0.3f, 1f),
                ObjectAnimator.ofFloat(text, View.ALPHA, 0f, 1f));
        set.setDuration(400);
        set.start();
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.setVisibility(View.GONE);
            }
        }, BANNER_MILLIS);
    }

    /** Blinks the time bar until {@link #stopTimeWarning()}. */
    public void startTimeWarning(ProgressBar timeBar, TextView timeText) {
        stopTimeWarning();
        ObjectAnimator blink = ObjectAnimator.ofFloat(timeBar, View.ALPHA, 1f, 0.3f);
        blink.setDuration(500);
        blink.setRepeatCount(ValueAnimator.INFINITE);
        blink.setRepeatMode(ValueAnimator.REVERSE);
        blink.start();
        timeWarning = blink;
        timeWarningView = timeBar;
    }

    public void stopTimeWarning() {
        if (timeWarning != null) {
            timeWarning.cancel();
            timeWarning = null;
        }
        if (timeWarningView != null) {
            timeWarningView.setAlpha(1f);
            timeWarningView = null;
        }
    }

    public interface DiceListener {
        void onDiceFinished();
    }

    public interface StoneListener {
        void onStoneFinished();
    }
}
