/*
 * Extends StandardGSYVideoPlayer with a fixed layout and public pause, resume, start and
 * play-or-resume calls that delegate to the base player. There is no play button, so playback is
 * driven only by those calls. Brightness, volume and seek gestures and double tap are disabled.
 * The thumbnail is hidden only when the video surface updates, because setViewShowState ignores
 * any other request to hide it.
 */
package com.brarano.app.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.vikko.im.R;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VGGsyVideoView extends StandardGSYVideoPlayer implements VGVideoMarker
{
    /**
     * Static, so one value is shared by every instance; init reads it.
     */
    public static boolean logEnabled;

    private ImageView coverImage;

    public VGGsyVideoView(Context context, Boolean fullFlag)
    {
        super(context, fullFlag);
    }

    public void pauseVideo()
    {
        super.onVideoPause();
    }

    public void resumeVideo()
    {
        super.onVideoResume();
    }

    public void startVideo()
    {
        super.startButtonLogic();
    }

    public void playOrResume()
    {
        // Resumes when the base player reports a playing state; otherwise runs the base start
        // logic from the beginning.
        if(isInPlayingState())
            super.onVideoResume();
        else
            super.startButtonLogic();
    }

    public ImageView getCoverImage()
    {
        return coverImage;
    }

    @Override
    protected void init(Context context)
    {
        super.init(context);

        // When the flag is set, the native IJK log level is set to silent.
        if (logEnabled)
        {
            VGGsyVideoView.logEnabled = true;
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
        }

        if (mThumbImageViewLayout != null)
        {
            // With its listener removed, tapping the cover does not start playback.
            mThumbImageViewLayout.setOnClickListener(null);
        }

        coverImage = findViewById(R.id.thumbImage);
    }

    @Override
    public void onSurfaceUpdated(Surface surface)
    {
        super.onSurfaceUpdated(surface);

        // Sets visibility directly, which bypasses the filter in setViewShowState below.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE)
        {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void release()
    {
        super.release();
    }

    @Override
    protected void setViewShowState(View view, int visibility)
    {
        // Requests to show the thumbnail pass through; requests to hide or remove it are ignored.
        if (view == mThumbImageViewLayout && visibility != VISIBLE)
        {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void touchDoubleUp()
    {
        // 不执行双击动作
    }

    public VGGsyVideoView(Context context)
    {
        super(context);
    }

    public VGGsyVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.view_vg_gsy_video;
    }

    /**
     * 滑动改变亮度---取消
     *
     * @param percent 目前画面亮度的百分比
     */
    @Override
    protected void onBrightnessSlide(float percent)
    {

    }

    /**
     * 滑动改变声音大小----取消
     *
     * @param percent 当前百分比
     * @param newVolumePercent 新百分比
     */
    @Override
    protected void showVolumeDialog(float percent, int newVolumePercent)
    {
    }


    /**
     * 滑动改变播放进度，快进快退---取消
     *
     * @param totalTimeDuration 播放总时长
     */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTime2, String totalTime, int totalTimeDuration)
    {

    }
}
