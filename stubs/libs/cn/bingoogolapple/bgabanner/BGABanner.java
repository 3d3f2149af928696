// Stand-in for BGABanner (not served by any registry): shows one of its item views at a time,
// filled by the Adapter, and pages through them, by itself every few seconds and by a fling,
// sliding pages in over the page-change duration. Tips are not shown.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends FrameLayout {

    /** Fills the view of the page at position with its model. */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final List<View> views = new ArrayList<>();
    private final List<Object> models = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private Adapter adapter;
    private int current;
    private int pageChangeDuration = 800;
    private final GestureDetector gestures;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            showPage(current + 1, true);
            scheduleAutoPlay();
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                showPage(velocityX < 0 ? current + 1 : current - 1, velocityX < 0);
                scheduleAutoPlay();
                return true;
            }
        });
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        fillItems();
    }

    public void setPageChangeDuration(int duration) {
        pageChangeDuration = duration;
    }

    public void setData(List<View> views, List<? extends Object> models, List<String> tips) {
        removeAllViews();
        this.views.clear();
        this.models.clear();
        if (views != null) {
            this.views.addAll(views);
        }
        if (models != null) {
            this.models.addAll(models);
        }
        for (int i = 0; i < this.views.size(); i++) {
            View view = this.views.get(i);
            view.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        current = 0;
        fillItems();
        scheduleAutoPlay();
    }

    @SuppressWarnings("unchecked")
    private void fillItems() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            adapter.fillBannerItem(this, views.get(i), i < models.size() ? models.get(i) : null, i);
        }
    }

    private void showPage(int page, boolean forward) {
        int count = views.size();
        if (count < 2) {
            return;
        }
        int next = (page % count + count) % count;
        if (next == current) {
            return;
        }
        final View out = views.get(current);
        View in = views.get(next);
        float width = getWidth();
        in.setVisibility(VISIBLE);
        in.setTranslationX(forward ? width : -width);
        in.animate().translationX(0).setDuration(pageChangeDuration).start();
        out.animate().translationX(forward ? -width : width).setDuration(pageChangeDuration).withEndAction(new Runnable() {
            @Override
            public void run() {
                out.setVisibility(GONE);
                out.setTranslationX(0);
            }
        }).start();
        current = next;
    }

    private void scheduleAutoPlay() {
        removeCallbacks(autoPlay);
        if (views.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlay, AUTO_PLAY_INTERVAL + pageChangeDuration);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
