package com.brarano.app.logic.liveroom.player;

import android.view.View;

import com.brarano.app.logic.videogame.ZegoApiManager;
import com.brarano.app.util.StringUtils;
import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * LivePlayer over the live room of ZegoApiManager: the stream is played with
 * ZegoLiveRoom.startPlayingStream into the view.
 */
public class DefaultLivePlayer implements LivePlayer {

    private View view;
    private String streamId;
    private String playingStreamId;
    private PlayerCallback callback;

    @Override
    public void setView(View view) {
        this.view = view;
    }

    @Override
    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    @Override
    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        ZegoLiveRoom room = ZegoApiManager.getInstance().getZegoLiveRoom();
        boolean ok = room != null && !StringUtils.isEmpty(streamId) && room.startPlayingStream(streamId, view);
        if (ok) {
            playingStreamId = streamId;
        }
        if (callback != null) {
            callback.onStateChanged(ok ? STATE_PLAYING : STATE_ERROR);
        }
    }

    @Override
    public void resume() {
        ZegoLiveRoom room = ZegoApiManager.getInstance().getZegoLiveRoom();
        if (room == null || StringUtils.isEmpty(streamId)) {
            return;
        }
        if (streamId.equals(playingStreamId)) {
            room.updatePlayView(streamId, view);
        } else {
            if (playingStreamId != null) {
                room.stopPlayingStream(playingStreamId);
                playingStreamId = null;
            }
            if (room.startPlayingStream(streamId, view)) {
                playingStreamId = streamId;
            }
        }
    }

    @Override
    public void reset() {
        if (playingStreamId == null) {
            return;
        }
        ZegoLiveRoom room = ZegoApiManager.getInstance().getZegoLiveRoom();
        if (room != null) {
            room.stopPlayingStream(playingStreamId);
        }
        playingStreamId = null;
    }

    @Override
    public void release() {
        reset();
        callback = null;
        view = null;
        streamId = null;
    }
}
