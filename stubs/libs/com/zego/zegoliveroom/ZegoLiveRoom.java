// Stand-in for the ZEGO LiveRoom SDK (live-video rooms; not served by any registry). There is no
// camera, network or video here: instances in this process share rooms, and the callbacks answer
// as a room would (login with the room's streams, publish and play states, streams added and
// removed and users joining and leaving for the others in the same room), on the main looper.
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoAudioPrepCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ZegoLiveRoom {
    private static final int STREAM_ADDED = 2001;
    private static final int STREAM_DELETED = 2002;
    private static final int USER_UPDATE_INCREASE = 2;
    private static final Map<String, List<ZegoLiveRoom>> ROOMS = new HashMap<>();
    private static String userID;
    private static String userName;
    private static int anonymousUsers;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String myUserID;
    private String myUserName;
    private String roomID;
    private String publishStreamID;
    private final Set<String> playing = new HashSet<>();
    private final Map<String, View> playViews = new HashMap<>();
    private View previewView;
    private boolean previewing;
    private boolean frontCam = true;
    private boolean cameraEnabled = true;

    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoRoomCallback roomCallback;
    private IZegoIMCallback imCallback;
    private IZegoAudioPrepCallback audioPrepCallback;

    /** Sets the user that the next logins in this process appear as. */
    public static boolean setUser(String id, String name) {
        userID = id;
        userName = name;
        return id != null;
    }

    public boolean initSDK(long appID, byte[] signKey) {
        return true;
    }

    public boolean unInitSDK() {
        logoutRoom();
        return true;
    }

    public boolean loginRoom(String roomID, String roomName, int role, final IZegoLoginCompletionCallback callback) {
        if (roomID == null || roomID.isEmpty()) {
            return false;
        }
        logoutRoom();
        myUserID = userID != null ? userID : "user" + (++anonymousUsers);
        myUserName = userName != null ? userName : myUserID;
        final List<ZegoStreamInfo> streams = new ArrayList<>();
        List<ZegoLiveRoom> others;
        synchronized (ROOMS) {
            List<ZegoLiveRoom> members = ROOMS.get(roomID);
            if (members == null) {
                members = new ArrayList<>();
                ROOMS.put(roomID, members);
            }
            others = new ArrayList<>(members);
            members.add(this);
            this.roomID = roomID;
        }
        for (ZegoLiveRoom other : others) {
            if (other.publishStreamID != null) {
                streams.add(other.streamInfo());
            }
            other.postUserUpdate(userState(1));
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoginCompletion(0, streams.toArray(new ZegoStreamInfo[0]));
                }
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        if (roomID == null) {
            return false;
        }
        stopPublishing();
        playing.clear();
        for (ZegoLiveRoom other : leaveRoom()) {
            other.postUserUpdate(userState(2));
        }
        return true;
    }

    public boolean startPublishing(final String streamID, String title, int flag) {
        if (roomID == null || streamID == null || publishStreamID != null) {
            return false;
        }
        publishStreamID = streamID;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (publisherCallback != null) {
                    publisherCallback.onPublishStateUpdate(0, streamID, new HashMap<String, Object>());
                }
            }
        });
        for (ZegoLiveRoom other : others()) {
            other.postStreamUpdate(STREAM_ADDED, streamInfo());
            if (other.playing.contains(streamID)) {
                other.postPlayState(streamID);
            }
        }
        return true;
    }

    public boolean stopPublishing() {
        if (publishStreamID == null) {
            return false;
        }
        ZegoStreamInfo info = streamInfo();
        publishStreamID = null;
        for (ZegoLiveRoom other : others()) {
            other.postStreamUpdate(STREAM_DELETED, info);
        }
        return true;
    }

    /** Plays a stream of this room; the play state comes once the stream is published there. */
    public boolean startPlayingStream(String streamID, View view) {
        if (roomID == null || streamID == null) {
            return false;
        }
        playing.add(streamID);
        playViews.put(streamID, view);
        for (ZegoLiveRoom other : others()) {
            if (streamID.equals(other.publishStreamID)) {
                postPlayState(streamID);
            }
        }
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        playViews.remove(streamID);
        return playing.remove(streamID);
    }

    public boolean updatePlayView(String streamID, View view) {
        if (!playing.contains(streamID)) {
            return false;
        }
        playViews.put(streamID, view);
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return playing.contains(streamID);
    }

    public boolean setPreviewView(View view) {
        previewView = view;
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    public boolean startPreview() {
        previewing = true;
        return true;
    }

    public boolean stopPreview() {
        previewing = false;
        return true;
    }

    public boolean setFrontCam(boolean front) {
        frontCam = front;
        return true;
    }

    public boolean enableCamera(boolean enable) {
        cameraEnabled = enable;
        return true;
    }

    public void enableTrafficControl(int properties, boolean enable) {
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    public void setZegoAudioPrepCallback(IZegoAudioPrepCallback callback) {
        audioPrepCallback = callback;
    }

    private List<ZegoLiveRoom> others() {
        synchronized (ROOMS) {
            List<ZegoLiveRoom> members = roomID == null ? null : ROOMS.get(roomID);
            List<ZegoLiveRoom> result = members == null ? new ArrayList<ZegoLiveRoom>() : new ArrayList<>(members);
            result.remove(this);
            return result;
        }
    }

    private List<ZegoLiveRoom> leaveRoom() {
        List<ZegoLiveRoom> result = others();
        synchronized (ROOMS) {
            List<ZegoLiveRoom> members = ROOMS.get(roomID);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) {
                    ROOMS.remove(roomID);
                }
            }
            roomID = null;
        }
        return result;
    }

    private ZegoStreamInfo streamInfo() {
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.userID = myUserID;
        info.userName = myUserName;
        info.streamID = publishStreamID;
        return info;
    }

    private ZegoUserState userState(int flag) {
        ZegoUserState state = new ZegoUserState();
        state.userID = myUserID;
        state.userName = myUserName;
        state.updateFlag = flag;
        return state;
    }

    private void postPlayState(final String streamID) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (playerCallback != null && playing.contains(streamID)) {
                    playerCallback.onPlayStateUpdate(0, streamID);
                }
            }
        });
    }

    private void postStreamUpdate(final int type, final ZegoStreamInfo info) {
        final String room = roomID;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (roomCallback != null) {
                    roomCallback.onStreamUpdated(type, new ZegoStreamInfo[]{info}, room);
                }
            }
        });
    }

    private void postUserUpdate(final ZegoUserState state) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (imCallback != null) {
                    imCallback.onUserUpdate(new ZegoUserState[]{state}, USER_UPDATE_INCREASE);
                }
            }
        });
    }
}
