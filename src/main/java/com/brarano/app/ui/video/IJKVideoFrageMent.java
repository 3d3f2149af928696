/*
 * A fragment that acts as the listener for an IJK media player: it starts playback as soon as the
 * player reports it is prepared, and ignores video size changes and info events. Event bus
 * registration is turned off.
 */
package com.brarano.app.ui.video;

import android.view.SurfaceView;

import com.brarano.app.ui.base.BaseFragment;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IJKVideoFrageMent extends BaseFragment implements IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener {

    public SurfaceView surfaceView;

    protected boolean checkState() {
        throw new AbstractMethodError();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Playback starts with no user action as soon as the player signals it is prepared.
        mp.start();
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        return false;
    }
}
