/*
 * Video record parsed by Gson from camel-case JSON keys, with every value kept as a string. The
 * accessors turn the like flag into a boolean and the like and share counts into ints.
 */
package com.brarano.app.protocol;

import com.google.gson.annotations.SerializedName;

public class VideoInfo {

    @SerializedName("createTime")
    private String createTime;

    @SerializedName("isLike")
    private String isLike; // 用户是否点过赞，1已经点赞

    @SerializedName("shareCount")
    private String shareCount;

    /**
     * The field is named type, but it maps to the key "videoType".
     */
    @SerializedName("videoType")
    private String type; // 视频类目

    @SerializedName("updateTime")
    private String updateTime;

    /**
     * The field is named vid, but it maps to the key "videoId".
     */
    @SerializedName("videoId")
    private String vid;

    @SerializedName("videoAuthor")
    private String videoAuthor;

    @SerializedName("videoComments")
    private String videoComments;

    @SerializedName("videoLikes")
    private String videoLikes;

    public boolean getIsLike() {
        // Null-safe: only the exact string "1" gives true.
        return (isLike != null) && isLike.equals("1");
    }

    public int getLikeNum() {
        int result = 0;
        try {
            // A null, empty or non-numeric value, or one outside int range, falls back to 0. For
            // example, "12" gives 12 and "1.5" gives 0.
            result = Integer.parseInt(videoLikes);
        } catch (Exception e) {
        }

        return result;
    }

    public String getShareCount() {
        return shareCount;
    }

    public int getShareNum() {
        int result = 0;
        try {
            // Uses the same fallback as getLikeNum, so an unparsable share count reads as 0.
            result = Integer.parseInt(shareCount);
        } catch (Exception e) {
        }

        return result;
    }

    public String getType() {
        return type;
    }

    public String getVid() {
        return vid;
    }

    public String getVideoComments() {
        return videoComments;
    }

    public String getVideoLikes() {
        return videoLikes;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoComments(String videoComments) {
        this.videoComments = videoComments;
    }

    public void setVideoLikes(String videoLikes) {
        this.videoLikes = videoLikes;
    }

}
