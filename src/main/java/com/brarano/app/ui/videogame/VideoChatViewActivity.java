/*
 * Runs a one-to-one video chat room on the Zego live-room SDK: joinRoom records the target room,
 * asks for camera and microphone permission and then calls connectRoom, which logs in and
 * registers the SDK callbacks. A successful login starts local publishing and plays any remote
 * streams already in the room, and later stream updates start or stop remote playback. Most SDK
 * callbacks arrive off the UI thread and are posted to it with runOnUiThread before they touch
 * state. The published, roomLoggedIn and playStreamId fields and the retry counters are shared by
 * all of these callbacks and are reset together in leaveRoom, which onDestroy calls before
 * releasing the SDK.
 */
package com.brarano.app.ui.videogame;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.LiveStreamMonitor;
import com.brarano.app.log.ULog;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.GsonUtil;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.util.permission.ActivityResultHandler;
import com.brarano.app.logic.videogame.ZegoApiManager;
import com.vikko.im.R;
import com.zego.zegoavkit2.IZegoMediaPlayerCallback;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAudioPrepCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoConversationMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoStreamQuality;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class VideoChatViewActivity extends BaseActivity {

    /**
     * Read only by startPublish, so changing it affects the next publish, not a stream already
     * running.
     */
    public boolean cameraEnabled = true;
    /**
     * Set by joinRoom and consumed and cleared by connectRoom, which copies it into currentRoomId.
     */
    private String pendingRoomId;
    private String pendingName;
    private String roomId;
    private boolean remotePlaying = false;

    /**
     * Reset to true by each startPublish and flipped by onSwitchCameraClicked, so a republish
     * always starts on the front camera.
     */
    private boolean frontCamera;

    protected ZegoLiveRoom zegoLiveRoom = null;

    protected String publishStreamId = null;

    /**
     * Set only in onPublishSucceeded and cleared only in onPublishStopped; the login callbacks
     * check it to avoid publishing twice.
     */
    protected boolean published = false;

    private boolean loggedIn = false;

    /**
     * Set from the loginRoom return value and cleared on leave, on a room change and when login
     * retries run out; while true, connectRoom skips login and callback registration.
     */
    private boolean roomLoggedIn = false;

    /**
     * Each counter caps its retries at 3 and is reset to 0 on success or in leaveRoom.
     */
    private int loginRetryCount = 0;
    private int playRetryCount = 0;
    private int publishRetryCount = 0;
    private int lowQualityCount = 0;

    /**
     * Starts empty so stopRemoteStream and stopRemoteStreams skip it until playRemoteStream
     * records a stream.
     */
    private String playStreamId = "";

    /**
     * With the default true, the camera preview goes to the local container and the remote stream
     * to the remote container; false swaps them.
     */
    private boolean viewSwapped = true;

    /**
     * Compared with pendingRoomId in connectRoom to decide whether the current room must be left,
     * then replaced by pendingRoomId.
     */
    public String currentRoomId = "1234";

    /**
     * Creates the TextureView on first use and adds it to the container, so later calls return the
     * same first child; the cast expects that child to be a TextureView.
     */
    private TextureView getRemoteVideoView() {
        final FrameLayout playerContainer = (FrameLayout) this.findViewById(R.id.remote_video_view_container);
        final TextureView textureView;
        if (playerContainer.getChildCount() > 0)
            textureView = (TextureView) playerContainer.getChildAt(0);
        else {
            textureView = new TextureView(this.getBaseContext());
            playerContainer.addView(textureView);
        }
        return textureView;
    }

    /**
     * getPreviewView and getPlayView always return opposite containers, so preview and remote
     * video never share a view.
     */
    private TextureView getPreviewView() {
        if(!viewSwapped){
            return getRemoteVideoView();
        } else {
            return getLocalVideoView();
        }
    }

    private TextureView getPlayView(){
        if(viewSwapped){
            return getRemoteVideoView();
        } else {
            return getLocalVideoView();
        }
    }

    private TextureView getLocalVideoView(){
        final FrameLayout playerContainer = (FrameLayout) this.findViewById(R.id.local_video_view_container);
        final TextureView textureView;
        if (playerContainer.getChildCount() > 0) {
            textureView = (TextureView) playerContainer.getChildAt(0);
        } else {
            textureView = new TextureView(this.getBaseContext());
            playerContainer.addView(textureView);
        }
        return textureView;
    }

    //切换本地预览与远程预览
    private void refreshViews() {
       // The flag is flipped first, so both getters below already return the new, swapped views.
       this. setViewSwapped(!this.isViewSwapped());
        if (this.zegoLiveRoom != null) {
            if (getPlayView() != null) {
                // Rebinding uses playStreamId, the last stream started by playRemoteStream.
                this.zegoLiveRoom.updatePlayView(playStreamId, getPlayView());
            }
            if (getPreviewView() != null) {
                this.zegoLiveRoom.setPreviewView(getPreviewView());
            }
        }
    }

    /**
     * Called from onLoginResult on each successful login, including retried ones. Only start,
     * error and end are forwarded, to the onPlayStarted, onPlayFailed and onPlayEnded hooks; the
     * other player events are ignored.
     */
    public void initMediaPlayer(){
       ZegoApiManager.getInstance().initZegoMediaPlayer();
        ZegoApiManager.getInstance().setCallBack(new IZegoMediaPlayerCallback() {
            @Override
            public void onPlayStart() {
               onPlayStarted();
            }

            @Override
            public void onPlayPause() {

            }

            @Override
            public void onPlayStop() {

            }

            @Override
            public void onPlayResume() {

            }

            @Override
            public void onPlayError(int errorCode) {
              onPlayFailed();
            }

            @Override
            public void onAudioBegin() {

            }

            @Override
            public void onBufferBegin() {

            }

            @Override
            public void onBufferEnd() {

            }

            @Override
            public void onPlayEnd() {
                onPlayEnded();
            }

            @Override
            public void onSeekComplete(int errorCode, long millisecond) {

            }

            @Override
            public void onVideoBegin() {

            }
        });
    }

    /**
     * Only runs after joinRoom has set pendingRoomId. The SDK is initialised lazily on the first
     * call. If the target room differs from the current one and a login is held, publishing is
     * stopped and the room is left first. If roomLoggedIn is still true after that, the existing
     * login and callbacks are kept.
     */
    protected void connectRoom() {
        if (this.zegoLiveRoom == null) {
            ZegoApiManager.getInstance().initSDK();
            this.zegoLiveRoom = ZegoApiManager.getInstance().getZegoLiveRoom();
        }

        // Example: currentRoomId "a" and pendingRoomId "a" gives true, so an existing login is
        // reused; a null pendingRoomId always gives false.
        boolean isSameRoom = this.pendingRoomId != null && this.currentRoomId != null && this.pendingRoomId.equals(this.currentRoomId);
        if (!isSameRoom) {
            if (this.roomLoggedIn) {
                this.onPublishStopped(4, publishStreamId);
                this.zegoLiveRoom.logoutRoom();
            }
            this.roomLoggedIn = false;
        }

        // 使用 this.pendingRoomId 进行登入房间
        this.currentRoomId = pendingRoomId;
        this.pendingRoomId = null;
        this.pendingName = null;

        if (!this.roomLoggedIn) {
            roomId = currentRoomId;
            // Example: login uid 42 and room "r1" give "meow-42-r1".
            publishStreamId = "meow-" + MeowApp.getInstance().getLoginUid() + "-" + roomId;
            loginRetryCount = 0;
            // This only records that the login request was accepted. The real result arrives in
            // onLoginCompletion, and a failure that is not retried resets roomLoggedIn.
            this.roomLoggedIn = this.zegoLiveRoom.loginRoom(roomId, "MeowChat", 2,
                    new IZegoLoginCompletionCallback() {
                        @Override
                        public void onLoginCompletion(final int errorCode, final ZegoStreamInfo[] zegoStreamInfos) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // onLoginResult runs first, so the media player is set up or
                                    // released before the publish and play steps below.
                                    onLoginResult(errorCode == 0);
                                    LiveStreamMonitor.getSingleton().reportStreamStatus(roomId, errorCode, 1, publishStreamId);
                                    // A success while already published falls to the else branch,
                                    // where handleLoginFailure does nothing for code 0.
                                    if (errorCode == 0 && !VideoChatViewActivity.this.published) {
                                        ensurePublishing();
                                        // Streams already in the room at login are played here;
                                        // later ones arrive through onStreamUpdated.
                                        if (zegoStreamInfos != null && zegoStreamInfos.length > 0) {
                                            String msg = "";
                                            try {
                                                // A serialisation failure is swallowed, leaving msg
                                                // empty, so the report below still goes out.
                                                msg = GsonUtil.toJson(zegoStreamInfos);
                                            } catch (Exception e) {
                                            }
                                            LiveStreamMonitor.getSingleton().reportStreamStatus(roomId, errorCode, 31, publishStreamId + ",playStreamID=" + msg);
                                            VideoChatViewActivity.this.playStreams(zegoStreamInfos, roomId);
                                        }
                                    } else {
                                        handleLoginFailure(errorCode);
                                    }
                                    String message = "ZEGO onLoginCompletion. errorCode=" + errorCode;
                                    ULog.logLine(message);
                                }
                            });
                        }
                    });
            // These callbacks are registered only on a fresh login, after loginRoom has been
            // called.
            this.zegoLiveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {

                @Override
                public void onPublishStateUpdate(final int stateCode, final String streamID, HashMap<String, Object> hashMap) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (stateCode == 0) {
                                // 发布成功
                                publishRetryCount = 0;
                                VideoChatViewActivity.this.onPublishSucceeded(streamID);
                            } else if (stateCode == 7) {
                                // stateCode为7时重试推流，最多3次
                                if (publishRetryCount < 3) {
                                    publishRetryCount++;
                                    checkPermissionAndPublish();
                                }
                            }
                            String message = "ZEGO onPublishStateUpdate. stateCode=" + stateCode;
                            ULog.logLine(message);
                            // Every state change is reported, including successes and retried
                            // failures.
                            LiveStreamMonitor.getSingleton().reportStreamStatus(roomId, stateCode, 2, publishStreamId);
                        }
                    });
                }

                @Override
                public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

                }

                @Override
                public void onPublishQualityUpdate(String streamID, ZegoStreamQuality quality) {

                }

                @Override
                public void onCaptureVideoSizeChangedTo(int width, int height) {
                }

                @Override
                public AuxData onAuxCallback(int dataLen) {
                    return null;
                }

                @Override
                public void onMixStreamConfigUpdate(int errorCode, String mixStream, HashMap<String, Object> hashMap) {

                }
            });
            this.zegoLiveRoom.setZegoRoomCallback(new IZegoRoomCallback() {
                @Override
                public void onKickOut(int reason, String roomID) {

                }

                @Override
                public void onDisconnect(final int errorCode, final String roomID) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onRoomDisconnected(errorCode, roomID);
                        }
                    });
                }

                @Override
                public void onStreamUpdated(final int type, final ZegoStreamInfo[] streamInfo, final String roomID) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Empty or null updates are dropped before the type is checked, and
                            // types other than 2001 and 2002 are ignored.
                            if (streamInfo != null && streamInfo.length > 0) {
                                switch (type) {
                                    case 2001:
                                        String msg = "";
                                        try {
                                            msg = GsonUtil.toJson(streamInfo);
                                        } catch (Exception e) {
                                        }
                                        LiveStreamMonitor.getSingleton().reportStreamStatus(roomId, 0, 32, publishStreamId + ",playStreamID=" + msg);
                                        VideoChatViewActivity.this.playStreams(streamInfo, roomID);
                                        break;
                                    case 2002:
                                        // 远端流已经停止发布
                                        LiveStreamMonitor.getSingleton().reportStreamStatus(roomId, -100, 3, publishStreamId);
                                        // Only a stream whose id matches playStreamId is stopped;
                                        // others in the array are skipped.
                                        VideoChatViewActivity.this.stopRemoteStreams(streamInfo, roomID);
                                        resetRemoteState();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    });
                }

                @Override
                public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {

                }

                @Override
                public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {

                }

                @Override
                public void onTempBroken(int errorCode, String roomID) {

                }

                @Override
                public void onReconnect(int errorCode, String roomID) {

                }
            });
            this.zegoLiveRoom.setZegoIMCallback(new IZegoIMCallback() {
                @Override
                public void onUserUpdate(ZegoUserState[] zegoUserStates, int updateType) {
                    if (zegoUserStates != null) {
                        for (ZegoUserState z_user : zegoUserStates) {
                            // Entries with no userID, entries with other flags and the local
                            // user's own entry are skipped; a tip is posted for each matching
                            // user, so two leaving users give two tips.
                            if (z_user.userID != null && 2 == z_user.updateFlag) {
                                if (!MeowApp.getInstance().isCurrentUser(z_user.userID) && (currentRoomId != null)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showTip(R.string.remote_user_leave);
                                        }
                                    });

                                }
                            }
                        }
                    }
                }

                @Override
                public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] zegoRoomMessage) {

                }

                @Override
                public void onUpdateOnlineCount(String roomId, int count) {

                }

                @Override
                public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] zegoBigRoomMessage) {

                }

                @Override
                public void onRecvConversationMessage(String roomId, String from, ZegoConversationMessage msg) {

                }
            });
            zegoLiveRoom.setZegoAudioPrepCallback(new IZegoAudioPrepCallback() {
                @Override
                public void onAudioPrep(ByteBuffer byteBuffer, int i, int i1, int i2, ByteBuffer byteBuffer1) {

                }
            });
            this.zegoLiveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
                @Override
                public void onPlayStateUpdate(final int stateCode, final String streamID) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String message = "ZEGO onPlayStateUpdate. statusCode=" + stateCode;
                            ULog.logLine(message);
                            LiveStreamMonitor.getSingleton().reportStreamStatus(roomId, stateCode, 3, publishStreamId);
                            if (stateCode == 7) {
                                // stateCode为7时重新拉流，最多3次
                                if (playRetryCount < 3) {
                                    playRetryCount++;
                                    VideoChatViewActivity.this.playRemoteStream(streamID);
                                }
                            } else if (stateCode == 0) {
                                playRetryCount = 0;
                            }
                        }
                    });
                }

                @Override
                public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

                }

                @Override
                public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {

                }

                @Override
                public void onVideoSizeChangedTo(String streamID, int width, int height) {
                }

                @Override
                public void onPlayQualityUpdate(String streamID, final ZegoStreamQuality streamQuality) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A sample counts as low only when both audio and video bitrates are
                            // at or below 0.1. Example: low, low, low reports once on the third
                            // sample and restarts the count; low, normal, low resets the count to
                            // 0 at the normal sample.
                            if (streamQuality != null && streamQuality.audioBitrate <= 0.1 && streamQuality.videoBitrate <= 0.1) {
                                lowQualityCount++;
                                if (lowQualityCount >= 3) {
                                    LiveStreamMonitor.getSingleton().reportStreamStatus(roomId, -101, 3, publishStreamId);
                                    lowQualityCount = 0;
                                }
                            } else {
                                lowQualityCount = 0;
                            }

                        }
                    });
                }
            });

            if (!remotePlaying) {
                showTip(R.string.vg_connect_tip);
            }
        }
    }

    public void releaseMediaPlayer(){
        ZegoApiManager.getInstance().releaseZegoMediaPlayer();
    }

    public boolean isViewSwapped() {
        return viewSwapped;
    }

    public void setViewSwapped(boolean viewSwapped) {
        this.viewSwapped = viewSwapped;
    }

    public void toggleViews() {
        refreshViews();
    }

    /**
     * Every permission outcome, including permanent denial, goes on to connectRoom, so the room is
     * joined even without camera or microphone access.
     */
    public void joinRoom(String roomId, String name) {
        this.pendingRoomId = roomId;
        this.pendingName = name;
        ActivityResultHandler handler = ActivityResultHandler.attach(this);
        handler.addPermission(ActivityResultHandler.Permission.CAMERA);
        handler.addPermission(ActivityResultHandler.Permission.MICROPHONE);
        handler.setCallback(new ActivityResultHandler.PermissionCallback() {
            @Override
            public void onGranted(int requestCode) {
                connectRoom();
            }

            @Override
            public void onDenied(int requestCode) {
                connectRoom();
            }

            @Override
            public void onDeniedPermanently(int requestCode) {
                connectRoom();
            }
        });
    }

    /**
     * Stops remote playback and publishing before logging out, then clears all login state and
     * counters. onLoginResult(false) releases the media player, and the onRoomReset hook runs
     * last. Safe to call when the SDK was never created, since the SDK calls are guarded.
     */
    public void leaveRoom() {
        if (this.zegoLiveRoom != null) {

            stopRemoteStream(playStreamId);

            this.onPublishStopped(4,publishStreamId);

            this.zegoLiveRoom.logoutRoom();
        }

        this.roomLoggedIn = false;
        this.onLoginResult(false);
        this.loginRetryCount = 0;
        this.playRetryCount = 0;
        this.publishRetryCount = 0;
        this.lowQualityCount = 0;
        this.onRoomReset();
    }

    /**
     * remotePlaying is cleared even for an empty id; playStreamId itself is left unchanged.
     */
    protected void stopRemoteStream(String playStreamId) {
        if (!StringUtils.isEmpty(playStreamId)) {
            resetRemoteState();
            if (this.zegoLiveRoom != null) {
                this.zegoLiveRoom.stopPlayingStream(playStreamId);
            }
        }
        remotePlaying = false;
    }

    /**
     * Used both for the first publish and for publish retries. When a permission is missing, only
     * a request is made, and the empty onRequestPermissionsResult below does not start publishing
     * on a grant.
     */
    protected void checkPermissionAndPublish() {
        // Android 23 requires CAMERA and RECORD_AUDIO permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int permissMic = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

            if (permissCamera == PackageManager.PERMISSION_GRANTED && permissMic == PackageManager.PERMISSION_GRANTED) {
                this.startPublish();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 101);
            }
        } else {
            this.startPublish();
        }
    }

    /**
     * The empty body means no code in this class reacts to the result of request code 101.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Both callers in this class call it only while published is false, so from there it always
     * goes to checkPermissionAndPublish.
     */
    protected void ensurePublishing() {
        if(this.published){
            this.resumePublish();
        }
        else{
            this.checkPermissionAndPublish();
        }
    }

    /**
     * When published it stops the stream through onPublishStopped with code 1, which also stops
     * the preview; nothing here starts publishing again.
     */
    protected void resumePublish(){
        if(this.published){
            this.onPublishStopped(1,publishStreamId);
        }
    }

    /**
     * Each stream is played into the same play view, and each call overwrites playStreamId.
     * Example: streams A then B leave playStreamId as B, so only B is tracked for later stop and
     * rebind.
     */
    protected void playStreams(ZegoStreamInfo[] streamInfo, String roomID) {
        if (streamInfo != null && streamInfo.length > 0) {
            for (int i = 0; i < streamInfo.length; i++) {
                this.playRemoteStream(streamInfo[i].streamID);
            }
        }
    }

    private void stopRemoteStreams(ZegoStreamInfo[] streamInfo, String roomID) {
        int i;
        if (streamInfo != null && streamInfo.length > 0) {
            for (i = 0; i < streamInfo.length; i++) {
                if (!StringUtils.isEmpty(streamInfo[i].streamID) && !StringUtils.isEmpty(this.playStreamId) && this.playStreamId.equals(streamInfo[i].streamID)) {
                    this.stopRemoteStream(streamInfo[i].streamID);
                }
            }
        }
    }

    /**
     * Empty hook, called on leave and after each remote stream starts.
     */
    protected void onRoomReset() {

    }

    /**
     * Called with false by leaveRoom as well as by failed logins, so the media player follows the
     * login state.
     */
    public void onLoginResult(boolean logged) {
        this.loggedIn = logged;
        if (this.loggedIn) {
            loginRetryCount = 0;
            initMediaPlayer();
        } else {
            releaseMediaPlayer();
        }
    }

    protected void onRoomDisconnected(int errorCode, String roomid) {
        String message = "self : onDisconnected, roomID:" + roomid + ", errorCode:" + errorCode;
        ULog.logLine(message);
    }

    public void onPlayStarted() {
    }

    public void onPlayFailed() {
    }

    public void onPlayEnded() {
    }

    /**
     * Setting published here is what stops the login callbacks from publishing again.
     */
    protected void onPublishSucceeded(String streamId) {
        published = true;
        String message = "self: onPublishSucc(" + streamId + ")";
        ULog.logLine(message);
    }

    /**
     * stopCode is only logged. Clearing the preview view detaches the TextureView, so the next
     * startPublish must set it again, which it does.
     */
    protected void onPublishStopped(int stopCode,String streamId) {
        published = false;
        String message = "self : onPublishStop(" + streamId + ") --stateCode:" + stopCode;
        ULog.logLine(message);
        if (this.zegoLiveRoom != null) {
            this.zegoLiveRoom.stopPreview();
            this.zegoLiveRoom.stopPublishing();
            this.zegoLiveRoom.setPreviewView(null);
        }
    }

    protected void startPublish() {
        // The id is built in connectRoom, so publishing before the first login does nothing.
        if (StringUtils.isEmpty(publishStreamId)) {
            return;
        }

        //初始认为是前置摄像头
        frontCamera = true;

        if (this.zegoLiveRoom != null) {
            this.zegoLiveRoom.enableTrafficControl(1, true);
            // The preview view is set before startPreview so the first frames have a surface; a
            // later swap rebinds it through refreshViews.
            this.zegoLiveRoom.setPreviewView(this.getPreviewView());
            this.zegoLiveRoom.startPreview();
            this.zegoLiveRoom.setFrontCam(true);
            this.zegoLiveRoom.enableCamera(cameraEnabled);
            this.zegoLiveRoom.startPublishing(publishStreamId, "MeowChat", 0);
            this.zegoLiveRoom.setPreviewViewMode(1);
        }
    }


    /**
     * Only codes 1042 and 4131 are retried, and only while fewer than 3 retries have run and
     * roomId is set. Example: counts 0, 1 and 2 each allow a retry, so a fourth failure stops at
     * count 3. Any other nonzero code, or running out of retries, clears roomLoggedIn. The return
     * value of the retried loginRoom is not stored.
     */
    private void handleLoginFailure(int errorCode) {
        if ((errorCode == 1042 || errorCode == 4131) && this.loginRetryCount < 3 && !StringUtils.isEmpty(this.roomId)) {
            this.loginRetryCount = this.loginRetryCount + 1;
            ULog.logLine("handleAnchorLoginRoomFail loginRetryTime=" + loginRetryCount);
            zegoLiveRoom.loginRoom(this.roomId, "MeowChat", 2, new IZegoLoginCompletionCallback() {
                @Override
                public void onLoginCompletion(final int errorCode, final ZegoStreamInfo[] zegoStreamInfos) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A successful retry resets loginRetryCount through onLoginResult.
                            onLoginResult(errorCode == 0);
                            LiveStreamMonitor.getSingleton().reportStreamStatus(roomId, errorCode, 1, publishStreamId);
                            if (errorCode == 0 && !VideoChatViewActivity.this.published) {
                                ensurePublishing();
                                if (zegoStreamInfos != null && zegoStreamInfos.length > 0) {
                                    String msg = "";
                                    try {
                                        msg = GsonUtil.toJson(zegoStreamInfos);
                                    } catch (Exception e) {
                                    }
                                    LiveStreamMonitor.getSingleton().reportStreamStatus(roomId, errorCode, 31, publishStreamId + ",playStreamID=" + msg);
                                    VideoChatViewActivity.this.playStreams(zegoStreamInfos, roomId);
                                }
                            } else {
                                // Recursing here chains the retries; the count check above ends
                                // the chain.
                                handleLoginFailure(errorCode);
                            }
                            String message = "ZEGO onLoginCompletion. errorCode=" + errorCode;
                            ULog.logLine(message);
                        }
                    });
                }
            });
        } else if (errorCode != 0) {
            this.roomLoggedIn = false;
        }
    }

    protected void playRemoteStream(String streamId) {
        if (StringUtils.isEmpty(streamId)) {
            return;
        }

        // Recorded before the SDK call so a later stop or view swap targets this stream even when
        // zegoLiveRoom is null.
        this.playStreamId = streamId;

        if (this.zegoLiveRoom != null) {
            this.zegoLiveRoom.startPlayingStream(playStreamId, getPlayView());
            this.zegoLiveRoom.setViewMode(1, playStreamId);
        }

        onRoomReset();

        remotePlaying = true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * leaveRoom runs before the SDK is released so logout and stop calls still reach a live SDK.
     * UnsatisfiedLinkError is caught so a native library failure during release only gets logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        leaveRoom();
        if(this.zegoLiveRoom != null){
            try {
                ZegoApiManager.getInstance().releaseSDK();
            } catch (UnsatisfiedLinkError e) {
                ULog.logException(e);
            }
        }
        this.zegoLiveRoom = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_chat_view;
    }

    /**
     * Ignored before the SDK exists; a later startPublish resets the camera to front.
     */
    public void onSwitchCameraClicked(View view) {
        if (this.zegoLiveRoom != null) {
            frontCamera = !frontCamera;
            this.zegoLiveRoom.setFrontCam(frontCamera);
        }
    }


    /**
     * Ending the call just finishes the activity, so leaving the room happens in onDestroy.
     */
    public void onEncCallClicked(View view){
        finish();
    }

    /**
     * Empty here, so the connect and leave tips show nothing unless a subclass overrides it.
     */
    protected void showTip(int msgId) {

    }

    public void playMedia(String url){
        ZegoApiManager.getInstance().startPlayer(url, false);
    }

    private void resetRemoteState() {
    }

    /**
     * Posts to the UI thread, so callers on SDK threads can use it.
     */
    public final void showToast(final String toastText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(toastText);
            }
        });
    }

    @Override
    protected boolean registerEventBus() {
        return false;
    }

}
