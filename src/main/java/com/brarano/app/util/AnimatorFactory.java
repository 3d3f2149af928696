package com.brarano.app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Frame animations: the drawables of an array resource shown one after another in an ImageView.
 */
public class AnimatorFactory {

    private final Context context;

    private AnimatorFactory(Context context) {
        this.context = context;
    }

    public static AnimatorFactory create(Context context) {
        return new AnimatorFactory(context);
    }

    public AnimatorBuilder builder() {
        return new AnimatorBuilder(context);
    }

    public static class AnimatorBuilder {
        private final Context context;
        private int framesRes;
        private long interval = 100;
        private boolean loop;
        private ImageView target;

        AnimatorBuilder(Context context) {
            this.context = context;
        }

        /**
         * An array resource of drawables.
         */
        public AnimatorBuilder setFrames(int arrayRes) {
            this.framesRes = arrayRes;
            return this;
        }

        /**
         * Milliseconds that each frame is shown.
         */
        public AnimatorBuilder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public AnimatorBuilder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public AnimatorBuilder setTarget(ImageView target) {
            this.target = target;
            return this;
        }

        public AnimatorHandle build() {
            TypedArray array = context.getResources().obtainTypedArray(framesRes);
            int[] frames = new int[array.length()];
            for (int i = 0; i < frames.length; i++) {
                frames[i] = array.getResourceId(i, 0);
            }
            array.recycle();
            return new AnimatorHandle(target, frames, interval, loop);
        }
    }

    public static class AnimatorHandle implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private ImageView target;
        private final int[] frames;
        private final long interval;
        private final boolean loop;
        private int index;

        AnimatorHandle(ImageView target, int[] frames, long interval, boolean loop) {
            this.target = target;
            this.frames = frames;
            this.interval = interval;
            this.loop = loop;
        }

        public void start() {
            handler.removeCallbacks(this);
            index = 0;
            handler.post(this);
        }

        /**
         * Stops the animation and lets go of the view.
         */
        public void release() {
            handler.removeCallbacks(this);
            target = null;
        }

        @Override
        public void run() {
            if (target == null || frames.length == 0) {
                return;
            }
            if (index >= frames.length) {
                if (!loop) {
                    return;
                }
                index = 0;
            }
            target.setImageResource(frames[index++]);
            handler.postDelayed(this, interval);
        }
    }
}
