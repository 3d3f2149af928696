/*
 * Declares toggles for hiding the player's back, more, add-video and top controls, and for its
 * chat and profile-edit flags.
 */
package com.brarano.app.ui.video.view;

/**
 * vgo 视频控制器
 */

public interface VGVideoControls {
    void setHideAddVideo(boolean isHide);
    void setHideBack(boolean isHide);
    void setHideMore(boolean isHide);
    void setHideTop(boolean isHide);
    void setIsCanChangeMyInfo(boolean isCanChangeMyInfo);
    void setIsShowChat(boolean isShowChat);
}
