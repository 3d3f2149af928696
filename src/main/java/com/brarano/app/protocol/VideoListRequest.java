/*
 * POST request whose JSON body carries a single vids entry; the reply is parsed as
 * VideoListResponse, a list of VideoInfo.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

import java.util.LinkedHashMap;
import java.util.Map;

public class VideoListRequest extends BaseRequest {

    /**
     * Only this map is serialized into the body, so seq is not sent.
     */
    private Map<String, String> params = new LinkedHashMap<>();

    public VideoListRequest() {
        setCommandId(167);
    }

    @Override
    public Object dePackage(String json) {
        return new Gson().fromJson(json, VideoListResponse.class);
    }

    @Override
    public String getContentType() {
        return CONTENT_TYPE_GSON;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(params);
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        return ApiUrls.VIDEO_BASE;
    }

    public void setVids(String vids) {
        // A null vids becomes "", so the body is {"vids":""} rather than leaving the key out.
        params.put("vids", vids == null ? "" : vids);
    }

}
