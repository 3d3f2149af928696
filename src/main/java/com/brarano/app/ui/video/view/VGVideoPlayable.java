/*
 * Combines the control toggles with attaching the callback listener.
 */
package com.brarano.app.ui.video.view;

/**
 * Vgo 视频播放接口
 */

public interface VGVideoPlayable extends VGVideoControls {
    void setVGPhotoListener(VGVideoListener listener);
}
