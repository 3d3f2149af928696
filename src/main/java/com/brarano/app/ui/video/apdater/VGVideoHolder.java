/*
 * Holds one full-screen video row: bind copies the video item and its anchor's profile into the
 * player view, reads comment, like and share counts and the liked state from
 * VideoInteractionManager, and configures the GSY player to loop the video from its original URL.
 * updateUserInfo and updateCounts later refresh the same view fields for the bound item, skipping
 * when the given id names a different anchor or video. The player methods act only while the
 * player view exists, and destroy also requests a fresh interaction status for the bound video.
 */
package com.brarano.app.ui.video.apdater;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.brarano.app.data.AppUtils;
import com.brarano.app.data.FriendManager;
import com.brarano.app.data.VideoInteractionManager;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.ui.video.view.VGVideoMarker;
import com.brarano.app.ui.video.view.VGVideoPlayable;
import com.brarano.app.ui.video.view.VGVideoPlayerView;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.vikko.im.R;

public class VGVideoHolder extends BaseViewHolder<VideoItem> implements VGVideoMarker {
    /**
     * Set by VGVideoHolder_ViewBinding through ButterKnife.bind in the base constructor, so it is
     * already filled when this constructor's body runs.
     */
    VGVideoPlayerView vpView;
    /**
     * One builder per holder, reused and built against the player view again on each bind.
     */
    GSYVideoOptionBuilder playerOptions;
    /**
     * Last item passed to bind; null until the first bind, and both update methods change nothing
     * while it is null.
     */
    VideoItem videoItem;
    public VGVideoPlayable getVpView() {
        return vpView;
    }

    public VGVideoHolder(View convertView) {
        super(convertView);
        // The show type is a static GSYVideoType setting, set again each time a holder is created.
        GSYVideoType.setShowType(0);
        playerOptions = new GSYVideoOptionBuilder();
    }

    public VideoItem getVideoItem() {
        return videoItem;
    }

    public void pausePlayer() {
        if (vpView != null) {
            vpView.pauseVideo();
        }
    }

    public void resumePlayer() {
        if (vpView != null) {
            vpView.resumeVideo();
        }
    }

    public void stopPlayer() {
        if (vpView != null) {
            vpView.releaseVideo();
        }
    }

    /**
     * Hides the unpurchased overlay, then reruns both updates with null ids, which refreshes
     * profile and counts for the item still bound.
     */
    public void reset() {
        if (vpView != null) {
            vpView.hideUnpurchasedView();
        }
        updateUserInfo(null);
        updateCounts(null);
    }

    public void destroy() {
        if (vpView != null) {
            vpView.releaseVideo();
        }
        if (videoItem != null) {
            VideoInteractionManager.getInstance().requestStatus(videoItem.getId());
        }
    }

    /**
     * Refreshes only score, location, signature, price, follow state and age; name, avatar and
     * flag keep what bind set.
     */
    public void updateUserInfo(String uid) {
        if (videoItem == null) {
            return;
        }
        AnchorProfile anchor = videoItem.toContact();
        // Only refresh when no uid is given or it matches the shown anchor
        if (anchor != null && !((anchor == null || anchor.getUId() == null || uid == null || uid.equals(anchor.getUId())) == false)) {
            // An anchor without a uid also passes the check, whatever uid is given.
            String noSelfIntro = ResourceUtils.getString(R.string.signature_empty);
            boolean follow = FriendManager.getSingleton().isLikedUser(anchor.getUId());
            String localPriceDesc = null;
            // Price and unit are joined with no separator, e.g. 30 and "/min" give "30/min"; if
            // either is missing the price text is set to null.
            if (anchor.getPrice() != null && anchor.getPriceUnit() != null) {
                localPriceDesc = anchor.getPrice() + anchor.getPriceUnit();
            }
            String localCity = anchor.getLocation();
            float score = anchor.getScoreRounded();
            String signature = !StringUtils.isEmpty(anchor.getSignature()) ? anchor.getSignature() : noSelfIntro;
            int age = anchor.getAge();
            vpView.setScore(score);
            vpView.setLocation(localCity);
            vpView.setSignure(signature);
            vpView.setPriceDesc(localPriceDesc);
            vpView.setIsFollow(follow);
            vpView.setAge(age);
        }
    }

    public void updateCounts(String vid) {
        // Proceeds when an item is bound and either no vid is given, the item has no id, or vid
        // equals its id; e.g. updateCounts("v2") on a holder showing "v1" does nothing.
        if (!(videoItem == null || (vid != null && videoItem.getId() != null && !vid.equals(videoItem.getId())))) {
            String videoId = videoItem.getId();
            int comments = VideoInteractionManager.getInstance().getCommentCount(videoId);
            int likes = VideoInteractionManager.getInstance().getLikeCount(videoId);
            int shares = VideoInteractionManager.getInstance().getShareCount(videoId);
            boolean hasLiked = VideoInteractionManager.getInstance().isLiked(videoId);
            vpView.setCommentNum(comments);
            vpView.setLikeNum(likes);
            vpView.setShareNum(shares);
            if (!hasLiked) {
                vpView.getIvLike().setImageResource(R.drawable.large_thumbs_up_n);
            } else {
                vpView.getIvLike().setImageResource(R.drawable.large_thumbs_up_s);
            }
        }
    }

    @Override
    public void bind(VideoItem vItem, int position) {
        this.videoItem = vItem;
        int resId;
        int age = 0;
        String anchorId = null;
        int videoType = 2;
        String cityId = null;
        String countryName = null;
        String noSelfIntro = ResourceUtils.getString(R.string.signature_empty);

        String name = "";
        String priceDesc = null;
        float score = 0.0f;
        String signature = noSelfIntro;
        String headerImage = null;
        int gender = 0;
        boolean follow = false;
        int nationFlagId = 0;
        boolean isMe = false;
        AnchorProfile anchor = vItem.toContact();
        if (anchor != null) {
            age = anchor.getAge();
            isMe = anchor.isFollowed();
            name = anchor.getNickName() != null ? anchor.getNickName() : "";
            anchorId = anchor.getUId();
            headerImage = anchor.getHeadImg();
            score = anchor.getScoreRounded();
            signature = !StringUtils.isEmpty(anchor.getSignature()) ? anchor.getSignature() : noSelfIntro;
            countryName = anchor.getCountryName();
            cityId = anchor.getLocation();
            if (!(anchor.getPrice() == null || anchor.getPriceUnit() == null)) {
                priceDesc = anchor.getPrice() + anchor.getPriceUnit();
            }
            follow = FriendManager.getSingleton().isLikedUser(anchorId);
            gender = anchor.getGender();

            // Any gender other than 1 gets the female placeholder avatar.
            resId = R.drawable.def_header_icon_150_female;
            if (gender == 1) {
                resId = R.drawable.def_header_icon_150_man;
            }
            nationFlagId = anchor.getCountryFlagId();
        } else {
            resId = R.drawable.def_header_icon_150_female;
        }
        String vid = vItem.getId();
        int videoType2 = videoType;
        // The type arrives as a string; a non-numeric value is dropped by the empty catch and 2
        // stays, e.g. "3" gives 3 but "abc" gives 2.
        if (vItem.getType() != null) {
            try {
                videoType2 = Integer.parseInt(vItem.getType());
            } catch (Exception e) {
            }
        }
        String videoUrl = vItem.getOriginUrl();
        String videoCover = vItem.getThumbUrl();
        int comments = VideoInteractionManager.getInstance().getCommentCount(vid);
        int likes = VideoInteractionManager.getInstance().getLikeCount(vid);
        int shares = VideoInteractionManager.getInstance().getShareCount(vid);
        boolean hasLiked = VideoInteractionManager.getInstance().isLiked(vid);
        vpView.setUid(anchorId);
        // The flag is added only when AppUtils.isNotificationEnabled returns true and the anchor
        // has a positive flag resource id; otherwise the plain name is shown.
        if (!AppUtils.isNotificationEnabled() || nationFlagId <= 0) {
            vpView.setNickName(name);
        } else {
            // Show the country flag as an inline image after the nickname
            String flagHolder = "[flag]";
            // The ImageSpan covers the placeholder text after a space; e.g. name "Ana" gives "Ana
            // [flag]" with the span over indices 4 to 10.
            String tmp = name + (" " + flagHolder);
            SpannableStringBuilder ssb = new SpannableStringBuilder(tmp);
            ssb.setSpan(new ImageSpan(vpView.getContext(), nationFlagId, DynamicDrawableSpan.ALIGN_BOTTOM), tmp.indexOf(flagHolder), tmp.indexOf(flagHolder) + flagHolder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vpView.setNickName(name);
            vpView.setNickName(ssb);
        }
        vpView.setScore(score);
        vpView.setSignure(signature);
        vpView.setLocation(cityId);
        vpView.setCountryName(countryName);
        vpView.setPriceDesc(priceDesc);
        ImageLoader.getInstance().loadPlaceholder(vpView.getIvUserAvtar(), headerImage, resId);
        vpView.setIsMe(isMe);
        vpView.setIsFollow(follow);
        vpView.setVideoId(vid);
        vpView.setVideoUrl(videoUrl);
        vpView.setThumbUrl(videoCover);
        vpView.setAge(age);
        vpView.setCommentNum(comments);
        vpView.setLikeNum(likes);
        vpView.setShareNum(shares);
        if (!hasLiked) {
            vpView.getIvLike().setImageResource(R.drawable.large_thumbs_up_n);
        } else {
            vpView.getIvLike().setImageResource(R.drawable.large_thumbs_up_s);
        }
        vpView.setVideoType(videoType2);
        ImageLoader.getInstance().loadIntoView2((View) vpView.getCoverImage(), videoCover, 0);
        // Each bind overwrites URL and play position on the shared builder; looping, caching while
        // playing and locked fullscreen are on, touch gestures and the wifi tip are off, and build
        // applies it all to the player view's video view.
        playerOptions.setIsTouchWiget(false).setUrl(videoUrl).setVideoTitle("").setCacheWithPlay(true).setRotateViewAuto(false).setHideKey(true).setLooping(true).setNeedShowWifiTip(false).setShowFullAnimation(false).setShowPauseCover(false).setSoundTouch(false).setIsTouchWiget(false).setIsTouchWigetFull(false).setNeedLockFull(true).setPlayPosition(position).setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
            }
        }).build(vpView.getVideoView());
    }

    public void setBottomVisible(boolean visible) {
        if (vpView != null) {
            vpView.setIsShowChat(visible);
        }
    }

    /**
     * The view's setter takes a hide flag, so the value is inverted.
     */
    public void setTopVisible(boolean visible) {
        if (vpView != null) {
            vpView.setHideTop(!visible);
        }
    }

    public void setPurchaseDesc(String purchaseDesc) {
        if (vpView != null) {
            vpView.setPurchaseByCardDesc(purchaseDesc);
        }
    }
}
