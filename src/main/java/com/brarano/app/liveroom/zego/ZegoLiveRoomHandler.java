/*
 * Drives one live-video room session over the Zego SDK. Join logs in and starts the camera
 * preview; once the login callback succeeds, it publishes the local stream and plays the room's
 * streams. Playback takes one of two paths chosen by soloMode: in solo mode the SDK plays room
 * streams into a TextureView, otherwise a LivePlayer plays pendingStreamId inside the main
 * container. Several SDK callbacks report status to LiveStreamMonitor and post their view work to
 * the held activity's UI thread. Release logs out, clears the room, views and room info, and
 * returns the flags and counters to their initial values.
 */
package com.brarano.app.liveroom.zego;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.LiveStreamMonitor;
import com.brarano.app.liveroom.LiveRoomController;
import com.brarano.app.liveroom.LiveRoomViews;
import com.brarano.app.logic.liveroom.player.DefaultLivePlayer;
import com.brarano.app.logic.liveroom.player.LivePlayer;
import com.brarano.app.logic.liveroom.player.PlayerCallback;
import com.brarano.app.logic.videogame.ZegoApiManager;
import com.brarano.app.log.ULog;
import com.brarano.app.util.GsonUtil;
import com.brarano.app.util.StringUtils;
import com.zego.zegoavkit2.IZegoMediaPlayerCallback;
import com.zego.zegoliveroom.ZegoLiveRoom;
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

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 即构的直播房间
 */
public class ZegoLiveRoomHandler implements LiveRoomController<ZegoRoomInfo>,
        IZegoLoginCompletionCallback, IZegoMediaPlayerCallback, IZegoLivePublisherCallback, IZegoRoomCallback, IZegoIMCallback, IZegoLivePlayerCallback, PlayerCallback {

    /**
     * Held weakly, so a finished activity can be collected; getActivity then returns null and each
     * callback that posts UI work is skipped.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set lazily by obtainZegoRoom and nulled by release; while it is null, most room calls in
     * this class are skipped.
     */
    private ZegoLiveRoom zegoRoom;
    /**
     * previewView is the TextureView bound into the play container, and playView is the one bound
     * into the preview container; swapped decides which of them shows the camera and which shows
     * the remote stream.
     */
    private TextureView previewView;
    private TextureView playView;
    /**
     * Starts true, so the camera goes to playView in the preview container and the remote stream
     * goes to previewView in the play container; switchView flips it.
     */
    private boolean swapped = true;
    private boolean frontCam = true;
    private boolean cameraEnabled = true;
    /**
     * The last id given to startPlaying, kept even when empty, so a rejoin or release can resume
     * or stop that stream.
     */
    private String playStreamId = null;
    private ZegoRoomInfo liveInfo;

    private LiveRoomViews views;

    /**
     * True while an SDK stream plays in solo mode; a further startPlaying then only moves the
     * stream to the remote view with updatePlayView.
     */
    private boolean playing = false;
    /**
     * Each retry counter caps its retries at 3 and goes back to 0 on a successful result and in
     * release.
     */
    private int loginRetries = 0;
    private int publishRetries = 0;
    private boolean published = false;
    private int playRetries = 0;
    /**
     * Counts consecutive play-quality updates with both bitrates near zero; see
     * onPlayQualityUpdate.
     */
    private int lowQualityCount = 0;
    /**
     * Chooses the playback path: true plays room streams through the SDK, false plays
     * pendingStreamId through the LivePlayer.
     */
    private boolean soloMode = false;
    private boolean previewStarted = false;

    /**
     * The stream the LivePlayer plays; startPlayback sets it and onStreamStopped clears it. While
     * it is set, a leaving user does not trigger the offline view in onUserUpdate.
     */
    private String pendingStreamId = null;
    private LivePlayer mediaPlayer = null;

    private boolean isSwapped() {
        return swapped;
    }

    /**
     * The login return is also stored as the room info's ready flag. The preview starts as soon as
     * it is true, while publishing and playback wait for onLoginCompletion.
     */
    private void loginRoom() {
        if (getZegoRoom() != null) {
            boolean loginRet = getZegoRoom().loginRoom(getRoomId(), "MeowChat", 2, this);
            getLiveInfo().setReady(loginRet);
            if (loginRet) {
                startPreview();
            }
        }
    }

    private void setCallbacks() {
        if (getZegoRoom() != null) {
            getZegoRoom().setZegoLivePublisherCallback(this);
            getZegoRoom().setZegoRoomCallback(this);
            getZegoRoom().setZegoIMCallback(this);
            getZegoRoom().setZegoLivePlayerCallback(this);
        }
    }

    /**
     * Called only from onLoginCompletion, which allows it while fewer than 3 retries have run;
     * without a room id nothing is retried.
     */
    private void retryLogin() {
        if (TextUtils.isEmpty(getRoomId())) {
            return;
        }
        loginRetries++;
        loginRoom();
    }

    private void resetMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * Does nothing in solo mode or without a pending stream. The first call builds the player and
     * shows loading until onStateChanged reports state 2. Later calls reuse the player, point it
     * at the current stream and container, and show playing at once.
     */
    private void startPlayer() {
        if (isSolo() || StringUtils.isEmpty(getPendingStreamId())) {
            return;
        }
        updatePlayLayout();
        if (mediaPlayer == null) {
            mediaPlayer = new DefaultLivePlayer();
            mediaPlayer.setCallback(this);
            mediaPlayer.setStreamId(pendingStreamId);
            mediaPlayer.setView(getMainContainer());
            mediaPlayer.start();
            if (getViews() != null) {
                //LOGIC 1.显示加载界面，等初始化完成回调的时候再显示播放界面
                getViews().showLoading();
            }
        } else {
            mediaPlayer.setCallback(this);
            mediaPlayer.setStreamId(pendingStreamId);
            mediaPlayer.setView(getMainContainer());
            mediaPlayer.resume();
            if (getViews() != null) {
                //LOGIC 2.相反的，如果是播放器实例已经存在，直接更新界面
                getViews().showPlaying();
            }
        }
    }

    /**
     * Resets the camera to front and enabled on each preview start, so a camera flipped with
     * toggleCamera is front again after a restart. previewStarted keeps the SDK's result, which
     * startPublishing, setViews and join check.
     */
    private void startPreview() {
        if (getZegoRoom() != null) {
            setFrontCam(true);
            setCameraEnabled(true);
            getZegoRoom().setPreviewView(getLocalView());
            getZegoRoom().setFrontCam(isFrontCam());
            getZegoRoom().enableCamera(isCameraEnabled());
            getZegoRoom().setPreviewViewMode(1);
            previewStarted = getZegoRoom().startPreview();

            Log.e("ZegoLRHandler", "startPreview");
        }
    }

    /**
     * Needs the publish id that ZegoRoomInfo.buildStreamId derives; without it nothing is
     * published. The call's return is only logged, and published is set later by
     * onPublishStateUpdate.
     */
    private void startPublishing() {
        if (StringUtils.isEmpty(getPublishId())) {
            return;
        }
        if (getZegoRoom() != null) {
            if (!previewStarted) {
                startPreview();
            }
            getZegoRoom().enableTrafficControl(1, true);
            boolean ret = getZegoRoom().startPublishing(getPublishId(), "MeowChat", 0);
            Log.e("ZegoLRHandler", "startPublish " + getPublishId() + " ? " + ret);
        }
    }

    /**
     * Dropping the reference makes the next startPlayer build a new player and show loading again.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Leaves previewStarted unchanged; only release resets it.
     */
    private void stopPublishing() {
        if (getZegoRoom() != null) {
            getZegoRoom().stopPreview();
            getZegoRoom().stopPublishing();
            getZegoRoom().setPreviewView(null);
        }
    }

    private void clearCallbacks() {
        if (getZegoRoom() != null) {
            getZegoRoom().setZegoLivePublisherCallback(null);
            getZegoRoom().setZegoRoomCallback(null);
            getZegoRoom().setZegoIMCallback(null);
            getZegoRoom().setZegoLivePlayerCallback(null);
        }
    }

    private void setFrontCam(boolean frontCam) {
        this.frontCam = frontCam;
    }

    /**
     * Moves the main container, where the LivePlayer draws, onto the remote view's slot.
     * Unswapped, it takes the preview container's layout params and hides that container with
     * alpha 0. Swapped, it takes the play container's params and makes the preview container
     * opaque again. Without a main container or the chosen params nothing changes.
     */
    private void updatePlayLayout() {
        if (getMainContainer() == null) {
            return;
        }
        ViewGroup.LayoutParams params = null;
        if (!isSwapped()) {
            if (getViews().getPreviewContainer() != null) {
                params = getViews().getPreviewContainer().getLayoutParams();
            }
            if (getViews().getPreviewContainer() != null) {
                getViews().getPreviewContainer().setAlpha(0);
            }
        } else {
            if (getViews().getPlayContainer() != null) {
                params = getViews().getPlayContainer().getLayoutParams();
            }
            if (getViews().getPreviewContainer() != null) {
                getViews().getPreviewContainer().setAlpha(1);
            }
        }

        if (params == null) {
            return;
        }
        getMainContainer().setVisibility(View.VISIBLE);
        getMainContainer().setLayoutParams(params);
        getMainContainer().requestLayout();
    }

    /**
     * Initialises the SDK only on first use. An exception is printed and leaves the room null, so
     * join's setCallbacks and loginRoom then do nothing and ready stays false.
     */
    private ZegoLiveRoom obtainZegoRoom() {
        if (zegoRoom == null) {
            try {
                ZegoApiManager.getInstance().initSDK();
                zegoRoom = ZegoApiManager.getInstance().getZegoLiveRoom();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return zegoRoom;
    }

    private Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * Rebinds on each call, so the view follows a new views object or a new container.
     */
    private TextureView getPreviewView() {
        if (getViews() != null) {
            previewView = bindView(getViews().getPlayContainer(), previewView);
        }
        return previewView;
    }

    private FrameLayout getMainContainer() {
        return getViews() != null ? getViews().getMainContainer() : null;
    }

    /**
     * Example: with swapped true, the local view is playView in the preview container and the
     * remote view is previewView in the play container; after one switchView they trade places.
     */
    private TextureView getLocalView() {
        return !isSwapped() ? getPreviewView() : getPlayView();
    }

    private TextureView getRemoteView() {
        return isSwapped() ? getPreviewView() : getPlayView();
    }

    private TextureView getPlayView() {
        if (getViews() != null) {
            playView = bindView(getViews().getPreviewContainer(), playView);
        }
        return playView;
    }

    private ZegoLiveRoom getZegoRoom() {
        return zegoRoom;
    }

    /**
     * Runs when a new room is taken on: clearing ready makes join log in, and the publish stream
     * id is derived from the new user and room.
     */
    private void resetLiveInfo() {
        if (getLiveInfo() != null) {
            getLiveInfo().setMuted(false);
            getLiveInfo().setReady(false);
            getLiveInfo().buildStreamId();
        }
    }

    private boolean isFrontCam() {
        return frontCam;
    }

    public void setCameraEnabled(boolean enabled) {
        cameraEnabled = enabled;
    }

    public String getPendingStreamId() {
        return this.pendingStreamId;
    }

    public LiveRoomViews getViews() {
        return views;
    }

    /**
     * 获取推流Id
     *
     * @return 推流Id
     */
    public String getPublishId() {
        return getLiveInfo() != null ? getLiveInfo().getStreamId() : null;
    }

    public String getRoomId() {
        return getLiveInfo() != null ? getLiveInfo().getRoomId() : null;
    }

    public String getPlayStreamId() {
        return playStreamId;
    }

    public ZegoRoomInfo getLiveInfo() {
        return this.liveInfo;
    }

    /**
     * Registers this handler as the media player's callback; onLoginResult calls it after each
     * successful login.
     */
    public void initMediaPlayer() {
        ZegoApiManager.getInstance().initZegoMediaPlayer();
        ZegoApiManager.getInstance().setCallBack(this);
    }

    public boolean isSolo() {
        return soloMode;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    /**
     * Playback, publishing and the SDK callbacks stop before logout. The layout reset needs views,
     * so it runs before setViews(null). That call then touches no room, because previewStarted and
     * playing are already false.
     */
    public void release() {
        Log.e("ZegoLRHandler", "release");
        if (getZegoRoom() != null) {
            stopPlaying(getPlayStreamId());
            stopPublishing();
            clearCallbacks();
            getZegoRoom().logoutRoom();
            Log.e("ZegoLRHandler", "release 1");
        }
        releasePlayer();
        loginRetries = 0;
        playRetries = 0;
        publishRetries = 0;
        lowQualityCount = 0;

        swapped = true;
        frontCam = true;
        cameraEnabled = true;
        playStreamId = null;
        published = false;
        playing = false;
        soloMode = false;
        previewStarted = false;
        pendingStreamId = null;
        previewView = null;
        playView = null;
        if (getViews() != null) {
            getViews().showPlaying();

            clearLayout(getViews().getPlayContainer());
            clearLayout(getViews().getPreviewContainer());
            // With swapped back at true, this gives the main container the play container's params
            // before it is hidden.
            updatePlayLayout();

            if (getMainContainer() != null) {
                getMainContainer().setVisibility(View.GONE);
            }

        }
        // activityRef is kept here; the next join replaces it.
        setViews(null);
        setLiveInfo(null);
        zegoRoom = null;
    }

    public void releaseMediaPlayer() {
        ZegoApiManager.getInstance().releaseZegoMediaPlayer();
    }

    @Override
    public void onDisconnect(int err, String roomId) {
        Log.e("ZegoLRHandler", "onDisconnected, roomID:" + roomId + ", errorCode:" + err);

    }

    /**
     * Reports the login state under type 1, then records it through onLoginResult. A failure with
     * either of the two checked codes retries while fewer than 3 retries have run. loginRetries is
     * zeroed only by a success or by release, so the cap counts across joins until then. On
     * success the stream list is reported as JSON under type 31, and publishing and playback of
     * those streams are posted to the UI thread.
     */
    @Override
    public void onLoginCompletion(final int state, final ZegoStreamInfo[] streamInfo) {
        LiveStreamMonitor.getSingleton().reportStreamStatus(getRoomId(), state, 1, getPublishId());

        onLoginResult(state == 0);
        if (state != 0) {
            if ((state == 1042 || state == 4131) && loginRetries < 3) {
                retryLogin();
            }
        } else {

            if (streamInfo != null && streamInfo.length > 0) {
                String playStreamInfo = "";
                try {
                    // A serialisation failure leaves the report with an empty stream description.
                    playStreamInfo = GsonUtil.toJson(streamInfo);
                } catch (Exception ex) {

                }
                LiveStreamMonitor.getSingleton().reportStreamStatus(getRoomId(), state, 31, getPublishId() + ",playStreamID=" + playStreamInfo);
            }
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Publishing is not restarted while a publish is up.
                        if (!published) {
                            startPublishing();
                        }
                        playStreams(streamInfo);
                    }
                });
            }


        }
    }

    @Override
    public void onMixStreamConfigUpdate(int state, String mixStreamID, HashMap<String, Object> streamInfo) {
    }

    @Override
    public void onAudioBegin() {
    }

    /**
     * Example: three updates in a row with both bitrates at or below 0.1 report -101 under type 3
     * and restart the count, while a healthy update in between sets it back to 0. A null quality
     * counts as healthy.
     */
    @Override
    public void onPlayQualityUpdate(String streamId, ZegoStreamQuality quality) {
        if (quality != null && quality.audioBitrate <= 0.1 && quality.videoBitrate <= 0.1) {
            lowQualityCount++;
            if (lowQualityCount >= 3) {
                LiveStreamMonitor.getSingleton().reportStreamStatus(getRoomId(), -101, 3, getPublishId());
                lowQualityCount = 0;
            }
        } else {
            lowQualityCount = 0;
        }
    }

    /**
     * State 7 restarts the stream on the UI thread, at most 3 times until a state 0 clears the
     * counter; other states are only reported.
     */
    @Override
    public void onPlayStateUpdate(int stateCode, String streamId) {
        LiveStreamMonitor.getSingleton().reportStreamStatus(getRoomId(), stateCode, 3, getPublishId());
        if (stateCode == 0) {//拉流成功
            playRetries = 0;
        } else if (stateCode == 7) {//重试
            if (playRetries < 3) {
                playRetries++;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopPlaying(streamId);
                            startPlaying(streamId);
                        }
                    });
                }
            }
        }
    }

    /**
     * State 7 marks publishing stopped and republishes up to 3 times; any other non-zero state
     * only marks it stopped. published therefore follows the last state, and onLoginCompletion
     * uses it to avoid a second publish.
     */
    @Override
    public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
        LiveStreamMonitor.getSingleton().reportStreamStatus(getRoomId(), stateCode, 2, getPublishId());
        if (stateCode == 0) {//推流成功
            publishRetries = 0;
            onSelfPublishSuccess(streamID);
        } else if (stateCode == 7) {
            onSelfPublishStop(stateCode, streamID);
            if (publishRetries < 3) {
                publishRetries++;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startPublishing();
                        }
                    });
                }
            }
        } else {
            onSelfPublishStop(stateCode, streamID);
        }
    }

    @Override
    public void onPublishQualityUpdate(String streamId, ZegoStreamQuality quality) {
    }

    /**
     * Type 2001 reports the list under type 32 and starts the streams; type 2002 reports -100 and
     * stops them. Both post their work to the UI thread, and other types or empty lists are
     * ignored.
     */
    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String extraInfo) {
        if (streamList != null && streamList.length > 0) {
            switch (type) {
                case 2001:{
                    String playStreamInfo = "";
                    try {
                        playStreamInfo = GsonUtil.toJson(streamList);
                    } catch (Exception ex) {

                    }
                    LiveStreamMonitor.getSingleton().reportStreamStatus(getRoomId(), 0, 32, getPublishId() + ",playStreamID=" + playStreamInfo);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                playStreams(streamList);
                            }
                        });
                    }
                }break;
                case 2002:{
                    LiveStreamMonitor.getSingleton().reportStreamStatus(getRoomId(), -100, 3, getPublishId());
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopStreams(streamList);
                            }
                        });
                    }
                }break;
            }
        }
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streams, String roomId) {
    }

    @Override
    public void onCaptureVideoSizeChangedTo(int width, int height) {
    }

    /**
     * Shows offline only for a leaving user other than the current one, and only while no
     * LivePlayer stream is pending; with one pending, onStreamStopped shows offline in non-solo
     * mode.
     */
    @Override
    public void onUserUpdate(ZegoUserState[] userList, int updateType) {
        if (userList != null) {
            for (ZegoUserState user : userList) { // 对方房间断开
                if (user.userID != null && user.updateFlag == 2 &&
                        !MeowApp.getInstance().isCurrentUser(user.userID) && getRoomId() != null && getViews() != null
                        && StringUtils.isEmpty(getPendingStreamId())) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getViews().showOffline();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 交换本地视频和远程视频的界面
     */
    @Override
    public void switchView() {
        // The flag flips before the rebinding, so getLocalView and getRemoteView already return
        // the new pair. In solo mode the camera and the SDK stream both move; otherwise, and only
        // with a LivePlayer, the camera moves and the main container follows the new remote slot.
        setSwappedFlag(!isSwapped());
        if (getZegoRoom() != null) {
            if (isSolo()) {
                if (getLocalView() != null) {
                    getZegoRoom().setPreviewView(getLocalView());
                }
                if (getRemoteView() != null) {
                    getZegoRoom().updatePlayView(getPlayStreamId(), getRemoteView());
                }
            } else {
                if (getMediaPlayer() != null) {
                    if (getLocalView() != null) {
                        getZegoRoom().setPreviewView(getLocalView());
                    }
                    updatePlayLayout();
                }
            }
        }
    }

    public LivePlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    public void setPlayStreamId(String playStreamId) {
        this.playStreamId = playStreamId;
    }

    /**
     * 开始拉流
     *
     * @param streamId 流id
     */
    protected void startPlaying(String streamId) {
        // Recorded even when empty or in non-solo mode, so a rejoin of a ready room calls
        // startPlaying with it again.
        setPlayStreamId(streamId);
        //LOGIC 点对点
        if (!isSolo()) {
            // In non-solo mode the given stream is not played here; startPlayer plays
            // pendingStreamId instead.
            startPlayer();
            return;
        }

        if (StringUtils.isEmpty(streamId)) {
            return;
        }

        // Solo playback replaces any LivePlayer.
        releasePlayer();

        if (getZegoRoom() != null) {
            // The first solo stream is started and given view mode 1; once playing, later calls
            // only move the given stream to the current remote view.
            if (playing) {
                getZegoRoom().updatePlayView(streamId, getRemoteView());
            } else {
                getZegoRoom().startPlayingStream(streamId, getRemoteView());
                getZegoRoom().setViewMode(1, streamId);
            }
        }
        if (getViews() != null) {
            getViews().showPlaying();
        }
        playing = true;
    }

    /**
     * 停止拉流
     *
     * @param streamId 流id
     */
    protected void stopPlaying(String streamId) {
        // playing is cleared even when nothing was stopped, so the next solo startPlaying starts a
        // stream afresh.
        if (!StringUtils.isEmpty(streamId) && getZegoRoom() != null) {
            getZegoRoom().stopPlayingStream(streamId);
        }
        playing = false;
    }

    private void setLiveInfo(ZegoRoomInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    private void setSwappedFlag(boolean swapped) {
        this.swapped = swapped;
    }

    protected void onSelfPublishSuccess(String streamID) {
        published = true;
        ULog.logLine("self: onPublishSucc(" + streamID + ")");
    }

    private void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void leave() {
        release();
    }

    /**
     * 加入直播
     *
     * @param activity 页面活动
     */
    @Override
    public void join(Activity activity, ZegoRoomInfo info) {
        // A join to the same room keeps the existing room info and its ready flag. Only a first or
        // different room replaces it and resets published and playing.
        setActivity(activity);
        if (needsRelogin(info)) {
            setLiveInfo(info);
            resetLiveInfo();
            published = false;
            playing = false;
        }
        if (getLiveInfo() == null) {
            return;
        }
        // Not ready means no successful login for this room yet, so it logs in and shows loading.
        // Ready means a logged-in room is rejoined, so the last stream resumes and the preview is
        // reattached or started without a new login.
        if (!getLiveInfo().isReady()) {
            obtainZegoRoom();
            setCallbacks();
            loginRoom();
            if (!playing && getViews() != null) {
                //LOGIC 1.显示加载界面，等初始化完成回调的时候再显示播放界面
                getViews().showLoading();
            }
        } else {
            startPlaying(getPlayStreamId());
            if (previewStarted) {
                getZegoRoom().setPreviewView(getLocalView());
            } else {
                startPreview();
            }
        }
    }

    /**
     * 用媒体播放器播放指定的流
     *
     * @param streamId 直播流Id
     */
    @Override
    public void playStream(String streamId) {
        // Goes to ZegoApiManager's media player, not to the room or the LivePlayer.
        ZegoApiManager.getInstance().startPlayer(streamId, false);
    }

    private void stopStreams(ZegoStreamInfo[] streamInfos) {
        if (streamInfos == null || streamInfos.length == 0) {
            return;
        }
        // Entries with an empty stream id are skipped.
        for (int i = 0; i < streamInfos.length; i++) {
            if (!StringUtils.isEmpty(streamInfos[i].streamID)) {
                stopPlaying(streamInfos[i].streamID);
            }
        }
    }

    /**
     * A success zeroes loginRetries, so a later failure can be retried 3 times again; a failure
     * releases the media player.
     */
    public void onLoginResult(boolean success) {
        if (getLiveInfo() != null) {
            // Passes the login outcome to setReady.
            getLiveInfo().setReady(success);
        }
        if (success) {
            loginRetries = 0;
            initMediaPlayer();
        } else {
            releaseMediaPlayer();
        }
    }

    /**
     * 开始播放
     *
     * @param streamId 流id
     */
    @Override
    public boolean startPlayback(String streamId) {
        //LOGIC 多人播
        if (isSolo()) {
            // Solo mode rejects the stream and keeps no pending id.
            return false;
        } else {
            if (!StringUtils.isEmpty(streamId)) {
                //播放对方的流也放在初始化流程之后
                pendingStreamId = streamId;
                // Without a player yet, the stream waits until startPlaying runs startPlayer, for
                // example after login or a stream update.
                if (getMediaPlayer() != null) {
                    startPlayer();
                }
            }
        }
        // True for any non-empty id, whether or not playback started.
        return !StringUtils.isEmpty(streamId);
    }

    /**
     * 翻转摄像头
     */
    @Override
    public void toggleCamera() {
        // Without a room the flag is left as it is; startPreview sets it back to front anyway.
        if (getZegoRoom() == null) {
            return;
        }
        setFrontCam(!isFrontCam());
        getZegoRoom().setFrontCam(isFrontCam());
    }

    @Override
    public void setViews(LiveRoomViews views) {
        this.views = views;
        // A new views object brings new containers, so an active preview is detached and bound to
        // a TextureView in them; an SDK stream playing in solo mode is moved as well.
        if (previewStarted) {
            if (getZegoRoom() != null) {
                getZegoRoom().setPreviewView(null);
                getZegoRoom().setPreviewView(getLocalView());
            }
        }

        if (playing && isSolo()) {
            if (getRemoteView() != null && !TextUtils.isEmpty(playStreamId)) {
                getZegoRoom().updatePlayView(playStreamId, getRemoteView());
            }
        }
    }

    @Override
    public void setSoloMode(boolean solo) {
        soloMode = solo;
    }

    /**
     * Each entry goes through startPlaying in turn. In solo mode only the first starts a stream;
     * the later ones find playing set and only move onto the remote view.
     */
    private void playStreams(ZegoStreamInfo[] streamList) {
        if (streamList == null || streamList.length == 0) {
            return;
        }
        for (int i = 0; i < streamList.length; i++) {
            startPlaying(streamList[i].streamID);
        }
    }

    /**
     * 绑定view到界面
     *
     * @param previewContainer 容器
     * @param bindView         订阅的视频显示view
     * @return 绑定到容器的view，没有界面或容器时为null
     */
    private TextureView bindView(FrameLayout previewContainer, TextureView bindView) {
        // Returns null without views or a container. A view from another context is replaced by a
        // new one. The container ends with this view as its first child, and a different first
        // child makes it clear the container before adding.
        if (getViews() == null || previewContainer == null) {
            return null;
        }

        if (bindView == null || bindView.getContext() != previewContainer.getContext()) {
            bindView = new TextureView(previewContainer.getContext());
        }

        if (previewContainer.getChildCount() > 0) {
            if (bindView != (TextureView) previewContainer.getChildAt(0)) {
                previewContainer.removeAllViews();
                previewContainer.addView(bindView);
            }
        } else {
            previewContainer.addView(bindView);
        }
        return bindView;
    }

    /**
     * 判断是否需要重新登录
     *
     * @return 登录新的房间
     */
    private boolean needsRelogin(ZegoRoomInfo info) {
        // No current info means a first join. A different room logs out the old one here, before
        // join replaces the info. The same room, or a null info, keeps the session.
        if (getLiveInfo() == null) {
            return true;
        }
        if (info != null && !info.isSameRoom(getLiveInfo())) {
            if (getZegoRoom() != null) {
                getZegoRoom().logoutRoom();
            }
            return true;
        }
        return false;
    }

    /**
     * 清除一个容器用来显示视频的容器
     */
    private void clearLayout(FrameLayout container) {
        // Leaves the container visible and empty, so views bound later are added fresh.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
        }
    }

    protected void onSelfPublishStop(int stateCode, String streamID) {
        published = false;
        ULog.logLine("self : onPublishStop(" + streamID + ")" + " --stateCode:" + stateCode);
    }

    @Override
    public void onStateChanged(int state) {
        Log.e("ZegoLRHandler", "state=" + state);
        // States 7 and -1 reset the LivePlayer and run startPlayer, which resumes the kept
        // instance. State 2 replaces the loading screen that startPlayer showed for a new player.
        switch (state) {
            case 7:
            case -1:
                resetMediaPlayer();
                startPlayer();
                break;
            case 2:
                if (getViews() != null) {
                    getViews().showPlaying();
                }
                break;
        }
    }

    @Override
    public void onStreamStopped(String streamId) {
        // Only the pending LivePlayer stream matters here. Clearing it stops further startPlayer
        // calls and lets onUserUpdate show offline again.
        if (getPendingStreamId() != null && streamId != null && getPendingStreamId().equals(streamId)) {
            // release play container sign
            pendingStreamId = null;
            if (!isSolo()) {
                if (getViews() != null) {
                    getViews().showOffline();
                }
            }
        }
    }

    @Override
    public AuxData onAuxCallback(int dataLen) {
        // No auxiliary audio is supplied.
        return null;
    }

    @Override
    public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] msgList) {

    }

    @Override
    public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] msgList) {

    }

    @Override
    public void onKickOut(int errorCode, String roomID) {

    }

    @Override
    public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

    }

    @Override
    public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {

    }

    @Override
    public void onBufferBegin() {

    }

    @Override
    public void onBufferEnd() {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onPlayError(int errorID) {

    }

    @Override
    public void onPlayEnd() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onRecvCustomCommand(String fromUserID, String fromUserName, String roomID, String commandContent) {

    }

    @Override
    public void onRecvConversationMessage(String senderUserID, String conversationID, ZegoConversationMessage message) {

    }

    @Override
    public void onUpdateOnlineCount(String roomID, int count) {

    }

    @Override
    public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

    }

    @Override
    public void onReconnect(int errorCode, String roomID) {

    }

    @Override
    public void onTempBroken(int errorCode, String roomID) {

    }

    @Override
    public void onVideoBegin() {

    }

    @Override
    public void onSeekComplete(final int state, final long timestamp) {
    }

    @Override
    public void onVideoSizeChangedTo(String streamID, int width, int height) {

    }
}
