/*
 * Displays one media item from a message: when the item has a remote or local video URL it shows
 * the video container with a cover image, and otherwise it shows the image container. Playback
 * uses an IjkMediaPlayer that preparePlayer creates and points at the bound SurfaceView. The
 * player starts only after its asynchronous prepare completes while the fragment is visible. The
 * viewCreated and visible flags coordinate with refreshIfReady, so whichever of onViewCreated and
 * notifyVisible runs second starts playback. The player is released on pause, on hide and when the
 * view is destroyed.
 */
package com.brarano.app.ui.video;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarano.app.log.ULog;
import com.brarano.app.message.RawMessage;
import com.brarano.app.util.ScreenUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.image.ImageLoader;
import com.vikko.im.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Registered as every player listener in preparePlayer, but only onPrepared and onInfo act on
 * their callbacks.
 */
public class UMediaFragment extends BaseFragment implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnErrorListener {

    /**
     * These view fields are filled by ButterKnife.bind in onViewCreated and set back to null by
     * unbind in onDestroyView.
     */
    RelativeLayout rlVideo;
    SurfaceView surfaceView;
    ImageView ivCover;
    ImageView ivPlay;

    RelativeLayout rlImage;
    ImageView ivImg;

    private Unbinder unbinder;

    /**
     * Set directly by newInstance and read again from the "item" argument in onViewCreated; it is
     * null when newInstance received null.
     */
    private RawMessage.MediaItem item;

    /**
     * There is at most one player at a time, because preparePlayer releases any existing one
     * before creating another.
     */
    private IjkMediaPlayer player;

    /**
     * True from onViewCreated until onDestroyView unbinds; refreshIfReady checks it so that
     * unbound views are never touched.
     */
    private boolean viewCreated;

    // True while the fragment is shown to the user
    private boolean visible;

    private void playVideo() {
        if (item == null) {
            return;
        }
        // The local URL is used only when the remote one is null, not when it is empty; a blank
        // result makes preparePlayer return early.
        String videoUrl = item.video_url;
        if (videoUrl == null) {
            videoUrl = item.local_video_url;
        }
        preparePlayer(videoUrl);
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.setDisplay(null);
            player.release();
            // Nulling the field makes later surfaceChanged callbacks, which read it through
            // getPlayer, skip setDisplay; a second call with no player does nothing.
            player = null;
        }
    }

    private IjkMediaPlayer getPlayer() {
        return player;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_umedia, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
            viewCreated = false;
        }
        // Runs after unbinding because the player drew on the now-unbound SurfaceView.
        stopPlayback();
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        switch (i) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                // The first rendered frame replaces the cover; until then updateMedia keeps the
                // cover visible.
                ivCover.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
            }
            break;
        }
        return false;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Within this class, playback is started again only through refreshIfReady.
        stopPlayback();
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Prepared playback resizes and starts only while the fragment is visible.
        if (visible && iMediaPlayer != null) {
            // The surface is resized before start, so the first frames are drawn at the fitted
            // size.
            adjustVideoSize(iMediaPlayer, surfaceView);
            iMediaPlayer.start();
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        Bundle bundle = getArguments();
        // If newInstance got a null item, the key is absent here, item becomes null, and
        // updateMedia takes the image branch with a null URL.
        item = (RawMessage.MediaItem) bundle.getSerializable("item");
        refreshIfReady();
    }

    @Override
    protected void onUserHidden() {
        visible = false;
        if (viewCreated) {
            if (unbinder != null) {
                // Resets the cover to visible and the play icon to gone, so the view is ready for
                // the next time it is shown.
                refreshView();
            }
        }
        stopPlayback();
    }
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    public static UMediaFragment newInstance(RawMessage.MediaItem mediaItem) {
        UMediaFragment webViewFragment = new UMediaFragment();
        Bundle bundle = new Bundle();
        if (mediaItem != null) {
            bundle.putSerializable("item", mediaItem);
        }
        // The arguments copy is the one onViewCreated reads, so it is still available when Android
        // recreates the fragment from its arguments.
        webViewFragment.item = mediaItem;
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }
    /**
     * Fits the video inside the screen while keeping its aspect ratio. For example, a 1280x720
     * video on a 1080x1920 screen gives ww=0.84375 and wh≈2.67, so it becomes 1080 wide and 607
     * high. The cast requires the surface's parent to be a RelativeLayout.
     */
    protected void adjustVideoSize(IMediaPlayer iMediaPlayer, SurfaceView view) {
        if (iMediaPlayer == null || view == null) {
            return;
        }
        int videoWidth = iMediaPlayer.getVideoWidth();
        int videoHeight = iMediaPlayer.getVideoHeight();
        int wi = ScreenUtils.getScreenWidth(getHostContext());
        int th = ScreenUtils.getScreenHeight(getHostContext());
        // Zero sizes, such as before the video size is known, leave the layout unchanged and avoid
        // dividing by zero.
        if (wi <= 0 || th <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        float ww = (wi * 1.0f / (videoWidth * 1.0f));
        float wh = ( th * 1.0f / (videoHeight * 1.0f));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (ww < wh) {
            layoutParams.width = wi;
            layoutParams.height = (int) (videoHeight * ww);
        } else {
            layoutParams.width = (int) (videoWidth * wh);
            layoutParams.height = th;
        }
    }
    private void preparePlayer(String localVideoUrl) {
        if (StringUtils.isBlank(localVideoUrl)) {
            return;
        }
        try {
            if (player != null) {
                releasePlayer();
            }
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            // Because of this callback, a surface that changes after the player was created is
            // still attached to the current player.
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    Log.e("UMediaFragment", "surfaceCreated");
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                    Log.e("UMediaFragment", "surfaceChanged");
                    if (getPlayer() != null)
                        getPlayer().setDisplay(surfaceHolder);
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                    Log.e("UMediaFragment", "surfaceDestroyed");
                }
            });
            player = new IjkMediaPlayer();
            player.setOnCompletionListener(this);
            player.setOnInfoListener(this);
            player.setOnErrorListener(this);
            // All listeners are set before prepareAsync, so the onPrepared callback cannot be
            // missed.
            player.setOnPreparedListener(this);
            player.setDisplay(surfaceHolder);
            player.setOnVideoSizeChangedListener(this);
            // With looping on, onCompletion is not the normal way playback ends.
            player.setLooping(true);
            player.setDataSource(localVideoUrl);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (player != null)
                releasePlayer();
        }

    }

    private void refreshView() {
        updateMedia();
    }

    private void resumeVideo() {
        startVideo();
    }

    private void startVideo() {
        playVideo();
    }

    private boolean hasMedia() {
        // Empty strings count as no video here, while playVideo only falls back on null.
        return item != null && (!StringUtils.isEmpty(item.video_url) || !StringUtils.isEmpty(item.local_video_url));
    }

    /**
     * Returns false, and does nothing, until the views are bound. The video is prepared before
     * updateMedia shows the cover, and onInfo hides the cover later.
     */
    private boolean refreshIfReady() {
        if (!viewCreated) {
            return false;
        }
        if (visible) {
            resumeVideo();
        }
        updateMedia();
        return true;
    }
    private void stopPlayback() {
        ULog.logLine("UMediaFragmentisVisible=" + visible);
        releasePlayer();
    }
    private void updateMedia() {

        if (hasMedia()) {
            rlVideo.setVisibility(View.VISIBLE);
            rlImage.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            String coverUrl = item != null ? item.thumbnails_url : null;
            if (coverUrl == null)
                coverUrl = item.local_thumbnails_url;
            ImageLoader.getInstance().loadUrl(ivCover, coverUrl);
        } else {
            rlVideo.setVisibility(View.GONE);
            rlImage.setVisibility(View.VISIBLE);
            String imgUrl = item != null ? item.img_url : null;
            if (imgUrl == null && item != null)
                imgUrl = item.local_img_url;
            ImageLoader.getInstance().loadImage(ivImg, imgUrl);
        }
    }

    @Override
    protected void notifyVisible() {
        super.notifyVisible();
        // The flag must be set before refreshIfReady, because that method starts playback only
        // when visible is true.
        visible = true;
        refreshIfReady();
    }
}
