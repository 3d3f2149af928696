/*
 * GET request for one video, addressed as VIDEO_BASE + "/" + vid. It sends no body, though it
 * reports a JSON content type, and parses the reply as VideoDetailResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class VideoDetailRequest extends BaseRequest {

    private static final long serialVersionUID = -5635463364083612918L;
    private String vid;

    public VideoDetailRequest() {
        setCommandId(160);
    }

    @Override
    public Object dePackage(String json) {
        return new Gson().fromJson(json, VideoDetailResponse.class);
    }

    @Override
    public String getContentType() {
        return CONTENT_TYPE_GSON;
    }

    @Override
    public String getHttpEntity() {
        return null;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getUrl() {
        // For vid "abc" the URL is VIDEO_BASE + "/abc"; an unset vid gives "/null".
        return ApiUrls.VIDEO_BASE + "/" + vid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

}
