// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served by any registry): a FrameLayout
// that inflates getLayoutId(), plays its url through Android's MediaPlayer onto a TextureView
// (in the view with id "surface_container" if the layout has one), shows the "thumb" view while
// not playing, and with touch gestures on takes double taps (pause/resume) and slides (seek,
// volume on the right half, brightness on the left half).
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.Locale;

public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected View mThumbImageViewLayout;
    protected View mStartButton;
    protected ViewGroup mTextureViewContainer;

    private TextureView textureView;
    private Surface surface;
    private MediaPlayer player;
    private int state = CURRENT_STATE_NORMAL;
    private String url;
    private String title = "";
    private boolean looping;
    private boolean touchWiget = true;
    private int playPosition = -1;
    private VideoAllCallBack callBack;
    private GestureDetector gestures;
    private int slideMode;
    private int seekTarget = -1;
    private int slideStartPosition;
    private int slideStartVolume;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout inflated into the player; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
        View container = findByName("surface_container");
        mTextureViewContainer = container instanceof ViewGroup ? (ViewGroup) container : this;
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        mTextureViewContainer.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mThumbImageViewLayout = findByName("thumb");
        mStartButton = findByName("start");
        OnClickListener start = new OnClickListener() {
            @Override
            public void onClick(View v) {
                startButtonLogic();
            }
        };
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(start);
        }
        if (mStartButton != null) {
            mStartButton.setOnClickListener(start);
        }
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                slideMode = 0;
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent e, float distanceX, float distanceY) {
                if (down == null) {
                    return false;
                }
                onSlide(down, e.getX() - down.getX(), e.getY() - down.getY(), distanceY);
                return true;
            }
        });
    }

    private View findByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setUp(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setIsTouchWiget(boolean touchWiget) {
        this.touchWiget = touchWiget;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public int getCurrentState() {
        return state;
    }

    /** What the start button does: start from the beginning, or pause and resume a playing video. */
    protected void startButtonLogic() {
        if (state == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (state == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (state != CURRENT_STATE_PREPAREING) {
            prepareVideo();
        }
    }

    private void prepareVideo() {
        if (TextUtils.isEmpty(url)) {
            setState(CURRENT_STATE_ERROR);
            if (callBack != null) {
                callBack.onPlayError(url, title, this);
            }
            return;
        }
        GSYVideoManager.setCurrent(this);
        releasePlayer();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setLooping(looping);
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                p.start();
                setState(CURRENT_STATE_PLAYING);
                if (callBack != null) {
                    callBack.onPrepared(url, title, StandardGSYVideoPlayer.this);
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                setState(CURRENT_STATE_AUTO_COMPLETE);
                if (callBack != null) {
                    callBack.onAutoComplete(url, title, StandardGSYVideoPlayer.this);
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                setState(CURRENT_STATE_ERROR);
                if (callBack != null) {
                    callBack.onPlayError(url, title, StandardGSYVideoPlayer.this);
                }
                return true;
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer p, int width, int height) {
                scaleTexture(width, height);
            }
        });
        try {
            mp.setDataSource(getContext(), Uri.parse(url));
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.prepareAsync();
            setState(CURRENT_STATE_PREPAREING);
            if (callBack != null) {
                callBack.onStartPrepared(url, title, this);
            }
        } catch (Exception e) {
            releasePlayer();
            setState(CURRENT_STATE_ERROR);
            if (callBack != null) {
                callBack.onPlayError(url, title, this);
            }
        }
    }

    private void setState(int state) {
        this.state = state;
        boolean showThumb = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE
                || state == CURRENT_STATE_ERROR || state == CURRENT_STATE_PREPAREING;
        setViewShowState(mThumbImageViewLayout, showThumb ? VISIBLE : INVISIBLE);
    }

    /** Sizes the texture to the video: inside the view, or covering it for show type 4. */
    private void scaleTexture(int videoWidth, int videoHeight) {
        int w = mTextureViewContainer.getWidth();
        int h = mTextureViewContainer.getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || w <= 0 || h <= 0) {
            return;
        }
        float scaleW = (float) w / videoWidth;
        float scaleH = (float) h / videoHeight;
        float scale = GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_FULL ? Math.max(scaleW, scaleH) : Math.min(scaleW, scaleH);
        ViewGroup.LayoutParams lp = textureView.getLayoutParams();
        lp.width = Math.round(videoWidth * scale);
        lp.height = Math.round(videoHeight * scale);
        textureView.setLayoutParams(lp);
    }

    public boolean isInPlayingState() {
        return state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING && player != null) {
            player.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE && player != null) {
            player.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        releasePlayer();
        setState(CURRENT_STATE_NORMAL);
        GSYVideoManager.clearCurrent(this);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Called for each new frame on the surface. */
    public void onSurfaceUpdated(Surface surface) {
        if (state == CURRENT_STATE_PLAYING) {
            setViewShowState(mThumbImageViewLayout, INVISIBLE);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        onSurfaceUpdated(surface);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchWiget) {
            return super.onTouchEvent(event);
        }
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && seekTarget >= 0) {
            if (player != null && isInPlayingState()) {
                player.seekTo(seekTarget);
            }
            seekTarget = -1;
        }
        return true;
    }

    private static final int SLIDE_SEEK = 1;
    private static final int SLIDE_VOLUME = 2;
    private static final int SLIDE_BRIGHTNESS = 3;

    private void onSlide(MotionEvent down, float totalX, float totalY, float stepY) {
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (slideMode == 0) {
            if (Math.abs(totalX) > Math.abs(totalY)) {
                slideMode = SLIDE_SEEK;
                slideStartPosition = player != null && isInPlayingState() ? player.getCurrentPosition() : 0;
            } else if (down.getX() > w / 2f) {
                slideMode = SLIDE_VOLUME;
                slideStartVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            } else {
                slideMode = SLIDE_BRIGHTNESS;
            }
        }
        if (slideMode == SLIDE_SEEK) {
            if (player == null || state != CURRENT_STATE_PLAYING && state != CURRENT_STATE_PAUSE) {
                return;
            }
            int duration = player.getDuration();
            seekTarget = Math.max(0, Math.min(duration, slideStartPosition + (int) (totalX / w * duration)));
            showProgressDialog(totalX, formatTime(seekTarget), seekTarget, formatTime(duration), duration);
        } else if (slideMode == SLIDE_VOLUME) {
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = Math.max(0, Math.min(max, slideStartVolume + Math.round(-totalY / h * max)));
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            showVolumeDialog(-totalY, max == 0 ? 0 : volume * 100 / max);
        } else {
            onBrightnessSlide(stepY / h);
        }
    }

    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Double tap: pause a playing video, resume a paused one. */
    protected void touchDoubleUp() {
        if (state == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (state == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    /** Changes the window brightness by percent (a fraction of the full range). */
    protected void onBrightnessSlide(float percent) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        float current = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, current + percent));
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }

    /** Shows the volume reached by a slide; the stand-in draws no dialog. */
    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    /** Shows the seek position reached by a slide; the stand-in draws no dialog. */
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
    }
}
