/*
 * Base layout for video player views that holds the data every player shares: the listener, ids,
 * user details, URLs, video type, and the own-video and chat flags. Each constructor builds the
 * RelativeLayout and then calls the abstract init, where subclasses build their child views.
 * Subclasses override the plain setters here so that they also update those views. Getters return
 * exactly what the setters stored, with Java defaults until then.
 */
package com.brarano.app.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Vgo 视频VGVideoPlayerView 基类
 */
public abstract class VGVideoView extends RelativeLayout implements VGVideoPlayable, VGVideoMarker {
    /**
     * Stays null until setVGPhotoListener is called.
     */
    protected VGVideoListener videoListener;
    protected String uid;
    protected String vid;
    protected String nickName;
    protected int age;
    protected String thumbUrl;
    protected String videoUrl;
    protected int videoType;

    /**
     * Both start false; subclasses read them when showing or hiding follow, call and chat
     * controls.
     */
    protected boolean isMe = false;
    protected boolean isShowChat = false;

    private String countryName;
    private String location;

    /**
     * init runs inside the constructor, before any subclass field initialisers, so it must not
     * depend on initial values of subclass fields.
     */
    public VGVideoView(Context context) {
        super(context);
        init(context);
    }

    public VGVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VGVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VGVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    protected abstract void init(Context context);

    protected abstract int getLayoutId();

    public int getAge() {
        return age;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getLocation() {
        return location;
    }

    public String getNickName() {
        return nickName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getVid() {
        return vid;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Does nothing here; the flag is not stored.
     */
    @Override
    public void setIsCanChangeMyInfo(boolean isCanChangeMyInfo) {

    }

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
    }

    @Override
    public void setIsShowChat(boolean isShowChat) {
        this.isShowChat = isShowChat;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void setVGPhotoListener(VGVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Stores into vid, which getVid returns.
     */
    public void setVideoId(String videoId) {
        this.vid = videoId;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
