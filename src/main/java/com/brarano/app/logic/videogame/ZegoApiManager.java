package com.brarano.app.logic.videogame;

import com.brarano.app.core.MeowApp;
import com.brarano.app.log.ULog;
import com.brarano.app.util.AppPrefs;
import com.zego.zegoavkit2.IZegoMediaPlayerCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * Holds the ZEGO live room and media player of the app (one each).
 */
public class ZegoApiManager {

    /**
     * The app's ZEGO application id (see ZegoKeyProvider).
     */
    private static final long APP_ID = 4187009220L;

    private static ZegoApiManager instance = new ZegoApiManager();

    private ZegoLiveRoom zegoLiveRoom;
    private ZegoMediaPlayer mediaPlayer;
    private IZegoMediaPlayerCallback callback;

    private ZegoApiManager() {
    }

    public static ZegoApiManager getInstance() {
        return instance;
    }

    /**
     * Creates the live room for the logged-in user, once.
     */
    public synchronized void initSDK() {
        if (zegoLiveRoom != null) {
            return;
        }
        String uid = MeowApp.getInstance().getLoginUid();
        ZegoLiveRoom.setUser(uid, uid);
        byte[] signKey = ZegoKeyProvider.getKey(APP_ID);
        if (signKey == null || signKey.length == 0) {
            signKey = AppPrefs.getAppKeyBytes();
        }
        ZegoLiveRoom room = new ZegoLiveRoom();
        if (room.initSDK(APP_ID, signKey)) {
            zegoLiveRoom = room;
        } else {
            ULog.logLine("ZegoApiManager initSDK failed");
        }
    }

    public synchronized ZegoLiveRoom getZegoLiveRoom() {
        return zegoLiveRoom;
    }

    public synchronized void releaseSDK() {
        releaseZegoMediaPlayer();
        if (zegoLiveRoom != null) {
            zegoLiveRoom.unInitSDK();
            zegoLiveRoom = null;
        }
    }

    public synchronized void initZegoMediaPlayer() {
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new ZegoMediaPlayer();
        mediaPlayer.init(ZegoMediaPlayer.PlayerTypePlayer);
        mediaPlayer.setCallback(callback);
    }

    public synchronized void releaseZegoMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setCallback(null);
            mediaPlayer.uninit();
            mediaPlayer = null;
        }
    }

    public synchronized void setCallBack(IZegoMediaPlayerCallback callback) {
        this.callback = callback;
        if (mediaPlayer != null) {
            mediaPlayer.setCallback(callback);
        }
    }

    /**
     * Plays a media file or url with the media player (created when needed).
     */
    public synchronized void startPlayer(String path, boolean repeat) {
        if (path == null) {
            return;
        }
        initZegoMediaPlayer();
        mediaPlayer.start(path, repeat);
    }
}
