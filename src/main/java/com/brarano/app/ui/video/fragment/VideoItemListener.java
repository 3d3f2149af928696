/*
 * Callbacks through which the presenter asks its host to play, select or check a video, or to
 * supply hint text.
 */
package com.brarano.app.ui.video.fragment;

public interface VideoItemListener<T> {
    void playVideo(T param);
    void selectVideo(T param);
    boolean canPlayVideo(T param);
    String getPurchaseHint();
}
