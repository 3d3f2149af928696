/*
 * Plays a chain of audio messages one after another with a single MediaPlayer, driven by messages
 * on the main looper. AudioPlayHandler owns the player and carries out start, over, stop, pause,
 * resume and exit commands. It reports each step as an event to LoopEventHandler. LoopEventHandler
 * updates the shared currentId and loopPlaying fields and calls the SoundPlayCallback. When an
 * item ends, it asks the AudioGetter for the next id and queues another start. Completion and
 * playback errors both come back as MSG_PLAY_OVER, so the end of one item drives the next until
 * the getter returns null or playback is stopped.
 */
package com.brarano.app.logic.videogame;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.data.AppUtils;
import com.brarano.app.data.MediaCache;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.LogicSoundPlayer.AudioGetter;
import com.brarano.app.logic.videogame.LogicSoundPlayer.SoundPlayCallback;

class LoopSoundPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * The single instance; both nested handlers read and write its fields directly through this
     * reference.
     */
    private static LoopSoundPlayer sInstance = new LoopSoundPlayer();

    //新的语音播放任务id
    private String currentId;

    private AudioGetter audioGetter = null;
    private SoundPlayCallback soundCallback = null;

    /**
     * Both handlers run on the main looper, so player work and event handling happen there, one
     * message at a time in queue order.
     */
    private AudioPlayHandler audioPlayHandler = new AudioPlayHandler();
    private LoopEventHandler loopEventHandler = new LoopEventHandler();

    /**
     * Set when a sequence is requested and cleared when it ends or is stopped. LogicSoundPlayer
     * reads it to hold back effects, and LOOP_START events are ignored while it is false.
     */
    private boolean loopPlaying = false;

    private LoopSoundPlayer() {
    }

    /**
     * Recreates the handler if the field is null; the other code reaches the event handler only
     * through this method.
     */
    private LoopEventHandler getLoopEventHandler() {
        if (loopEventHandler == null) {
            loopEventHandler = new LoopEventHandler();
        }
        return loopEventHandler;
    }

    public static LoopSoundPlayer getInstance() {
        return sInstance;
    }

    /**
     * Returning false makes MediaPlayer call onCompletion after an error. A failed item then ends
     * like a finished one, and the sequence moves on.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * A finished item becomes MSG_PLAY_OVER, so the player is released and the next id is
     * requested.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        //播放语音完成
        getAudioPlayHandler().sendEmptyMessage(AudioPlayHandler.MSG_PLAY_OVER);
    }

    AudioPlayHandler getAudioPlayHandler() {
        if (audioPlayHandler == null) {
            audioPlayHandler = new AudioPlayHandler();
        }
        return audioPlayHandler;
    }

    public String getCurrentId() {
        return currentId;
    }

    public boolean isLooping() {
        return loopPlaying;
    }

    /**
     * The stop is queued and any pending start and over commands are removed. A queued item
     * therefore cannot begin after the stop, and an over step cannot ask for a next id.
     * loopPlaying is cleared at once, before the stop is handled.
     */
    public void stopLoop() {
        if (audioPlayHandler != null) {
            //停止播放
            audioPlayHandler.sendEmptyMessage(AudioPlayHandler.MSG_PLAY_STOP);
            audioPlayHandler.removeMessages(AudioPlayHandler.MSG_PLAY_START);
            audioPlayHandler.removeMessages(AudioPlayHandler.MSG_PLAY_OVER);
        }
        loopPlaying = false;
    }

    public void setCallback(SoundPlayCallback callback) {
        soundCallback = callback;
    }

    public void setAudioGetter(AudioGetter getter) {
        this.audioGetter = getter;
    }

    public AudioGetter getAudioGetter() {
        return this.audioGetter;
    }

    /**
     * Null or empty ids give false. Otherwise the current sequence is stopped, the id is marked
     * read and a start is queued; true comes back before anything plays.
     */
    private boolean playInternal(String audioId, boolean loop) {
        //播放一段语音。
        if (audioId == null || audioId.length() == 0)
            return false;

        ULog.logLine("LoopSoundPlayer play. id=" + audioId + ", isLoop=" + loop);
        // Stopping first puts MSG_PLAY_STOP ahead of the new start in the queue, so the old player
        // is released before the new one is built.
        stopLoop();
        if (audioGetter != null) {
            audioGetter.LogicAudioGetter_setAudioMsgReaded(audioId);
        }
        Message msg = getAudioPlayHandler().obtainMessage();
        Bundle bundle = new Bundle();
        msg.what = AudioPlayHandler.MSG_PLAY_START;
        msg.arg1 = loop ? 1 : 0;
        // playLoop always passes loop false, so this sets loopPlaying to true. That lets the
        // following LOOP_START event record the id.
        loopPlaying = !loop;//设置该变量，为了在获取事件的时候生效。
        msg.setData(bundle);
        // The id goes under the same key that every reader in this file uses. The bundle was
        // attached above by reference, so filling it afterwards still reaches the handler.
        bundle.putString("", audioId);
        getAudioPlayHandler().sendMessage(msg);
        return true;
    }

    public boolean playLoop(String audioId) {
        return playInternal(audioId, false);
    }

    /**
     * Receives events from AudioPlayHandler and turns them into changes to the singleton's fields
     * and into listener calls.
     */
    static class LoopEventHandler extends Handler {
        public LoopEventHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // One item has ended: the outer current id is cleared, and the callback gets event
                // 0 with the item's id.
                case AudioPlayHandler.MSG_PLAY_OVER:
                    sInstance.currentId = null;
                    if (sInstance.soundCallback != null) {
                        sInstance.soundCallback.onEvent(
                                0, msg.getData().getString(""));
                    }
                    break;
                // Sent only when a player was playing at stop time. It tells the getter that
                // playback stopped but asks for no next id.
                case AudioPlayHandler.MSG_PLAY_STOP:
                    sInstance.currentId = null;
                    if (sInstance.audioGetter != null) {
                        sInstance.audioGetter.LogicAudioGetter_audioPlayStoped();
                    }
                    break;
                // Ignored unless a sequence is active, so a start handled after a stop does not
                // record a stale id.
                case AudioPlayHandler.MSG_PLAY_LOOP_START:
                    if (!sInstance.loopPlaying)
                        return;
                    sInstance.currentId = msg.getData().getString("");
                    if (sInstance.soundCallback != null)
                        sInstance.soundCallback.onAudioId(sInstance.currentId);
                    break;
                // 5 is MSG_PLAY_LOOP_OVER, sent after each item ends. The getter is asked for the
                // item after the one that ended. If it returns "b" after "a", a start for "b" is
                // queued; a null ends the sequence with audioPlayStoped and onFinished.
                case 5:
                    if (sInstance.audioGetter != null) {
                        String nextAudioId = sInstance.audioGetter.LogicAudioGetter_getNextAudioId(
                                msg.getData().getString(""));
                        if (nextAudioId != null) {
                            sInstance.loopPlaying = true;
                            Message msgStart = LoopSoundPlayer.getInstance().getAudioPlayHandler().obtainMessage();
                            Bundle bundle = new Bundle();
                            // arg1 stays 0, so the next item takes the streaming branch of
                            // MSG_PLAY_START, just like the first.
                            msgStart.what = AudioPlayHandler.MSG_PLAY_START;
                            msgStart.setData(bundle);
                            bundle.putString("", nextAudioId);
                            LoopSoundPlayer.getInstance().getAudioPlayHandler().sendMessage(msgStart);
                        } else {
                            sInstance.loopPlaying = false;
                            sInstance.currentId = null;
                            if (sInstance.audioGetter != null) {
                                sInstance.audioGetter.LogicAudioGetter_audioPlayStoped();
                            }
                            if (sInstance.soundCallback != null) {
                                sInstance.soundCallback.onFinished();
                            }
                        }
                    } else {
                        // Without a getter, the sequence ends after a single item.
                        sInstance.currentId = null;
                        sInstance.loopPlaying = false;
                        if (sInstance.soundCallback != null) {
                            sInstance.soundCallback.onFinished();
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Owns the one MediaPlayer and carries out play commands. Its own currentId, separate from the
     * outer field, names the item being played.
     */
    static class AudioPlayHandler extends Handler {
        public static final int MSG_PLAY_START = 1;
        public static final int MSG_PLAY_OVER = 2;
        public static final int MSG_PLAY_STOP = 3;

        public static final int MSG_PLAY_EXIT = 4;

        public static final int MSG_PLAY_PAUSE = 6;
        public static final int MSG_PLAY_RESUME = 7;

        // 发往 LoopEventHandler 的事件
        public static final int MSG_PLAY_LOOP_START = 1;
        public static final int MSG_PLAY_LOOP_OVER = 5;

        private MediaPlayer player = null;
        private String currentId = null;
        /**
         * True only while a looping player is paused by MSG_PLAY_PAUSE; MSG_PLAY_RESUME restarts
         * the player only in that state.
         */
        private boolean resumed = false;

        public AudioPlayHandler() {
            super(Looper.getMainLooper());
        }

        /**
         * Stops, resets and releases the player, then drops the reference. Any exception is
         * logged, not thrown.
         */
        private void releasePlayer() {
            if (player != null) {
                try {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    player.reset();
                    player.release();
                    player = null;
                } catch (Exception e) {
                    ULog.log("SoundPlayer releasePlayer: ", e);
                }
            }
        }

        public boolean isPlaying() {
            return player != null && player.isPlaying();
        }

        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                case MSG_PLAY_STOP:
                    ULog.logLine("AudioPlayHandler MSG_PLAY_STOP. ");
                    // Events go out only if something was playing, so stopping an idle player
                    // notifies no listener.
                    if (isPlaying()) {
                        sendEvent(MSG_PLAY_OVER, currentId);
                        sendEvent(MSG_PLAY_STOP, null);
                    }
                    resumed = false;
                    releasePlayer();
                    ULog.logLine("AudioPlayHandler MSG_PLAY_STOP.  over");
                    break;
                case MSG_PLAY_START:
                    ULog.logLine("AudioPlayHandler MSG_PLAY_START. ");
                    // A start that arrives while a player is playing is dropped. playInternal
                    // queues a stop ahead of each start, which releases any playing player before
                    // this check is reached.
                    if (isPlaying()) {
                        return;
                    }
                    // arg1 == 1 selects the raw-resource branch, where the id must parse as an
                    // integer resource id. A parse or open failure is logged and ends this
                    // command.
                    boolean loop = msg.arg1 == 1;
                    currentId = msg.getData().getString("");
                    // The start event is queued before the player is built, so onAudioId can fire
                    // even if setup then fails.
                    sendEvent(MSG_PLAY_LOOP_START, currentId);
                    releasePlayer();
                    player = new MediaPlayer();
                    if (loop) {
                        try {

                            AssetFileDescriptor ad = AppUtils.getContext().getResources().openRawResourceFd(
                                    Integer.parseInt(currentId));
                            if (ad == null) return;
                            player.setDataSource(ad.getFileDescriptor(),
                                    ad.getStartOffset(),
                                    ad.getLength());
                            ad.close();
                            player.prepare();
                        } catch (Exception e) {
                            ULog.log("MSG_PLAY_START LOOP play ERR ", e);
                            return;
                        }
                    } else {
                        resumed = false;
                        player.setLooping(loop);
                        // loop is false in this branch, so the singleton is always set to receive
                        // completion callbacks here.
                        player.setOnCompletionListener(loop ? null : getInstance());
                        player.setOnErrorListener(getInstance());
                        try {
                            // A cached file for the id is used when one exists; otherwise the id
                            // itself is given to MediaPlayer as its path or URL.
                            if (MediaCache.fileExists(1, currentId)) {
                                player.setDataSource(MediaCache.getFilePath(1, currentId));
                            } else {
                                player.setDataSource(currentId);
                            }
                            // Preparation is asynchronous, so playback begins only when the player
                            // reports it is prepared. A failure to start is turned into
                            // MSG_PLAY_OVER so the sequence continues.
                            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    if (mp != null) {
                                        try {
                                            mp.start();
                                        } catch (Exception e) {
                                            ULog.log("MSG_PLAY_START audio prepareAsync ex ", e);
                                            LoopSoundPlayer.getInstance().getAudioPlayHandler().sendEmptyMessage(MSG_PLAY_OVER);
                                        }
                                    }
                                }
                            });
                            player.prepareAsync();
                        } catch (Exception e) {
                            ULog.log("MSG_PLAY_START audio ex ", e);
                            ///出错了，就发送语音播放完成消息。
                            LoopSoundPlayer.getInstance().getAudioPlayHandler().sendEmptyMessage(MSG_PLAY_OVER);
                            return;
                        }
                    }
                    ULog.logLine("AudioPlayHandler MSG_PLAY_START. start over.");

                    break;
                case MSG_PLAY_OVER:
                    //播放完成。
                    ULog.logLine("AudioPlayHandler MSG_PLAY_OVER. ");
                    // The over event clears the outer id and reaches the callback, and then the
                    // player is released. The loop-over event that follows asks for the next item.
                    // Both events carry this handler's currentId.
                    sendEvent(MSG_PLAY_OVER, currentId);
                    releasePlayer();
                    resumed = false;
                    sendEvent(MSG_PLAY_LOOP_OVER,
                            currentId);
                    ULog.logLine("AudioPlayHandler MSG_PLAY_OVER.  over");
                    break;
                case MSG_PLAY_EXIT:
                    ULog.logLine("AudioPlayHandler MSG_PLAY_EXIT.");
                    resumed = false;
                    releasePlayer();
                    ULog.logLine("AudioPlayHandler MSG_PLAY_EXIT.  over");
                    break;
                // Only a looping player that is playing can be paused. A streaming item, set not
                // to loop, is left alone.
                case MSG_PLAY_PAUSE:
                    ULog.logLine("AudioPlayHandler MSG_PLAY_PAUSE.");
                    if (player != null && isPlaying()) {
                        if (player.isLooping()) {
                            try {
                                player.pause();
                                resumed = true;
                            } catch (Exception e) {
                                ULog.log("MSG_PLAY_PAUSE ", e);
                            }
                        }
                    }
                    ULog.logLine("AudioPlayHandler MSG_PLAY_PAUSE. over");
                    break;
                case MSG_PLAY_RESUME:
                    ULog.logLine("AudioPlayHandler MSG_PLAY_RESUME.");
                    if (player != null) {
                        if (resumed) {
                            try {
                                player.start();
                                resumed = false;
                            } catch (Exception e) {
                                ULog.log("MSG_PLAY_RESUME ", e);
                            }
                        }
                    }
                    ULog.logLine("AudioPlayHandler MSG_PLAY_RESUME. over");
                    break;
                default:
                    break;
            }
        }

        /**
         * When postfix is non-null, the bundle carries this handler's currentId rather than
         * postfix itself. Every caller passes either currentId or null, so the two agree. With
         * null, no bundle is set, and readers get a null id from the empty data.
         */
        private void sendEvent(int msgId, String postfix) {
            Message msg = getInstance().getLoopEventHandler().obtainMessage();
            msg.what = msgId;
            if (postfix != null) {
                Bundle bundle = new Bundle();
                msg.setData(bundle);
                bundle.putString("", currentId);
            }
            getInstance().getLoopEventHandler().sendMessage(msg);
        }
    }
}
