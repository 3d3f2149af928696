// Stand-in for the ZEGO AVKit media player (not served by any registry): plays a media path
// through Android's MediaPlayer and reports to the IZegoMediaPlayerCallback on the main looper.
package com.zego.zegoavkit2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

public class ZegoMediaPlayer {
    public static final int PlayerTypePlayer = 0;

    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private IZegoMediaPlayerCallback callback;
    private boolean prepared;

    public void init(int type) {
        uninit();
        player = new MediaPlayer();
    }

    public void uninit() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void setCallback(IZegoMediaPlayerCallback callback) {
        this.callback = callback;
    }

    public void start(String path, boolean repeat) {
        if (player == null) {
            init(PlayerTypePlayer);
        }
        final MediaPlayer mp = player;
        prepared = false;
        mp.reset();
        mp.setLooping(repeat);
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                prepared = true;
                p.start();
                if (callback != null) {
                    callback.onPlayStart();
                    callback.onAudioBegin();
                    if (p.getVideoWidth() > 0) {
                        callback.onVideoBegin();
                    }
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                if (callback != null) {
                    callback.onPlayEnd();
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                if (callback != null) {
                    callback.onPlayError(what);
                }
                return true;
            }
        });
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (Exception e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onPlayError(-1);
                    }
                }
            });
        }
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
            if (callback != null) {
                callback.onPlayPause();
            }
        }
    }

    public void resume() {
        if (prepared && !player.isPlaying()) {
            player.start();
            if (callback != null) {
                callback.onPlayResume();
            }
        }
    }

    public void stop() {
        if (player != null) {
            prepared = false;
            player.reset();
            if (callback != null) {
                callback.onPlayStop();
            }
        }
    }
}
