/*
 * POST request whose JSON body is built only from the params map, so neither the VideoItem field
 * nor seq reaches the server; the reply is parsed as NoDataResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.logic.videogame.model.VideoItem;

import java.util.HashMap;
import java.util.Map;

public class ShareRequest extends BaseRequest {

    private static final long serialVersionUID = 3846803494735551523L;

    /**
     * The keys f, type and url are added by their setters; calling a setter again overwrites the
     * earlier value.
     */
    private Map<String, String> params = new HashMap<>();

    private VideoItem item;

    public ShareRequest() {
        setCommandId(165);
    }

    @Override
    public Object dePackage(String json) {
        return new Gson().fromJson(json, NoDataResponse.class);
    }

    @Override
    public String getContentType() {
        return CONTENT_TYPE_GSON;
    }

    @Override
    public String getHttpEntity() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(params);
    }

    public VideoItem getItem() {
        return item;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        return ApiUrls.SHARE;
    }

    public void setItem(VideoItem item) {
        this.item = item;
    }

    public void setResult(String f) {
        params.put("f", f);
    }

    public void setType(String type) {
        params.put("type", type);
    }

    /**
     * This setter fills the body's url key and does not change the request target, which getUrl
     * keeps at ApiUrls.SHARE.
     */
    public void setUrl(String url) {
        params.put("url", url);
    }

}
