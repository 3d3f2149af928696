package com.brarano.app.ui.video.purchase;

/**
 * One page of the VIP banner: the drawable it shows.
 */
public class BannerItem {
    private int imageResId;

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
