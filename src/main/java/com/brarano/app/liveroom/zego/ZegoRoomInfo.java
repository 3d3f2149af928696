/*
 * Holds a room join's user id, room id and derived publish stream id, plus the ready flag that the
 * handler sets from the login result.
 */
package com.brarano.app.liveroom.zego;

import android.text.TextUtils;

import com.brarano.app.liveroom.RoomData;

/**
 * 即构 - 直播房间信息
 *
 */
public class ZegoRoomInfo implements RoomData {

    private String userId;

    private String roomId;

    private String streamId;

    private boolean ready = false;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public String getStreamId() {
        return this.streamId;
    }

    public void buildStreamId() {
        // Keeps the previous stream id when either id is empty. Example: user 42 in room abc gives
        // meow-42-abc.
        if (!TextUtils.isEmpty(getRoomId()) && !TextUtils.isEmpty(getUserId())) {
            this.streamId = "meow-" + getUserId() + "-" + getRoomId();
        }
    }

    public boolean isSameRoom(ZegoRoomInfo info) {
        // Compares room ids only; user and stream ids are ignored.
        return roomId.equals(info.roomId);
    }

    public void setMuted(boolean muted) {
    }
}
