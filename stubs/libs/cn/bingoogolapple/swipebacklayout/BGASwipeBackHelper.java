// Stand-in for BGASwipeBackLayout's BGASwipeBackHelper (not served by any registry): once the
// activity's window is up it puts a layout between the decor view and the content that tracks a
// swipe from the left edge, slides the content with it (with a shadow at its left side), and on
// release past the threshold tells the delegate to finish the page, or else slides back.
package cn.bingoogolapple.swipebacklayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import androidx.core.content.ContextCompat;

public class BGASwipeBackHelper {

    /** What the activity tells and is told about the swipe. */
    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private final Activity activity;
    private final Delegate delegate;
    private boolean swipeBackEnable = true;
    private boolean onlyTrackingLeftEdge = true;
    private boolean needShowShadow = true;
    private boolean shadowAlphaGradient = true;
    private int shadowResId;
    private float threshold = 0.3f;
    private SwipeLayout layout;

    /**
     * App-wide set-up. The stand-in slides only the page itself (not the one below it), so it
     * keeps no activity stack and needs nothing here; views in the list need no special care.
     */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        // The content is set in onCreate; the layout goes in once that has run.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                attach();
            }
        });
    }

    private void attach() {
        if (activity.isFinishing() || activity.getWindow() == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0 || decor.getChildAt(0) instanceof SwipeLayout) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        layout = new SwipeLayout(activity);
        layout.addView(content);
        decor.addView(layout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public void setIsOnlyTrackingLeftEdge(boolean onlyLeftEdge) {
        onlyTrackingLeftEdge = onlyLeftEdge;
    }

    /** The WeChat style also moves the page below; the stand-in moves only this page. */
    public void setIsWeChatStyle(boolean weChatStyle) {
    }

    public void setShadowResId(int resId) {
        shadowResId = resId;
    }

    public void setIsNeedShowShadow(boolean show) {
        needShowShadow = show;
    }

    public void setIsShadowAlphaGradient(boolean gradient) {
        shadowAlphaGradient = gradient;
    }

    public void setSwipeBackThreshold(float threshold) {
        this.threshold = threshold;
    }

    /** The stand-in's layout leaves the navigation bar where the window puts it. */
    public void setIsNavigationBarOverlap(boolean overlap) {
    }

    public boolean isSliding() {
        return layout != null && layout.sliding;
    }

    /** Finishes the page after a completed swipe. */
    public void swipeBackward() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /** Finishes the page for the back key. */
    public void backward() {
        activity.finish();
    }

    private class SwipeLayout extends FrameLayout {
        private final int touchSlop;
        private final float edgeSize;
        private Drawable shadow;
        private float downX;
        private float downY;
        private boolean tracking;
        private boolean dragging;
        boolean sliding;

        SwipeLayout(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            edgeSize = 20 * context.getResources().getDisplayMetrics().density;
            setWillNotDraw(false);
        }

        private View content() {
            return getChildCount() > 0 ? getChildAt(0) : null;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!swipeBackEnable || !delegate.isSupportSwipeBack() || content() == null) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    tracking = !sliding && (!onlyTrackingLeftEdge || downX <= edgeSize);
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    if (tracking && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!dragging) {
                return super.onTouchEvent(ev);
            }
            View content = content();
            float width = Math.max(getWidth(), 1);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float offset = Math.max(0, Math.min(width, ev.getX() - downX));
                    sliding = true;
                    content.setTranslationX(offset);
                    delegate.onSwipeBackLayoutSlide(offset / width);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    settle(content.getTranslationX() / width >= threshold);
                    break;
                default:
                    break;
            }
            return true;
        }

        private void settle(final boolean finish) {
            final View content = content();
            ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationX(), finish ? getWidth() : 0);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    content.setTranslationX((Float) animation.getAnimatedValue());
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    sliding = false;
                    if (finish) {
                        delegate.onSwipeBackLayoutExecuted();
                    } else {
                        delegate.onSwipeBackLayoutCancel();
                    }
                }
            });
            animator.start();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            View content = content();
            float x = content == null ? 0 : content.getTranslationX();
            if (!needShowShadow || shadowResId == 0 || x <= 0) {
                return;
            }
            if (shadow == null) {
                shadow = ContextCompat.getDrawable(getContext(), shadowResId);
            }
            if (shadow != null) {
                int w = shadow.getIntrinsicWidth() > 0 ? shadow.getIntrinsicWidth() : Math.round(edgeSize);
                shadow.setBounds(Math.round(x) - w, 0, Math.round(x), getHeight());
                shadow.setAlpha(shadowAlphaGradient ? Math.round(255 * (1 - x / Math.max(getWidth(), 1))) : 255);
                shadow.draw(canvas);
            }
        }
    }
}
