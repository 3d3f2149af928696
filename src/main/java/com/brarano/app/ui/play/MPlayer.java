package com.brarano.app.ui.play;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Video player over Android's MediaPlayer: a source (URL, file or asset) is prepared in the
 * background and plays on the display's surface as soon as both are ready, either by itself
 * (auto play) or after {@link #play()}. It pauses with the page and resumes with it.
 */
public class MPlayer implements IMPlayer, SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {

    private MediaPlayer mediaPlayer;
    private MinimalDisplay display;
    private IMPlayListener playListener;
    private boolean crop;
    private boolean autoPlay = true;
    private boolean prepared;
    private boolean surfaceReady;
    private boolean playRequested;
    private boolean pausedByPage;

    private MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
        }
        return mediaPlayer;
    }

    public void setDisplay(MinimalDisplay display) {
        this.display = display;
        display.getHolder().addCallback(this);
        if (display.getHolder().getSurface() != null && display.getHolder().getSurface().isValid()) {
            surfaceCreated(display.getHolder());
        }
    }

    public void setPlayListener(IMPlayListener listener) {
        this.playListener = listener;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setSource(String url) throws MPlayerException {
        MediaPlayer player = reset();
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            throw new MPlayerException("cannot open " + url, e);
        }
    }

    public void setAssetSource(AssetFileDescriptor afd) throws MPlayerException {
        MediaPlayer player = reset();
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            throw new MPlayerException("cannot open asset", e);
        }
    }

    private MediaPlayer reset() {
        MediaPlayer player = getMediaPlayer();
        player.reset();
        prepared = false;
        playRequested = autoPlay;
        if (surfaceReady) {
            player.setDisplay(display.getHolder());
        }
        return player;
    }

    /** True once the current source is prepared. */
    public boolean isSourceAvailable() {
        return prepared;
    }

    @Override
    public void play() throws MPlayerException {
        if (mediaPlayer == null) {
            throw new MPlayerException("no source", null);
        }
        playRequested = true;
        startIfReady();
    }

    private void startIfReady() {
        if (prepared && surfaceReady && playRequested && !pausedByPage && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (playListener != null) {
                playListener.onStart(this);
            }
        }
    }

    @Override
    public void pause() {
        playRequested = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (playListener != null) {
                playListener.onPause(this);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    @Override
    public void onPause() {
        pausedByPage = true;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (playListener != null) {
                playListener.onPause(this);
            }
        }
    }

    @Override
    public void onResume() {
        pausedByPage = false;
        if (prepared && surfaceReady && playRequested && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (playListener != null) {
                playListener.onResume(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (display != null) {
            display.getHolder().removeCallback(this);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        startIfReady();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playRequested = false;
        if (playListener != null) {
            playListener.onComplete(this);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (playListener != null) {
            playListener.onSeekComplete(mp);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (display != null) {
            display.onVideoSizeChanged(width, height, crop);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
            startIfReady();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (mediaPlayer != null) {
            if (prepared && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.setDisplay(null);
        }
    }
}
