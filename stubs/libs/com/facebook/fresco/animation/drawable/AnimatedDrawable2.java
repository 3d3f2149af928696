// Stand-in for Fresco's animated-base AnimatedDrawable2 (not served here). Without animated-base
// Fresco decodes no animation frames, so this drawable has none: it draws nothing, and start()
// reports the start and at once the stop of an empty animation.
package com.facebook.fresco.animation.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class AnimatedDrawable2 extends Drawable implements Animatable {
    private AnimationListener listener;
    private boolean running;

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public int getFrameCount() {
        return 0;
    }

    public long getDroppedFrames() {
        return 0;
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        if (listener != null) {
            listener.onAnimationStart(this);
        }
        stop();
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        if (listener != null) {
            listener.onAnimationStop(this);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
