/*
 * Abstract fragment base for MediaPlayer playback that holds the surface, download progress, cover
 * and play button views that its view binding fills in.
 */
package com.brarano.app.ui.video;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.brarano.app.ui.base.BaseFragment;

public abstract class VideoFragment extends BaseFragment implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public SurfaceView surfaceView;

    View pbDownloadLayout;

    CircleProgressBar pbDownload;

    ImageView ivCover2;

    public ImageButton btnPlay;

    /**
     * Empty here; the binding calls it when the play button is clicked.
     */
    public void play() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(View v, MotionEvent event) {
        return false;
    }
}
