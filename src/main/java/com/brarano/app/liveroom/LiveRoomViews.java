package com.brarano.app.liveroom;

import android.widget.FrameLayout;

/**
 * SDK interactive with UI.
 */
public interface LiveRoomViews {

    /**
     * Get Container for preview video
     *
     * @return FrameLayout
     */
    FrameLayout getPreviewContainer();

    /**
     * Get Container for playing video
     *
     * @return FrameLayout
     */
    FrameLayout getPlayContainer();

    /**
     * Get Container for main video container
     *
     * @return FrameLayout
     */
    FrameLayout getMainContainer();

    /**
     * Show live is playing
     */
    void showPlaying();

    /**
     * Show live is offline
     */
    void showOffline();

    /**
     * Show play is initializing
     */
    void showLoading();
}
