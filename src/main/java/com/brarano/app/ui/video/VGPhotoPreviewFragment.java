/*
 * Abstract fragment that receives the ijk player's prepared, size-change, completion, info and
 * error callbacks and holds a surface view and a header image view for its binding.
 */
package com.brarano.app.ui.video;

import android.view.SurfaceView;
import android.widget.ImageView;

import com.brarano.app.ui.base.BaseFragment;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class VGPhotoPreviewFragment extends BaseFragment implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnErrorListener {

    SurfaceView surfaceView;

    ImageView ivBgHeader;


}
