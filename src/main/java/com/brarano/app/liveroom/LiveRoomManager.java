package com.brarano.app.liveroom;

import android.app.Activity;

import com.brarano.app.core.MeowApp;
import com.brarano.app.liveroom.zego.ZegoLiveRoomHandler;
import com.brarano.app.liveroom.zego.ZegoRoomInfo;

/**
 * 直播房间的入口，交给LiveRoomController处理
 */
public class LiveRoomManager {

    private static volatile LiveRoomManager instance;

    /**
     * Fixed to the Zego handler; the null checks below only matter if this field is ever cleared.
     */
    private LiveRoomController controller = new ZegoLiveRoomHandler();

    private LiveRoomManager() {
    }

    /**
     * Double-checked locking; volatile on instance keeps another thread from seeing a half-built
     * manager.
     */
    public static LiveRoomManager getInstance() {
        if (instance == null) {
            synchronized (LiveRoomManager.class) {
                if (instance == null) {
                    instance = new LiveRoomManager();
                }
            }
        }
        return instance;
    }

    public void join(Activity activity, String roomId) {
        if (controller != null) {
            // A new ZegoRoomInfo is built on each join; the handler keeps its own one unless the
            // room id differs.
            ZegoRoomInfo zegoRoomInfo = new ZegoRoomInfo();
            zegoRoomInfo.setRoomId(roomId);
            zegoRoomInfo.setUserId(MeowApp.getInstance().getLoginUid());
            controller.join(activity, zegoRoomInfo);
        }
    }

    public void leaveRoom() {
        if (controller != null) {
            controller.leave();
        }
    }

    public void switchView() {
        if (controller != null) {
            controller.switchView();
        }
    }

    public void playStream(String streamId) {
        if (controller != null) {
            controller.playStream(streamId);
        }
    }

    public void toggleCamera() {
        if (controller != null) {
            controller.toggleCamera();
        }
    }

    /**
     * Returns false when there is no controller, the same as a rejected stream.
     */
    public boolean startPlayback(String streamExt) {
        if (controller != null) {
            return controller.startPlayback(streamExt);
        }
        return false;
    }

    public void setViews(LiveRoomViews views) {
        if (controller != null) {
            controller.setViews(views);
        }
    }

    public void setSoloMode(boolean solo) {
        if (controller != null) {
            controller.setSoloMode(solo);
        }
    }

    /**
     * The call screen shows the room: it is the room's views.
     */
    public void bindViews(LiveRoomViews views) {
        setViews(views);
    }

    public void joinChannel(Activity activity, String gameId) {
        join(activity, gameId);
    }

    /**
     * Plays the remote party's stream with the media player; false without a stream.
     */
    public boolean setRemoteStream(String streamId) {
        return startPlayback(streamId);
    }

    /**
     * Without a known remote stream the room shows the other party's stream as soon as the room
     * announces it (solo mode); with one, the media player plays it.
     */
    public void setWaitRemote(boolean wait) {
        setSoloMode(wait);
    }

    /**
     * Plays a sound file (e.g. a gift's) through the room's media player.
     */
    public void playSound(String filePath) {
        playStream(filePath);
    }

    public void swapVideoViews() {
        switchView();
    }

    public void switchCamera() {
        toggleCamera();
    }
}
