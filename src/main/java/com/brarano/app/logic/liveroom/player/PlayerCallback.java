package com.brarano.app.logic.liveroom.player;

/**
 * Events of a LivePlayer.
 */
public interface PlayerCallback {

    /**
     * 2 = playing; 7 or -1 = the stream could not be played (the owner resets and starts again).
     */
    void onStateChanged(int state);

    /**
     * The stream that was playing stopped.
     */
    void onStreamStopped(String streamId);
}
