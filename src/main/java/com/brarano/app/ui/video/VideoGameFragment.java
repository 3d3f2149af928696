/*
 * Shows one anchor profile over a looping video played with IjkMediaPlayer on a SurfaceView, and
 * forwards taps as events on the default EventBus. Playback waits for two conditions: the view is
 * bound (`viewCreated`) and the fragment is shown (`visible`). `notifyVisible` and `onViewCreated`
 * both call `prepareVideoIfReady`, so it runs whichever of them comes first and passes once both
 * flags are set. The player is released on pause, on hide, on view destruction, and on a type 1
 * `VideoGameEvent`. `onInfo` hides the header image once the first video frame renders.
 */
package com.brarano.app.ui.video;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.VideoGameDialogs;
import com.brarano.app.ui.videogame.VideoGameActivity;
import com.brarano.app.ui.widget.TagView;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The fragment is its own player listener, so every callback from the current `IjkMediaPlayer`
 * comes back into these methods.
 */
public class VideoGameFragment extends BaseFragment implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnErrorListener {
    /**
     * Set by `ButterKnife.bind` in `onViewCreated`; while it is non-null the view fields below are
     * bound, and `onDestroyView` unbinds it and sets it to null.
     */
    private Unbinder unbinder;
    /**
     * The view fields are filled by `VideoGameFragment_ViewBinding` and set to null on unbind, so
     * code that touches them must run while the view exists.
     */
    SurfaceView surfaceView;
    ImageView ivBgHeader;
    TextView tvUploadCover;
    TextView tvName;
    TextView tvLocation;
    View viewLine;
    TextView tvIntro;
    LinearLayout layoutJudgeSelect;
    RatingBar ratingbar;
    TextView tvJudgePeopleNum;
    TagView tagView;

    /** 主播信息 */
    private AnchorProfile user;
    /**
     * True after `notifyVisible`, false after `onUserHidden`; it gates starting playback here, in
     * `onPrepared` and in the type 2 event.
     */
    private boolean visible;
    /**
     * True between `onViewCreated` and `onDestroyView`; `prepareVideoIfReady` refuses to touch
     * views while it is false.
     */
    private boolean viewCreated;

    /**
     * Holds at most one live player, because `startPlayback` releases any existing one first; it
     * is null whenever nothing is loaded.
     */
    private IjkMediaPlayer mediaPlayer;

    /**
     * Does nothing without a user; a null or blank URL is rejected later, in `startPlayback`.
     */
    private void playCurrentVideo() {
        if (user == null) {
            return;
        }

        String url = user.getVcrUrl();
        startPlayback(url);
    }

    private void releasePlayer() {
        // Stops the player, detaches it from the surface, releases it and then sets the field to
        // null, so the surface callback's `getPlayer()` finds nothing afterwards.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setDisplay(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The surface callback goes through this getter, so it acts on whichever player is current
     * when the callback fires, not the one that existed when the callback was added.
     */
    private IjkMediaPlayer getPlayer() {
        return mediaPlayer;
    }

    private void showBackgroundOnly() {
        // Clears any letterbox margins that `adjustVideoSize` set, so the surface fills its area
        // again.
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        videoParams.setMargins(0, 0, 0, 0);
        surfaceView.setLayoutParams(videoParams);

        tvUploadCover.setVisibility(View.GONE);
        tvName.setVisibility(View.GONE);
        tvLocation.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        tvIntro.setVisibility(View.GONE);
        layoutJudgeSelect.setVisibility(View.GONE);
        tagView.setVisibility(View.GONE);

        ivBgHeader.setVisibility(View.VISIBLE);
        // A null URL makes the loader show the `host_c_bg` placeholder instead of the anchor's
        // head image.
        ImageLoader.getInstance().loadIntoView((View) ivBgHeader, (String) null, R.drawable.host_c_bg);
    }

    private void startVideoPlayback() {
        initVideo();
    }

    private void initVideo() {
        ULog.logLine("VideoGameFragment1initVideo userid=" + (user != null ? user.getUId() : "") + ",isVisible=" + visible);
        playCurrentVideo();
    }

    /**
     * 尝试初始化播放器
     */
    private boolean prepareVideoIfReady() {
        if (!viewCreated) {
            return false;
        }

        if (visible) {
            startVideoPlayback();
        }

        refreshViews();

        return true;
    }

    private void releaseVideo() {
        ULog.logLine("VideoGameFragment1releaseVideo userid=" + (user != null ? user.getUId() : "") + ",isVisible=" + visible);
        releasePlayer();
    }

    /**
     * Has two states: the full profile when there is a user and the fragment is visible, otherwise
     * only the header image (the placeholder when the user or its head image is null).
     */
    private void refreshViews() {
        String bgUrl = user != null ? user.getHeadImg() : null;

        if (user != null && visible) {
            boolean isFollowed = user.isFollowed();
            String name = user.getNickName();
            String location = user.getLocation();
            String signature = user.getSignature();
            float score = user.getScoreRounded();
            String appraiseCnt = user.getAppraiseCnt();
            String[] tags = user.getTagNames();

            ivBgHeader.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadIntoView((View) ivBgHeader, bgUrl, R.drawable.host_c_bg);

            // In this state the upload label is `INVISIBLE`, so it keeps its space; the hidden
            // state uses `GONE`.
            if (isFollowed) {
                tvUploadCover.setVisibility(View.VISIBLE);
            } else {
                tvUploadCover.setVisibility(View.INVISIBLE);
            }

            // name
            if (name == null) {
                name = "";
            }
            tvName.setText(name);
            tvName.setVisibility(View.VISIBLE);

            // location
            if (!StringUtils.isEmpty(location)) {
                tvLocation.setText(location);
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                tvLocation.setVisibility(View.GONE);
            }

            // signature
            if (!StringUtils.isEmpty(signature)) {
                tvIntro.setText(signature);
            } else {
                tvIntro.setText(R.string.signature_empty);
            }

            // Only a followed anchor's intro gets the edit icon and a click handler. Otherwise
            // both are cleared, so the view does not keep them from an earlier user.
            if (isFollowed) {
                Drawable emotionDrawable = getResources().getDrawable(R.drawable.host_in_icon_re);
                emotionDrawable.setBounds(0, 0, emotionDrawable.getMinimumWidth(), emotionDrawable.getMinimumHeight());
                tvIntro.setCompoundDrawables(null, null, emotionDrawable, null);
                tvIntro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the user from `VideoGameCallManager` at click time, not the
                        // fragment's own `user` field.
                        AnchorProfile user = VideoGameCallManager.getSingleton().getCurrentUser();
                        VideoGameDialogs.showVideoGameSignature(getHostActivity(), user, new DialogCallback2() {
                            @Override
                            public void onResult(int code, DialogResult args) {
                                // Passes the dialog's `input` value to `updateSignature` without
                                // checking the result code.
                                String content = args.get("input", String.class);
                                UserProfileManager.getSingleton().updateSignature(content);
                            }
                        });
                    }
                });
            } else {
                tvIntro.setCompoundDrawables(null, null, null, null);
                tvIntro.setOnClickListener(null);
            }
            tvIntro.setVisibility(View.VISIBLE);

            // line
            viewLine.setVisibility(View.VISIBLE);

            // score
            layoutJudgeSelect.setVisibility(View.VISIBLE);
            ratingbar.setRating(score);
            // A missing or empty count is shown as `0`.
            if (StringUtils.isEmpty(appraiseCnt)) {
                appraiseCnt = "0";
            }
            tvJudgePeopleNum.setText(appraiseCnt);

            // tags
            tagView.setTags(tags);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tvUploadCover.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            tvLocation.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            tvIntro.setVisibility(View.GONE);
            layoutJudgeSelect.setVisibility(View.GONE);
            tagView.setVisibility(View.GONE);

            ivBgHeader.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadIntoView((View) ivBgHeader, bgUrl, R.drawable.host_c_bg);
        }
    }

    /**
     * Stores the user in both the field and the arguments. `onViewCreated` re-reads it from the
     * arguments, so a re-created fragment still gets it. With a null user the `user` key is never
     * written.
     */
    public static VideoGameFragment newInstance(AnchorProfile user) {
        VideoGameFragment f = new VideoGameFragment();

        Bundle bundle = new Bundle();
        if (user != null) {
            bundle.putSerializable("user", user);
        }
        f.user = user;
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void notifyVisible() {
        super.notifyVisible();

        visible = true;
        // Marks the fragment visible before trying to start, because `prepareVideoIfReady` checks
        // the flag.
        prepareVideoIfReady();
    }

    /**
     * Posts a type 1 click event; the bound click listener on `layoutJudgeSelect` calls it.
     */
    public void onClickTvJudgePeopleNum() {
        VideoGameClickEvent clickEvent = new VideoGameClickEvent();
        clickEvent.setType(1);
        EventBus.getDefault().post(clickEvent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.video_game_fragment, null);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Clears the bindings and the created flag before releasing the player. After this, no
        // method may touch the view fields.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
            viewCreated = false;
        }

        releaseVideo();
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    /**
     * The header image covers the surface until the first frame is rendered, then it is hidden.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        if (i == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            ivBgHeader.setVisibility(View.GONE);
        }

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Playback does not resume in `onResume`; it restarts only through `notifyVisible`,
        // `onViewCreated` or a type 2 event.
        releaseVideo();
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // If the fragment was hidden between `prepareAsync` and this callback, the player is not
        // started.
        if (visible && iMediaPlayer != null) {
            // 调整尺寸
            adjustVideoSize(iMediaPlayer, surfaceView);
            // 启动播放
            iMediaPlayer.start();
        }
    }

    /**
     * Posts a type 2 click event; the bound click listener on `tvUploadCover` calls it.
     */
    public void onTvUploadCover() {
        VideoGameClickEvent clickEvent = new VideoGameClickEvent();
        clickEvent.setType(2);
        EventBus.getDefault().post(clickEvent);
    }

    /**
     * Runs on the main thread. Type 1 stops the video; type 2 plays the URL carried in the event,
     * but only while visible and for a followed anchor; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadVideoEvent(VideoGameActivity.VideoGameEvent event) {
        if (null != event) {
            int eventType = event.getType();
            switch (eventType) {
                case 1:// 关闭当前视频
                    releaseVideo();
                    break;

                case 2:// 开启视频
                    if (visible && user != null && user.isFollowed()) {
                        startPlayback(event.getValue());
                    }
                    break;
            }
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
        // Replaces any user given earlier through `setUser` with the one from the arguments.
        user = (AnchorProfile) getArguments().getSerializable("user");

        prepareVideoIfReady();
    }

    @Override
    protected void onUserHidden() {
        visible = false;
        // 如果View还没创建完则不刷新
        if (viewCreated && unbinder != null) {
            showBackgroundOnly();
        }

        releaseVideo();
    }

    /**
     * Changes only the field: the arguments and the shown views are not updated.
     */
    public void setUser(AnchorProfile user) {
        this.user = user;
    }

    /**
     * Letterboxes the video with equal margins so it fits the surface without distortion. For
     * example, a 1080x1920 surface with a 1280x720 video gives `ratewidth` 0.84375 and
     * `rateheight` 2.667, so the scaled height is 607.5 and `hmargin` is (1920 − 607.5) / 2 = 656.
     */
    protected void adjustVideoSize(IMediaPlayer mp, SurfaceView surfaceView) {
        if (mp == null || surfaceView == null) {
            return;
        }

        int width = mp.getVideoWidth();
        int height = mp.getVideoHeight();

        int swidth = surfaceView.getMeasuredWidth();
        int sheight = surfaceView.getMeasuredHeight();

        // Sizes are zero before measurement or before the video size is known; in that case the
        // layout is left unchanged.
        if (swidth <= 0 || sheight <= 0 || width <= 0 || height <= 0) {
            return;
        }

        float ratewidth = (swidth * 1.0f) / (width * 1.0f);
        float rateheight = (sheight * 1.0f) / (height * 1.0f);

        int wmargin = 0;
        int hmargin = 0;
        // The smaller scale factor is used so the whole frame fits; the other axis gets the
        // margins.
        if (ratewidth <= rateheight) {
            hmargin = (int) ((sheight - height * ratewidth) / 2.0f);
        } else {
            wmargin = (int) ((swidth - width * rateheight) / 2.0f);
        }

        Log.e("VideoGameFragment1", "ajustView width=" + width + ",height=" + height + ", swidth=" + swidth + ", sheight=" + sheight + ",wm=" + wmargin + ",hm=" + hmargin);

        // When both margins are zero the existing layout params are left as they are.
        if (wmargin != 0 || hmargin != 0) {
            RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            videoParams.setMargins(wmargin, hmargin, wmargin, hmargin);

            surfaceView.setLayoutParams(videoParams);
            surfaceView.requestLayout();
        }
    }

    /**
     * 启动播放实例
     */
    private void startPlayback(String url) {
        // A null or blank URL leaves any current player running.
        if (StringUtils.isBlank(url)) {
            return;
        }

        try {
            if (mediaPlayer != null) {
                releasePlayer();
            }

            // `surfaceChanged` attaches the current player to the surface, which covers the case
            // where the surface was not ready when `setDisplay` ran below.
            SurfaceHolder holder = surfaceView.getHolder();
            holder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                    Log.e("VideoGameFragment1", "surfaceChanged");
                    if (getPlayer() != null) {
                        getPlayer().setDisplay(surfaceHolder);
                    }
                }

                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    Log.e("VideoGameFragment1", "surfaceCreated");
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                    Log.e("VideoGameFragment1", "surfaceDestroyed");
                }
            });

            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setDisplay(holder);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // Looping means `onCompletion` has no work to do during normal playback.
            mediaPlayer.setLooping(true);

            mediaPlayer.setDataSource(url);
            // Preparation is asynchronous; `onPrepared` sizes the surface and starts playback.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();

            if (mediaPlayer != null) {
                releasePlayer();
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Posted by the two click handlers above; receivers read `type` to tell which area was tapped.
     */
    public static class VideoGameClickEvent {
        /** 1: 评价人数点击, 2: 上传封面点击 */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
