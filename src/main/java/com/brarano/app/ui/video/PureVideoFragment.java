/*
 * Plays one VideoResource passed in the fragment arguments. onCreate reads it, onCreateView binds
 * the views and sets up the seek bar and cover, and onActivityCreated starts playback from a
 * remote URL or a local asset. onStart and onResume post progressTask, which polls the player
 * every 10 ms to move the seek bar; onPause, onComplete and showNextChat remove it. Dragging the
 * bar sets seeking, which halts that loop and pauses playback; releasing it seeks, and
 * onSeekComplete then calls play.
 */
package com.brarano.app.ui.video;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.log.ULog;
import com.brarano.app.ui.play.IMPlayer;
import com.brarano.app.ui.widget.CCSeekBar;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

/**
 * 纯粹的播放界面
 */
public class PureVideoFragment extends VideoFragmentNew {

    CCSeekBar seekBar;

    ImageView ivCover;

    public VideoResource mediaItem = null;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, and progressTask
     * runs on that thread.
     */
    Handler handler = new Handler();
    /**
     * The bar's max is set to the video duration, so this progress value is in the same units as
     * player positions.
     */
    private int seekPosition;
    /**
     * While this is true, progressTask stops rescheduling itself and so does not overwrite the bar
     * during a drag.
     */
    private boolean seeking;

    private void initSeekBar() {
        resetProgress();
        seekBar.setCanDragProgress(true);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                ULog.logLine("onStartTrackingTouch");
                seeking = true;
                // Only a playing player is paused, and the start position is recorded only in that
                // case.
                if (player.isPlaying()) {
                    seekPosition = seekBar.getProgress();
                    pauseIfPlaying();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ULog.logLine("onStopTrackingTouch");
                seekPosition = seekBar.getProgress();
                // seeking is cleared here, but the progress loop ended during the drag; in this
                // class it restarts only when onStart or onResume posts it again.
                player.seekTo(seekPosition);
                seeking = false;
            }
        });

        // A non-blank image URL comes first. Otherwise a positive drawable id is used, and in that
        // branch the URL is blank, so the id drives the load. With neither, the cover keeps
        // whatever the layout set.
        if (mediaItem != null && !StringUtils.isBlank(mediaItem.getImageUrl())) {
            ImageLoader.getInstance().loadImage(ivCover, mediaItem.getImageUrl());
        } else if(mediaItem != null && mediaItem.getNDrawableId() != null && mediaItem.getNDrawableId().intValue() > 0){
            ImageLoader.getInstance().loadIntoView(ivCover, mediaItem.getImageUrl(), mediaItem.getNDrawableId().intValue());
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    private boolean hasPlayableUrl() {
        // progressTask checks this too, so a source set from a local asset gets no progress
        // updates.
        return mediaItem != null && !StringUtils.isEmpty(mediaItem.getMediaUrl());
    }

    @Override
    public void showNextChat() {
        handler.removeCallbacks(progressTask);
        super.showNextChat();
    }

    public void startPlayback() {
        // Sources are tried in order: remote URL, then local asset name. With neither, the bar
        // resets to 0, and playback is stopped if the play button is bound.
        if (hasPlayableUrl()) {
            setVideoSource(mediaItem.getMediaUrl());
        } else if (mediaItem != null && !StringUtils.isBlank(mediaItem.getLocalResName())) {
            setAssetSource(mediaItem.getLocalResName());
        } else {
            if (seekBar != null) {
                seekBar.setProgress(0);
            }
            if (btnPlay != null) {
                stopPlayback();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startPlayback();
    }

    @Override
    public void onComplete(IMPlayer player) {
        super.onComplete(player);
        handler.removeCallbacks(progressTask);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance, and this key must match the one written there.
        mediaItem = (VideoResource) getArguments().getSerializable("mediaItemInfo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initSeekBar, which dereferences seekBar and ivCover.
        ButterKnife.bind(this, layout);
        initSeekBar();
        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(progressTask);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        super.onSeekComplete(mp);
        // Playback resumes after every completed seek, even if the player was paused before the
        // drag.
        play();
    }

    @Override
    public void onStart(IMPlayer player) {
        super.onStart(player);
        ivCover.setVisibility(View.GONE);
        // Removing the task before posting keeps a single 10 ms chain running; without it, each
        // call would add another chain.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    @Override
    public void onResume(IMPlayer player) {
        super.onResume(player);
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player == null || !hasPlayableUrl()) {
                return;
            }

            if (!seeking) {
                int position;
                try {
                    // If the player rejects the position query, the loop ends without
                    // rescheduling.
                    position = player.getCurrentPosition();
                } catch (IllegalStateException e) {
                    return;
                }
                // The max is reset from the duration on each tick, so progress and max stay in the
                // same units.
                seekBar.setMax(getVideoDuration());
                seekBar.setProgress(position);
                handler.postDelayed(progressTask, 10);
            }
        }
    };

    public static PureVideoFragment newInstance(VideoResource mediaItemInfo) {
        PureVideoFragment f = new PureVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("mediaItemInfo", mediaItemInfo);
        f.setArguments(args);
        return f;
    }

    @Override
    public View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_play, container, false);
    }
}
