/*
 * Video player view that inflates its layout, caches its child views, routes their clicks to
 * itself and turns each click into a VGVideoListener callback. Those callbacks carry the uid,
 * video id and other data stored in the base class. Setters push counts, text, price, score and
 * visibility into the child views. The unpurchased overlay reports its close and purchase actions
 * back through this class. Playback goes to the embedded VGGsyVideoView: starting it also starts a
 * looping avatar rotation, and releasing it stops that rotation.
 */
package com.brarano.app.ui.video.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.ui.video.purchase.VGVideoUnpurchasedView;
import com.brarano.app.ui.widget.LikeAnimatorView;
import com.vikko.im.R;

/**
 * Vgo 视频控制器
 */

public class VGVideoPlayerView extends VGVideoView implements View.OnClickListener, VGVideoUnpurchasedView.UnpurchasedViewListener {

    /**
     * Playback widget; pause, resume, start and release all go through it.
     */
    private VGGsyVideoView videoView;
    /**
     * Overlay that detects double taps on the video; its callback likes the video with showAnim
     * set to false.
     */
    private LikeAnimatorView likeAnimatorView;
    private TextView nameText;
    private RatingBar scoreBar;
    private ImageView followIcon, likeIcon, callIcon, backIcon, moreIcon, addVideoIcon;
    private RoundedImageView userAvatar;
    private TextView intro;
    private TextView location2;
    private TextView price;
    private TextView commentNum;
    private TextView likeNum;
    private TextView shareNum;
    private LinearLayout chatLayout;
    private LinearLayout commentLayout;
    private LinearLayout likeLayout;
    private LinearLayout shareLayout;
    private RelativeLayout topLayout;
    /**
     * Overlay shown when the video must be bought; this view is both its listener and its click
     * handler.
     */
    private VGVideoUnpurchasedView unpurchasedView;

    /**
     * Non-null only while the rotation is running; stopAvatarRotation clears it, so the next start
     * builds a fresh animator.
     */
    private ObjectAnimator avatarAnimator;

    /**
     * Every constructor defers to the base, whose constructor calls init. That call runs before
     * this class's field initialisers, so the view fields must keep having no initialisers, or
     * they would overwrite the references set in findViews.
     */
    public VGVideoPlayerView(Context context) {
        super(context);
    }

    public VGVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VGVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VGVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns null until setVGPhotoListener has been called.
     */
    private VGVideoListener getVGVideoListener() {
        return videoListener;
    }

    /**
     * Each registration is null-guarded, so a view missing from the layout just leaves that
     * control inactive.
     */
    private void bindListeners() {
        if (likeAnimatorView != null) {
            likeAnimatorView.setDoubleClickCallback(new LikeAnimatorView.DoubleClickListener() {
                @Override
                public void onDoubleClick() {
                    if (getVGVideoListener() != null) {
                        getVGVideoListener().onVideoLike(getVid(), false);
                    }
                }
            });
        }
        if (backIcon != null) {
            backIcon.setOnClickListener(this);
        }
        if (moreIcon != null) {
            moreIcon.setOnClickListener(this);
        }
        if (addVideoIcon != null) {
            addVideoIcon.setOnClickListener(this);
        }
        if (userAvatar != null) {
            userAvatar.setOnClickListener(this);
        }
        if (followIcon != null) {
            followIcon.setOnClickListener(this);
        }
        if (chatLayout != null) {
            chatLayout.setOnClickListener(this);
        }
        if (commentLayout != null) {
            commentLayout.setOnClickListener(this);
        }
        if (likeLayout != null) {
            likeLayout.setOnClickListener(this);
        }
        if (shareLayout != null) {
            shareLayout.setOnClickListener(this);
        }
        if (callIcon != null) {
            callIcon.setOnClickListener(this);
        }

        if (price != null) {
            price.setOnClickListener(this);
        }
        if (intro != null) {
            intro.setOnClickListener(this);
        }


        if (unpurchasedView != null) {
            unpurchasedView.setUnpurchasedViewListener(this);
            unpurchasedView.setOnClickListener(this);
        }
    }

    /**
     * Turns the avatar 0 to 360 degrees every 5000 ms, with linear timing and endless restarts: a
     * steady 72 degrees per second. A second call while it runs does nothing, because the animator
     * already exists.
     */
    private void startAvatarRotation() {
        if (avatarAnimator == null) {
            avatarAnimator = ObjectAnimator.ofFloat(userAvatar, "rotation", 0f, 360f);
            avatarAnimator.setDuration(5000);
            avatarAnimator.setInterpolator(new LinearInterpolator());
            avatarAnimator.setRepeatCount(-1);
            avatarAnimator.setRepeatMode(ObjectAnimator.RESTART);
            avatarAnimator.start();
        }
    }

    /**
     * end() jumps to the final value of 360 degrees, which looks the same as upright. Nulling the
     * field lets startAvatarRotation create a new animator.
     */
    private void stopAvatarRotation() {
        if (avatarAnimator != null) {
            avatarAnimator.end();
            avatarAnimator = null;
        }
    }

    /**
     * Runs from the base constructor. Inflation must come before findViews, and findViews before
     * bindListeners, which skips any view that is still null.
     */
    @Override
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_vg_video_player, this);
        findViews();
        bindListeners();
    }

    /**
     * Purchase action from the unpurchased overlay, forwarded with the stored uid.
     */
    @Override
    public void onBuyVip() {
        getVGVideoListener().onPurchaseClick(getUid());
    }

    public void hideUnpurchasedView() {
        if (unpurchasedView != null) {
            unpurchasedView.setVisibility(GONE);
        }
    }

    /**
     * Caches child views by id; an id absent from the layout leaves its field null. The guarded
     * setters tolerate that, but the unguarded visibility setters (setHide..., setIsMe,
     * setIsFollow, setIsShowChat, setVideoType) need those views to exist.
     */
    public void findViews() {
        videoView = findViewById(R.id.videoView);
        likeAnimatorView = findViewById(R.id.vFliter);
        nameText = findViewById(R.id.tvName);
        scoreBar = findViewById(R.id.rbScore);
        intro = findViewById(R.id.tvIntro);
        location2 = findViewById(R.id.tvLocation);
        price = findViewById(R.id.tvPrice);
        userAvatar = findViewById(R.id.ivUserAvtar);
        followIcon = findViewById(R.id.ivFollow);
        chatLayout = findViewById(R.id.llChat);
        commentLayout = findViewById(R.id.llComment);
        commentNum = findViewById(R.id.tvCommentNum);
        likeLayout = findViewById(R.id.llLike);
        likeIcon = findViewById(R.id.ivLike);
        likeNum = findViewById(R.id.tvLikeNum);
        shareLayout = findViewById(R.id.llShare);
        shareNum = findViewById(R.id.tvShareNum);
        callIcon = findViewById(R.id.ivCall);
        topLayout = findViewById(R.id.rlTop);
        backIcon = findViewById(R.id.ivBack);
        moreIcon = findViewById(R.id.ivMore);
        addVideoIcon = findViewById(R.id.ivAddVideo);
        unpurchasedView = findViewById(R.id.unpurchasedView);
    }

    public void pauseVideo() {
        if (videoView != null) {
            videoView.pauseVideo();
        }
    }

    /**
     * Also stops the avatar rotation, but only when the video view exists.
     */
    public void releaseVideo() {
        if (videoView != null) {
            videoView.release();
            stopAvatarRotation();
        }
    }

    public void resumeVideo() {
        if (videoView != null) {
            videoView.resumeVideo();
        }
    }

    /**
     * Needs videoView to be present; unlike the playback methods it has no null guard.
     */
    public ImageView getCoverImage() {
        return videoView.getCoverImage();
    }

    public ImageView getIvLike() {
        return likeIcon;
    }

    public RoundedImageView getIvUserAvtar() {
        return userAvatar;
    }

    public VGGsyVideoView getVideoView() {
        return videoView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_vg_video_player;
    }

    /**
     * Starts only when the player is not already playing, so repeated calls neither restart the
     * video nor start a second animation.
     */
    public void playIfNotPlaying() {
        if (videoView != null && !videoView.isInPlayingState()) {
            videoView.startVideo();
            startAvatarRotation();
        }
    }

    /**
     * Dispatches on the clicked view's id, and every click is ignored while no listener is set.
     * The unpurchased overlay also sends its clicks here, but they match no case, so tapping it
     * fires no callback.
     */
    @Override
    public void onClick(View v) {
        if (getVGVideoListener() != null) {
            switch (v.getId()) {
                case R.id.ivBack:
                    getVGVideoListener().onBackClick();
                    break;
                case R.id.ivMore:
                    // videoType is passed as its decimal string, so 1 becomes "1"; isMe comes from
                    // the base class.
                    getVGVideoListener().onMoreClick(v, isMe, getUid(), getVid(), videoType + "");
                    break;
                case R.id.ivAddVideo:
                    getVGVideoListener().onAddVideoClick();
                    break;
                case R.id.ivUserAvtar:
                    getVGVideoListener().onAvatarClick(getUid());
                    break;
                case R.id.ivFollow:
                    getVGVideoListener().onFollowClick(getUid());
                    break;
                case R.id.llChat:
                    getVGVideoListener().onChatClick(getUid());
                    break;
                case R.id.llComment:
                    getVGVideoListener().onCommentClick(getUid(), getVid());
                    break;
                case R.id.llLike:
                    // The like button passes showAnim true, whereas a double tap on the video
                    // passes false.
                    getVGVideoListener().onVideoLike(getVid(), true);
                    break;
                case R.id.llShare:
                    // All share data come from base-class fields, so they reflect the latest
                    // setter calls; thumbUrl is sent as the cover URL.
                    getVGVideoListener().onShareClick(getUid(), getVid(), getNickName()
                            , getAge(), getCountryName(), getVideoUrl(), getThumbUrl());
                    break;
                case R.id.tvPrice:
                    getVGVideoListener().onPriceClick();
                    break;
                case R.id.tvIntro:
                    getVGVideoListener().onIntroClick();
                    break;
                case R.id.ivCall:
                    getVGVideoListener().onCallClick(getUid());
                    break;
            }
        }
    }

    /**
     * Closing the unpurchased overlay is reported as a back action.
     */
    @Override
    public void onClose() {
        getVGVideoListener().onBackClick();
    }

    public void setCommentNum(int count) {
        if (commentNum != null) {
            // Shows the raw count without abbreviation, so 1200 appears as "1200".
            commentNum.setText(count + "");
        }
    }

    /**
     * 隐藏添加视频按钮
     */
    @Override
    public void setHideAddVideo(boolean isHide) {
        if (isHide) {
            addVideoIcon.setVisibility(GONE);
        } else {
            addVideoIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏返回按钮
     */
    @Override
    public void setHideBack(boolean isHide) {
        if (isHide) {
            backIcon.setVisibility(GONE);
        } else {
            backIcon.setVisibility(VISIBLE);
        }
        // The overlay's close button is visible exactly when the back icon is hidden, so one of
        // the two close controls is always available.
        unpurchasedView.setCloseVisible(isHide);
    }

    /**
     * 隐藏更多按钮
     */
    @Override
    public void setHideMore(boolean isHide) {
        if (isHide) {
            moreIcon.setVisibility(GONE);
        } else {
            moreIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏上方的几个按钮
     */
    @Override
    public void setHideTop(boolean isHide) {
        if (isHide) {
            topLayout.setVisibility(GONE);
        } else {
            topLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setIsCanChangeMyInfo(boolean isCanChangeMyInfo) {
        super.setIsCanChangeMyInfo(isCanChangeMyInfo);
    }

    public void setIsFollow(boolean isFollow) {
        // The follow icon stays hidden on the user's own video even when isFollow is false;
        // setIsMe must run first for this to hold.
        if (isFollow || isMe) {
            followIcon.setVisibility(GONE);
        } else {
            followIcon.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setIsMe(boolean isMe) {
        super.setIsMe(isMe);
        // On the user's own video, follow is GONE and call is INVISIBLE, which keeps the call
        // icon's layout space. For another user's video both are shown, and the stored chat flag
        // is applied again to the chat button.
        if (isMe) {
            followIcon.setVisibility(GONE);
            callIcon.setVisibility(INVISIBLE);
        } else {
            followIcon.setVisibility(VISIBLE);
            callIcon.setVisibility(VISIBLE);
            setIsShowChat(isShowChat);
        }
    }

    @Override
    public void setIsShowChat(boolean isShowChat) {
        super.setIsShowChat(isShowChat);
        // Stores the flag in the base class first, so a later setIsMe(false) can apply it again.
        if (isShowChat) {
            chatLayout.setVisibility(VISIBLE);
        } else {
            chatLayout.setVisibility(GONE);
        }
    }

    public void setLikeNum(int count) {
        if (likeNum != null) {
            likeNum.setText(count + "");
        }
    }

    @Override
    public void setLocation(String location) {
        super.setLocation(location);
    }

    /**
     * Updates only the displayed text. The stored nickName used for sharing keeps the last value
     * given to setNickName(String).
     */
    public void setNickName(SpannableStringBuilder nickName) {
        if (nameText != null) {
            nameText.setText(nickName == null ? "" : nickName);
        }
    }

    @Override
    public void setNickName(String nickName) {
        super.setNickName(nickName);
        if (nameText != null) {
            nameText.setText(nickName == null ? "" : nickName);
        }
    }

    public void setPriceDesc(String priceDesc) {
        if (price != null) {
            // A null or empty description hides the price label, which also removes it as a tap
            // target for onPriceClick.
            if (TextUtils.isEmpty(priceDesc)) {
                price.setVisibility(GONE);
            } else {
                price.setVisibility(VISIBLE);
                price.setText(priceDesc);
            }
        }
    }

    public void setPurchaseByCardDesc(String desc) {
        if (unpurchasedView != null) {
            unpurchasedView.setPurchaseByCardDesc(desc);
        }
    }

    public void setScore(float score) {
        if (scoreBar != null) {
            scoreBar.setRating(score);
        }
    }

    public void setShareNum(int count) {
        if (shareNum != null) {
            shareNum.setText(count + "");
        }
    }

    public void setSignure(String signure) {
        if (intro != null) {
            // The intro text is also the tap target for onIntroClick; null is shown as empty text.
            intro.setText(signure == null ? "" : signure);
        }
    }

    @Override
    public void setThumbUrl(String thumbUrl) {
        super.setThumbUrl(thumbUrl);
        // Also passes the cover to the unpurchased overlay, so both show the same image.
        if (unpurchasedView != null) {
            unpurchasedView.setThumbUrl(thumbUrl);
        }
    }

    @Override
    public void setVideoType(int videoType) {
        super.setVideoType(videoType);
        // Type 1 hides the like, share and comment buttons and the double-tap layer, so none of
        // those callbacks can fire. Any other value shows them all.
        if (videoType == 1) {
            likeLayout.setVisibility(GONE);
            shareLayout.setVisibility(GONE);
            commentLayout.setVisibility(GONE);
            likeAnimatorView.setVisibility(GONE);
        } else {
            likeLayout.setVisibility(VISIBLE);
            shareLayout.setVisibility(VISIBLE);
            commentLayout.setVisibility(VISIBLE);
            likeAnimatorView.setVisibility(VISIBLE);
        }
    }

    /**
     * Makes the overlay visible and sets whether its card purchase option appears;
     * hideUnpurchasedView undoes only the visibility.
     */
    public void showUnpurchasedView(boolean showBuySingleVideoView) {
        if (unpurchasedView != null) {
            unpurchasedView.setVisibility(VISIBLE);
            unpurchasedView.setShowBuyWithCard(showBuySingleVideoView);
        }
    }

    /**
     * Changes the card option without changing whether the overlay is visible.
     */
    public void setBuyWithCardVisible(boolean b) {
        if (unpurchasedView != null) {
            unpurchasedView.setShowBuyWithCard(b);
        }
    }

    /**
     * 重试
     */
    @Override
    public void onBuyWithCard() {
        // The overlay's card purchase action reaches the host as onRetry.
        getVGVideoListener().onRetry();
    }
}
