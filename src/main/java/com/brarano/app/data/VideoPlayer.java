/*
 * Plays one video URL into a SurfaceView, tying the MediaPlayer's lifetime to the surface. setup
 * stores the URL and listener and registers this object as the surface callback. surfaceCreated
 * builds the player and prepares it asynchronously, and onPrepared sizes the surface and starts
 * playback. onCompletion forwards to the caller's listener.
 */
package com.brarano.app.data;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class VideoPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {

    public interface CompletionListener {
        public void onCompletion();
    }

    /**
     * Null until the surface is created and again after release, so start() only works in between.
     */
    public MediaPlayer player;

    private SurfaceHolder holder;
    private CompletionListener listener;
    private String dataSource;
    private int videoWidth;
    private int videoHeight;
    private boolean muted;
    /**
     * Last height reported by surfaceChanged; while it is still 0, onPrepared keeps the video's
     * own size.
     */
    private int surfaceHeight;

    public static VideoPlayer create() {
        return new VideoPlayer();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void start() {
        player.start();
    }

    public void release() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        // A zero width or height, as with audio-only content, skips sizing and playback never
        // starts.
        if (videoHeight != 0 && videoWidth != 0) {
            int vWidth = videoWidth;
            int vHeight = videoHeight;
            if (surfaceHeight > 0) {
                // Scales to the surface height and keeps the aspect ratio: a 1280x720 video on a
                // 1080-pixel surface gives multiple 1.5 and a fixed size of 1920x1080.
                float multiple = (float) surfaceHeight / videoHeight;
                vHeight = surfaceHeight;
                vWidth = Math.round(vWidth * multiple);
            }
            holder.setFixedSize(vWidth, vHeight);

            // Mute is applied both at creation and here, so setMuted takes effect only if called
            // before onPrepared.
            if (isMuted()) {
                mediaPlayer.setVolume(0, 0);
            }
            mediaPlayer.start();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i1, int i2) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        surfaceHeight = height;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            holder = surfaceHolder;
            player = new MediaPlayer();
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnVideoSizeChangedListener(this);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDisplay(holder);
            player.setDataSource(getDataSource());
            // Preparation is asynchronous, and onPrepared starts playback once ready, so callers
            // need not call start.
            player.prepareAsync();
            if (isMuted()) {
                player.setVolume(0f, 0f);
            }
        } catch (Exception e) {
            // Errors here, such as a bad data source, are only logged; the completion listener is
            // not told.
            Log.e("LogicMediaPlayer", "error", e);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setup(SurfaceView surfaceView, String url, CompletionListener listener) {
        this.listener = listener;
        setDataSource(url);

        // Draws this surface above a regular SurfaceView behind it while staying under the
        // window's views.
        surfaceView.setZOrderMediaOverlay(true);
        holder = surfaceView.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
}
