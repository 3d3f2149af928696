/*
 * Callbacks that a video player view fires to its host for navigation, purchase, social actions
 * and calls. The view fills in the user id, video id and share details from the data it has
 * stored.
 */
package com.brarano.app.ui.video.view;

import android.view.View;

/**
 * VGVideoPlayerView 回调接口
 */

public interface VGVideoListener {
    void onBackClick();

    void onRetry();

    void onMoreClick(View view, boolean isMe, String uid, String videoId, String videoType);

    void onPurchaseClick(String uid);

    void onCommentClick(String uid, String vid);

    void onShareClick(String uid, String videoId, String nickName, int age, String countryName
            , String videoUrl, String coverUrl);

    /**
     * showAnim is false when the like comes from a double tap on the video, and true when it comes
     * from the like button.
     */
    void onVideoLike(String vid, boolean showAnim);

    void onPriceClick();

    void onAvatarClick(String uid);

    void onAddVideoClick();

    void onFollowClick(String uid);

    void onIntroClick();

    void onChatClick(String uid);

    void onReserved();

    void onCallClick(String uid);
}
