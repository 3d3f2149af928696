/*
 * Reply whose data is a list of VideoInfo mapped from the "data" key; a missing key leaves the
 * list null.
 */
package com.brarano.app.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListResponse extends BaseResponse {

    private static final long serialVersionUID = 8985885545408141990L;

    @SerializedName("data")
    private List<VideoInfo> data;

    public List<VideoInfo> getData() {
        return data;
    }

    public void setData(List<VideoInfo> data) {
        this.data = data;
    }

}
