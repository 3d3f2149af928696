package com.brarano.app.logic.liveroom.player;

import android.view.View;

/**
 * Plays a remote live stream into a view.
 */
public interface LivePlayer {

    int STATE_PLAYING = 2;
    int STATE_ERROR = -1;

    void setView(View view);

    void setStreamId(String streamId);

    void setCallback(PlayerCallback callback);

    /**
     * Starts playing the stream; the callback gets STATE_PLAYING or STATE_ERROR.
     */
    void start();

    /**
     * Goes on with the (possibly changed) stream and view.
     */
    void resume();

    /**
     * Stops the stream that is playing.
     */
    void reset();

    void release();
}
