/*
 * Extends StandardGSYVideoPlayer with its own layout and a play button over the cover. Tapping the
 * button starts playback through startButtonLogic and hides the button. Brightness, volume and
 * seek gestures and double tap do nothing. Once the video surface updates, the thumbnail layout is
 * hidden directly, while setViewShowState ignores any other request to hide it.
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

public class VGBaseGsyVideoView extends StandardGSYVideoPlayer implements VGVideoMarker
{
    /**
     * Static, so one value is shared by every instance; init reads it.
     */
    public static boolean logEnabled;     // 放全局配置?

    private ImageView coverImage;

    private ImageView playButton;

    public VGBaseGsyVideoView(Context context, Boolean fullFlag)
    {
        super(context, fullFlag);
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
            VGBaseGsyVideoView.logEnabled = true;

            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
        }

        if (mThumbImageViewLayout != null)
        {
            // With the thumbnail's listener removed, the play button is the only tap target here
            // that starts playback.
            mThumbImageViewLayout.setOnClickListener(null);
        }

        coverImage = findViewById(R.id.thumbImage);
        playButton = findViewById(R.id.ivPlay);
        // The button starts visible and is hidden only by its own click.
        playButton.setVisibility(VISIBLE);
        playButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startPlayback();

                playButton.setVisibility(GONE);
            }
        });
    }

    @Override
    public void onSurfaceUpdated(Surface surface)
    {
        super.onSurfaceUpdated(surface);

        // Sets visibility directly, which bypasses the filter in setViewShowState that blocks
        // hiding the thumbnail.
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

    public VGBaseGsyVideoView(Context context)
    {
        super(context);
    }

    public VGBaseGsyVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void touchDoubleUp()
    {
        // 不执行双击动作
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.view_vg_gsy_base_video;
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

    /**
     * The same start path the play button's click takes.
     */
    public void startPlayback()
    {
        super.startButtonLogic();
    }
}
