/*
 * Declares what a live-room backend must offer: joining with its RoomData subtype, leaving,
 * binding views, stream playback, camera control and solo mode.
 */
package com.brarano.app.liveroom;

import android.app.Activity;

/**
 * Interface define handle live related events.
 */
public interface LiveRoomController<R extends RoomData> {
    void join(Activity activity, R data);

    void setViews(LiveRoomViews views);

    void leave();

    void switchView();

    void playStream(String streamId);

    void toggleCamera();

    boolean startPlayback(String streamId);

    void setSoloMode(boolean solo);

}
