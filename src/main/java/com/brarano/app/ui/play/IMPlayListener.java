package com.brarano.app.ui.play;

import android.media.MediaPlayer;

/**
 * Playback events of an {@link IMPlayer}.
 */
public interface IMPlayListener {

    void onStart(IMPlayer player);

    void onPause(IMPlayer player);

    void onResume(IMPlayer player);

    void onComplete(IMPlayer player);

    void onSeekComplete(MediaPlayer player);
}
