/*
 * Base activity that owns one MediaPlayer and tracks whether it is playing, leaving real playback
 * to subclasses. A subclass calls initMediaPlayer before each new source and releaseMediaPlayer
 * when done. This activity receives the player's prepared, completion, error and info callbacks,
 * and playing is cleared whenever playback ends, fails or is released.
 */
package com.brarano.app.ui;

import android.media.MediaPlayer;
import android.os.PowerManager;

import com.brarano.app.log.ULog;
import com.brarano.app.ui.base.BaseActivity;

public class WndVideoPlayerBase extends BaseActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    protected MediaPlayer mediaPlayer;
    /**
     * Only ever set to false here; subclasses must set it to true when they start playback.
     */
    protected boolean playing = false;

    @Override
    protected boolean registerEventBus() {
        return false;
    }

    public MediaPlayer getMediaPlayer(){
        return mediaPlayer;
    }

    /**
     * stop is called only while the player is playing, then the player is released and nulled so
     * the next initMediaPlayer builds a fresh one.
     */
    protected void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playing = false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        playing = false;
        ULog.logLine("wndvideoplayerbase onerror=" + what);
        // Returning false means MediaPlayer treats the error as unhandled and goes on to call
        // onCompletion as well.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        ULog.logLine("wndvideoplayerbase onPrepared");
    }

    public void onSourceChanged(MediaPlayer player, String source) {

    }

    /**
     * The first call creates the player with a partial wake lock and registers this activity for
     * its callbacks. Later calls only reset it back to the idle state, so the listeners stay
     * attached.
     */
    protected void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
        } else {
            mediaPlayer.reset();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

}
