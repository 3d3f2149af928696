/*
 * Single-video reply holding a VideoInfo in data and a separate top-level isLike string, which is
 * kept raw rather than turned into a boolean.
 */
package com.brarano.app.protocol;

import com.google.gson.annotations.SerializedName;

public class VideoDetailResponse extends BaseResponse {

    private static final long serialVersionUID = 3922616772236636846L;

    @SerializedName("data")
    private VideoInfo data;

    @SerializedName("isLike")
    private String isLike;

    public VideoInfo getData() {
        return data;
    }

    public String getIsLike() {
        return isLike;
    }

}
