/*
 * Plays one short video page: an item's origin URL loops in an IjkMediaPlayer drawn on a
 * SurfaceView, under an overlay with the anchor's profile, price, rating, like, comment and share
 * counts, and follow state. Two flags gate the work: viewReady is set once views are bound in
 * onViewCreated, and visible is set by notifyVisible and cleared by onUserHidden. startIfReady
 * joins the two, so whichever of those calls comes second starts playback. The player is released
 * on pause, hide and view destruction, and the cover image shows until onInfo reports the first
 * rendered frame. EventBus subscribers refresh counts, the follow button and the profile when
 * manager events concern this video or user.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.FriendManager;
import com.brarano.app.data.VideoInteractionManager;
import com.brarano.app.protocol.UserProfile;
import com.brarano.app.share.ShareManager;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.VideoGameManager2;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.ui.DoubleTapListener;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.util.ScreenUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ShotVideoFragment extends BaseFragment implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnErrorListener {


    /**
     * Null whenever nothing is playing: playUrl creates a fresh player and releasePlayer nulls it,
     * so every teardown path leaves this null.
     */
    private IjkMediaPlayer player;

    /**
     * The view fields below are filled by the binding class and nulled by unbind, so they are only
     * usable between onViewCreated and onDestroyView.
     */
    SurfaceView surfaceView;
    ImageView ivBgHeader;
    ImageView ivFollow;

    LinearLayout llInfo;
    LinearLayout llChat;
    LinearLayout llComments;
    TextView tvCallTime;
    LinearLayout llPraise;
    TextView tvPraiseNum;
    TextView tvName;
    RatingBar ratingbar;
    TextView tvIntro;
    TextView tvLocation;

    TextView tvCardPrice;

    ImageView ivPraise;
    LinearLayout llInfoRight;
    ImageView ivBottomRight;
    ImageView ivUserAvtar;

    View vFliter;
    TextView tvShareNum;

    /**
     * Anchor shown on the page, read from the arguments in onViewCreated; updateUserInfo may
     * replace it with UserProfileManager's current profile.
     */
    private AnchorProfile user;
    private VideoItem item;
    /**
     * Page variant from the arguments, defaulting to "2"; only "1" hides the praise area in
     * updateUserInfo.
     */
    private String type;
    private Unbinder unbinder;
    /**
     * True from binding in onViewCreated until onDestroyView; startIfReady does nothing while it
     * is false.
     */
    private boolean viewReady;
    /**
     * Set when the page is shown (notifyVisible) and cleared when it is hidden; playback starts
     * and info panels show only while this is true.
     */
    private boolean visible;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    private void playOriginVideo() {
        // Only the item's originUrl is played; with no item nothing starts and the cover image
        // stays up.
        if (null != item) {
            playUrl(item.originUrl);
        }
    }

    private void releasePlayer() {
        // Order matters: stop playback, detach the surface, then free native resources. Nulling
        // the field lets playUrl and the surface callback see that no player exists.
        if (player != null) {
            player.stop();
            player.setDisplay(null);
            player.release();
            player = null;
        }
    }

    private IjkMediaPlayer getPlayer() {
        return player;
    }

    private void showThumbnail() {
        // Hides both info panels and shows the cover, taking the item's thumbnail, then the
        // anchor's head image, then host_c_bg when both are null.
        llInfo.setVisibility(View.GONE);
        llInfoRight.setVisibility(View.GONE);
        ivBgHeader.setVisibility(View.VISIBLE);

        String thumbUrl = null;
        if (null != item) {
            thumbUrl = item.thumbUrl;
        }
        if (thumbUrl == null && user != null) {
            thumbUrl = user.getHeadImg();
        }
        ImageLoader.getInstance().loadIntoView(ivBgHeader, thumbUrl, R.drawable.host_c_bg);
    }

    private void startVideo() {
        // startVideo goes to initVideo, then to playOriginVideo; the middle step only adds a log
        // line with the user id and the visibility flag.
        initVideo();
    }

    private void initVideo() {
        ULog.logLine("ShotVideoFragmentinitVideo userid=" + (user != null ? user.getUId() : "") + ",isVisible=" + visible);
        playOriginVideo();
    }

    private boolean startIfReady() {
        // Returns false before views are bound. Once bound, playback starts only while visible,
        // but the panels are always refreshed; updateUserInfo itself falls back to the cover when
        // hidden.
        if (!viewReady) {
            return false;
        }

        if (visible) {
            startVideo();
        }
        updateUserInfo();
        return true;
    }

    private void releaseVideo() {
        ULog.logLine("ShotVideoFragmentreleaseVideo userid=" + (user != null ? user.getUId() : "") + ",isVisible=" + visible);
        releasePlayer();
    }

    private void setupFilterListener() {
        if (null != vFliter) {
            // A double tap on the overlay only likes the video and never unlikes it, unlike the
            // toggle in onClickLlPraise.
            vFliter.setOnTouchListener(new DoubleTapListener(new DoubleTapListener.DoubleTapCallback() {
                @Override
                public void onDoubleTap() {
                    // 双击点赞
                    if (null != item) {
                        // 如果不是喜欢
                        if (!VideoInteractionManager.getInstance().isLiked(item.id)) {
                            VideoInteractionManager.getInstance().like(item.id);
                        }
                    }
                }
            }));
        }
    }

    private void updateAvatar() {
        ivUserAvtar.setVisibility(View.VISIBLE);
        String thumbUrl = null;
        // The male default icon is used unless gender is something other than 1, so it also shows
        // when there is no user.
        int defDrawable = R.drawable.def_header_icon_150_man;
        if (null != user) {
            thumbUrl = user.getHeadImg();
            if (user.getGender() != 1) {
                defDrawable = R.drawable.def_header_icon_150_female;
            }
        }
        ImageLoader.getInstance().loadIntoView(ivUserAvtar, thumbUrl, defDrawable);


        // When followed, the bottom-right button becomes INVISIBLE rather than GONE, so it keeps
        // its space in the layout.
        if (user != null && user.isFollowed()) {
            ivBottomRight.setVisibility(View.INVISIBLE);
        } else {
            ivBottomRight.setVisibility(View.VISIBLE);
        }
    }

    /** 更新点赞按钮状态 */
    private void updatePraiseState() {
        // With no item, the counts stay "0" and the button shows unliked. The comment count is
        // written into tvCallTime. Each view is null-checked, so event handlers can call this
        // while views are unbound.
        String commentCountText = "0";
        boolean isLiked = false;
        String likecountText = "0";

        if (null != item) {
            isLiked = VideoInteractionManager.getInstance().isLiked(item.id);
            likecountText = VideoInteractionManager.getInstance().getLikeCountText(item.id);
            commentCountText = VideoInteractionManager.getInstance().getCommentCountText(item.id);
        }

        if (null != tvPraiseNum) {
            tvPraiseNum.setText(likecountText);
        }

        if (null != ivPraise) {
            if (isLiked) {
                ImageLoader.getInstance().loadIntoView(ivPraise, (String) null, R.drawable.large_thumbs_up_s);
            } else {
                ImageLoader.getInstance().loadIntoView(ivPraise, (String) null, R.drawable.large_thumbs_up_n);
            }
        }

        if (null != tvCallTime) {
            tvCallTime.setText(commentCountText);
        }

        updateShareNum();
    }

    private void updateShareNum() {
        // Also called on its own from onShareEvent, so a share refreshes only this count.
        if (null != tvShareNum) {
            String shareCount = "0";
            if (null != item) {
                shareCount = VideoInteractionManager.getInstance().getShareCountText(item.id);
            }

            tvShareNum.setText(shareCount);
        }
    }

    private void updateUserInfo() {
        // The cover image is shown in both branches below. With no user, or while hidden, only the
        // cover is visible and both info panels are gone.
        String thumbUrl = null;
        if (null != item) {
            thumbUrl = item.thumbUrl;
        }
        if (thumbUrl == null && user != null) {
            thumbUrl = user.getHeadImg();
        }
        if (null == user || !visible) {
            llInfoRight.setVisibility(View.GONE);
            llInfo.setVisibility(View.GONE);

            ivBgHeader.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadIntoView(ivBgHeader, thumbUrl, R.drawable.host_c_bg);
        } else {
            llInfo.setVisibility(View.VISIBLE);
            llInfoRight.setVisibility(View.VISIBLE);

            // followed is captured before user may be swapped to UserProfileManager's current
            // profile. The reads below and the chat button use that swapped profile and the
            // captured flag, and user stays replaced afterwards.
            boolean followed = user.isFollowed();
            if (followed) {
                user = UserProfileManager.getSingleton().getCurrentProfile();
            }
            final String nickname = user.getNickName();
            final String location = user.getLocation();
            final String signature = user.getSignature();
            float score = user.getScoreRounded();

            ivBgHeader.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadIntoView(ivBgHeader, thumbUrl, R.drawable.host_c_bg);

            tvName.setText(nickname == null ? "" : nickname);

            if (!StringUtils.isEmpty(location)) {
                tvLocation.setText(location);
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                tvLocation.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(signature)) {
                tvIntro.setText(signature);
            } else {
                tvIntro.setText(R.string.signature_empty);
            }


            // Clears any drawables and click handlers left on the intro and price views;
            // setPriceClickListener(null) clears the listener in every build.
            tvIntro.setCompoundDrawables(null, null, null, null);
            tvIntro.setOnClickListener(null);
            setPriceClickListener(null);
            // 显示价格区域
            tvCardPrice.setCompoundDrawables(null, null, null, null);
            String price = user.getPrice();
            String priceUnit = user.getPriceUnit();
            if (StringUtils.isEmpty(price)) {
                price = "";
            }
            if (StringUtils.isEmpty(priceUnit)) {
                priceUnit = "";
            }
            // For example, price "30" with unit "/min" gives "30/min". If both are empty, total is
            // "" and the price view is hidden.
            String total = price + priceUnit;
            if (StringUtils.isEmpty(total)) {
                setPriceVisibility(View.GONE);
            } else {
                tvCardPrice.setText(total);
                setPriceVisibility(View.VISIBLE);
            }

            // 评级
            ratingbar.setRating(score);

            // 更新点赞状态
            updatePraiseState();

            updateAvatar();

            // The follow button's state comes from FriendManager's liked list, combined inside
            // updateFollowButton with the profile's own followed flag.
            updateFollowButton(FriendManager.getSingleton().isLikedUser(user.getUId()));

            if (followed) {
                llChat.setVisibility(View.GONE);
            } else {
                llChat.setVisibility(View.VISIBLE);
            }
            // newInstance always stores "2", so the praise area is hidden only when the arguments
            // are built elsewhere with "1".
            if (null != type && type.equals("1")) {
                llPraise.setVisibility(View.GONE);
            } else {
                llPraise.setVisibility(View.VISIBLE);
            }
        }
    }


    private void setPriceVisibility(int visibility) {
        // In release builds the price is always hidden, whatever visibility is requested.
        tvCardPrice.setVisibility(visibility);
        if (MeowApp.getInstance().isReleaseBuild()) {
            tvCardPrice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void notifyVisible() {
        super.notifyVisible();
        // visible is set before startIfReady so that both playback and updateUserInfo see the page
        // as shown.
        visible = true;
        startIfReady();
    }


    public void onClickChat() {
        if (null != user) {
            // Does nothing without a user; otherwise it opens a chat session built from the anchor
            // profile.
            PageRouter.openChatWithUser(ChatSession.fromProfile(user));
        }
    }

    public void onClickIvFollow() {
        // If the user is already liked, their info is fetched again. Otherwise a minimal
        // UserProfile with uid, nickname and head image becomes FriendManager's current user.
        if (null != user) {
            String userId = user.getUId();

            if (FriendManager.getSingleton().isLikedUser(userId)) {
                FriendManager.getSingleton().fetchUserInfo(userId);
            } else {
                UserProfile userProfile = new UserProfile();
                if (null != user) {
                    userProfile.uid = user.getUId();
                    userProfile.nickName = user.getNickName();
                    userProfile.headerUrl = user.getHeadImg();
                } else {
                    userProfile.uid = userId;
                }
                FriendManager.getSingleton().setCurrentUser(userProfile);
            }
        }
    }

    public void onClickLlPraise() {
        // Toggles the like. The counts on screen change only when VideoInteractionManager posts a
        // VideoEvent that onVideoCommentEvent accepts.
        if (null != item) {
            if (!VideoInteractionManager.getInstance().isLiked(item.id)) {
                VideoInteractionManager.getInstance().like(item.id);
            } else {
                VideoInteractionManager.getInstance().unlike(item.id);
            }
        }
    }

    public void onClickShare() {
        if (null != user && null != item) {
            ShareManager.getInstance().share(getHostContext(), user, item);
        }
    }

    public void onClickTvJudgePeopleNum() {
        if (null != user && null != item) {
            PageRouter.openVideoComment(user.getUId(), item.id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's layout_* attributes from the container are
        // not applied; binding happens later, in onViewCreated.
        View contextView = inflater.inflate(R.layout.fragment_shot_video, null);

        return contextView;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound and viewReady cleared only if a binding exists; the player is released
        // in every case.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
            viewReady = false;
        }
        releaseVideo();
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // The first rendered frame hides the cover. Returning false leaves the info event
        // unconsumed.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            ivBgHeader.setVisibility(View.GONE);
        }
        return false;
    }


    void onIvBottomRight() {
        if (null != user) {
            PageRouter.openCallChatByUser("scan", user.getUId());
        }
    }


    void onIvUserAvtar() {
        if (null != user) {
            PageRouter.openCallChatForUser(user.getUId());
        }
    }

    @Override
    public void onPause() {
        // Playback stops on every pause; onResume does not restart it.
        super.onPause();
        releaseVideo();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // The player is started only if the page is still visible when preparation finishes; a
        // page hidden earlier stays stopped even if the player exists.
        if (visible) {
            if (mp != null) {
                adjustVideoSize(mp, surfaceView);
                mp.start();
            }
        }
    }

    @Subscribe
    public void onRecvRelation(FriendManager.MessageEvent event) {
        if (event.uid != null && user != null) {
            if (user.getUId() != null && user.getUId().equals(event.uid)) {
                if (event.getType() == 136) {
                    updateFollowButton(event.liked);
                } else if (event.getType() == 135) {
                    updateFollowButton(FriendManager.getSingleton().isLikedUser(event.uid));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks VideoInteractionManager to refresh this item's status; the result arrives later
        // through the event handlers.
        if (getUserVisibleHint() && item != null) {
            VideoInteractionManager.getInstance().requestStatus(item.id);
        }
    }

    /** 视频播放完成 */
    @Override
    public void onCompletion(IMediaPlayer mp) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareManager.ShareEvent event) {
        // Only type 165 refreshes the share count, and it reads this page's own item, not anything
        // carried in the event.
        if (null != event && event.getType() == 165) {
            updateShareNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserProfileManager.ProfileEvent event) {
        if (event != null && event.getType() >= 0) {
            // Only type 20 re-renders the profile; negative types are ignored before that check.
            if (event.getType() == 20) {
                updateUserInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVGPhotoListMgrEvent(VideoGameManager2.VideoResult event) {
        if (event != null) {
            event.getType();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCommentEvent(VideoInteractionManager.VideoEvent event) {
        if (event != null) {
            // Types 159, 160 and 162 refresh the praise state, but only when the event's videoId
            // equals this item's id.
            if (event.getType() == 159
                    || event.getType() == 160
                    || event.getType() == 162) {
                if (event.videoId != null && item != null && item.id != null) {
                    // 判断是否是属于自己的事件
                    boolean mine = item.id.equals(event.videoId);
                    if (mine) {
                        updatePraiseState();
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameCallManager.CallDataEvent event) {
        if (event != null && event.getType() >= 0) {
            // Type 110 with code 0 writes the card profile's price plus its unit into the price
            // text. This does not go through setPriceVisibility, so visibility is left as it was.
            if (event.getType() == 110) {
                if (event.getCode() == 0) {
                    AnchorProfile profile = VideoGameCallManager.getSingleton().getCardProfile();
                    if (profile != null) {
                        tvCardPrice.setText(profile.getPrice() + profile.getPriceUnit());
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: setupFilterListener needs vFliter, and startIfReady needs
        // viewReady. The argument values override the fields newInstance set directly.
        unbinder = ButterKnife.bind(this, view);
        viewReady = true;
        user = (AnchorProfile) getArguments().getSerializable("user");
        item = (VideoItem) getArguments().getSerializable("item");
        type = getArguments().getString("type", "2");
        setupFilterListener();
        startIfReady();
    }

    @Override
    protected void onUserHidden() {
        // visible is cleared before the cover is shown. The cover appears only while views are
        // bound, but the player is released in every case.
        visible = false;
        if (viewReady && unbinder != null) {
            showThumbnail();
        }
        releaseVideo();
    }

    public static ShotVideoFragment newInstance(AnchorProfile model, VideoItem item) {
        // A null model or item is not stored in the arguments, so onViewCreated reads null for it.
        // type is always "2".
        ShotVideoFragment fragment = new ShotVideoFragment();
        Bundle args = new Bundle();
        if (model != null) {
            args.putSerializable("user", model);
        }

        if (item != null) {
            args.putSerializable("item", item);
        }
        args.putString("type", "2");
        fragment.user = model;
        fragment.item = item;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {

    }

    protected void adjustVideoSize(IMediaPlayer mp, final SurfaceView surfaceView) {
        // Fits the video inside the screen with its aspect ratio kept. Example: screen 1080x1920
        // and video 1920x1080 give ratioCurW 0.5625 and ratioCurH of about 1.78. Width is the
        // tighter fit, so height becomes 1080 * 0.5625 = 607 and width stays 1080. Nothing changes
        // if any dimension is 0.
        if (mp != null && surfaceView != null) {
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();

            int radioW = ScreenUtils.getScreenWidth(getHostContext());
            int radioH = ScreenUtils.getScreenHeight(getHostContext());

            if (radioW > 0 && radioH > 0 && videoWidth > 0 && videoHeight > 0) {
                float ratioCurW = 1.0f * radioW / videoWidth;
                float ratioCurH = 1.0f * radioH / videoHeight;
                // The cast requires the SurfaceView's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
                // 把满显示类型变成居中显示类型
                if (ratioCurW < ratioCurH) {
                    int newH = (int) (videoHeight * ratioCurW);
                    layoutParams.height = newH;
                    layoutParams.width = radioW;
                } else {
                    int newW = (int) (videoWidth * ratioCurH);
                    layoutParams.width = newW;
                    layoutParams.height = radioH;
                }
            }
        }
    }


    private void playUrl(String url) {
        // A blank URL is ignored and any current player is left untouched; otherwise the existing
        // player is released before a new one is built.
        if (!StringUtils.isBlank(url)) {
            try {

                if (player != null) {
                    releasePlayer();
                }

                final SurfaceHolder surfaceHolder = surfaceView.getHolder();
                // The callback reaches the player through getPlayer, so it attaches whichever
                // player is current when the surface changes and does nothing once the player is
                // released.
                surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                               int height) {
                        Log.e("ShotVideoFragment", "surfaceChanged");
                        if (getPlayer() != null) {
                            getPlayer().setDisplay(holder);
                        }
                    }

                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        Log.e("ShotVideoFragment", "surfaceCreated");
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {

                        Log.e("ShotVideoFragment", "surfaceDestroyed");
                    }

                });

                player = new IjkMediaPlayer();
                player.setOnCompletionListener(this);
                player.setOnInfoListener(this);
                player.setOnErrorListener(this);
                player.setOnPreparedListener(this);
                player.setDisplay(surfaceHolder);
                player.setOnVideoSizeChangedListener(this);
                // Loops forever, so onCompletion never ends playback. prepareAsync returns at
                // once, and playback begins in onPrepared.
                player.setLooping(true);
                player.setDataSource(url);
                player.prepareAsync();
            } catch (Exception e) {
                // On any setup exception, the half-built player is released so the field goes back
                // to null.
                e.printStackTrace();
                if (player != null) {
                    releasePlayer();
                }
            }

        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    private void setPriceClickListener(View.OnClickListener listener) {
        // In release builds the price never gets a click handler, whatever listener is passed.
        if (!MeowApp.getInstance().isReleaseBuild()) {
            tvCardPrice.setOnClickListener(listener);
        } else {
            tvCardPrice.setOnClickListener(null);
        }
    }

    private void updateFollowButton(boolean likedUser) {
        if (ivFollow != null) {
            // The follow icon shows only when the user is neither liked in FriendManager nor
            // marked followed; with no user, only the liked flag decides.
            if (likedUser == false && (user == null || !user.isFollowed())) {
                ivFollow.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadIntoView(ivFollow, (String) null, R.drawable.icon_follow);
            } else {
                ivFollow.setVisibility(View.GONE);
            }
        }
    }
}
