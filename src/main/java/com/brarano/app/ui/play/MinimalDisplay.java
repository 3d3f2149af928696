package com.brarano.app.ui.play;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * Display of an {@link MPlayer}: a SurfaceView, which can be scaled so that the video fills it
 * (crop) instead of being squeezed.
 */
public class MinimalDisplay {

    private final SurfaceView surfaceView;

    public MinimalDisplay(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public View getDisplayView() {
        return surfaceView;
    }

    public SurfaceHolder getHolder() {
        return surfaceView.getHolder();
    }

    /**
     * Scales the surface for a video of the given size: with crop the video covers the whole
     * view (the overflow is cut off by the parent), without it the surface keeps the view size.
     */
    public void onVideoSizeChanged(int videoWidth, int videoHeight, boolean crop) {
        int viewWidth = surfaceView.getWidth();
        int viewHeight = surfaceView.getHeight();
        if (!crop || videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            surfaceView.setScaleX(1f);
            surfaceView.setScaleY(1f);
            return;
        }
        float videoRatio = videoWidth / (float) videoHeight;
        float viewRatio = viewWidth / (float) viewHeight;
        if (videoRatio > viewRatio) {
            surfaceView.setScaleX(videoRatio / viewRatio);
            surfaceView.setScaleY(1f);
        } else {
            surfaceView.setScaleX(1f);
            surfaceView.setScaleY(viewRatio / videoRatio);
        }
    }
}
