package com.brarano.app.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Property animators of views.
 */
public class AnimatorHelper {

    public static class AnimatorFactory2 {

        /**
         * Alpha from one value to another.
         */
        public static Animator fade(View target, float from, float to, long duration, long startDelay) {
            return setTiming(ObjectAnimator.ofFloat(target, View.ALPHA, from, to), duration, startDelay);
        }

        /**
         * Horizontal move from one offset to another, in pixels.
         */
        public static Animator translate(View target, float from, float to, long duration, long startDelay) {
            return setTiming(ObjectAnimator.ofFloat(target, View.TRANSLATION_X, from, to), duration,
                    startDelay);
        }

        /**
         * Rotation through the given angles in degrees, e.g. 10, 0, -10, 0 rocks the view.
         */
        public static Animator swing(View target, long duration, long startDelay, float... angles) {
            return setTiming(ObjectAnimator.ofFloat(target, View.ROTATION, angles), duration, startDelay);
        }

        private static Animator setTiming(Animator animator, long duration, long startDelay) {
            animator.setDuration(duration);
            animator.setStartDelay(startDelay);
            return animator;
        }
    }
}
