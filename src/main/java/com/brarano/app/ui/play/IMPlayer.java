package com.brarano.app.ui.play;

/**
 * Controls of a video player bound to a display, with the page lifecycle calls it follows.
 */
public interface IMPlayer {

    void setSource(String url) throws MPlayerException;

    void play() throws MPlayerException;

    void pause();

    boolean isPlaying();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int msec);

    void onPause();

    void onResume();

    void onDestroy();
}
