package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

/**
 * Pull-to-refresh header of the app's lists: an image while pulling, a frame animation once
 * released and while refreshing, and an optional refreshing text under it.
 */
public class RefreshViewHolder extends BGARefreshViewHolder {

    private LinearLayout headerView;
    private ImageView imageView;
    private TextView textView;
    private int pullDownImageResId;
    private int releaseRefreshAnimResId;
    private int refreshingAnimResId;
    private String refreshingText;

    public RefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    public void setPullDownImage(int resId) {
        pullDownImageResId = resId;
    }

    public void setReleaseRefreshAnim(int resId) {
        releaseRefreshAnimResId = resId;
    }

    public void setRefreshingAnim(int resId) {
        refreshingAnimResId = resId;
    }

    public void setRefreshingText(String text) {
        refreshingText = text;
    }

    @Override
    public View getRefreshHeaderView() {
        if (headerView == null) {
            headerView = new LinearLayout(mContext);
            headerView.setOrientation(LinearLayout.VERTICAL);
            headerView.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            headerView.setPadding(0, padding, 0, padding);
            if (mRefreshViewBackgroundColorRes != -1) {
                headerView.setBackgroundResource(mRefreshViewBackgroundColorRes);
            }
            if (mRefreshViewBackgroundDrawableRes != -1) {
                headerView.setBackgroundResource(mRefreshViewBackgroundDrawableRes);
            }
            imageView = new ImageView(mContext);
            headerView.addView(imageView);
            textView = new TextView(mContext);
            textView.setVisibility(View.GONE);
            headerView.addView(textView);
            mRefreshHeaderView = headerView;
            changeToIdle();
        }
        return headerView;
    }

    private void showImage(int resId, boolean animate) {
        if (imageView == null) {
            return;
        }
        stopAnimation();
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
        Drawable drawable = imageView.getDrawable();
        if (animate && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    private void stopAnimation() {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {
        if (imageView != null) {
            scale = Math.max(0.1f, Math.min(1f, scale));
            imageView.setScaleX(scale);
            imageView.setScaleY(scale);
        }
    }

    @Override
    public void changeToIdle() {
        showImage(pullDownImageResId, false);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeToPullDown() {
        showImage(pullDownImageResId, false);
    }

    @Override
    public void changeToReleaseRefresh() {
        showImage(releaseRefreshAnimResId, true);
    }

    @Override
    public void changeToRefreshing() {
        showImage(refreshingAnimResId, true);
        if (textView != null && refreshingText != null) {
            textView.setText(refreshingText);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEndRefreshing() {
        changeToIdle();
    }
}
