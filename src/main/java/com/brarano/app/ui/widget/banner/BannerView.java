package com.brarano.app.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: one ImageView page per model, filled by a {@link BannerAdapter}; pages turn
 * by themselves every few seconds and a tap goes to the {@link BannerDelegate}.
 */
public class BannerView extends FrameLayout {

    private static final long AUTO_PLAY_MILLIS = 3000;

    private final ViewPager viewPager;
    private final List<Object> models = new ArrayList<>();
    private BannerAdapter adapter;
    private BannerDelegate delegate;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % models.size(), true);
                postDelayed(this, AUTO_PLAY_MILLIS);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BannerAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(BannerDelegate<?, ?> delegate) {
        this.delegate = delegate;
    }

    /** Shows the models; tips (captions) may be null. */
    public void setData(List<?> data, List<String> tips) {
        models.clear();
        if (data != null) {
            models.addAll(data);
        }
        viewPager.setAdapter(new Pages());
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, AUTO_PLAY_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final ImageView itemView = new ImageView(getContext());
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final Object model = models.get(position);
            if (adapter != null) {
                adapter.fillBannerItem(BannerView.this, itemView, model, position);
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onBannerItemClick(BannerView.this, itemView, model, position);
                    }
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface BannerAdapter<V extends View, M> {
        void fillBannerItem(BannerView bannerView, V itemView, M model, int position);
    }

    public interface BannerDelegate<V extends View, M> {
        void onBannerItemClick(BannerView bannerView, V itemView, M model, int position);
    }
}
