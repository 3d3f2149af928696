/*
 * GET request for a page of user profiles, with type, page and ts carried in the URL rather than a
 * body; the reply is parsed as FeedListResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class FeedListRequest extends BaseRequest {

    private static final long serialVersionUID = -7804679078698974555L;
    private int type;
    private int page;
    private String ts;

    public FeedListRequest() {
        super();
        // Starts ts empty so the first URL reads "ts=" rather than "ts=null".
        ts = "";
        setCommandId(138);
    }

    @Override
    public Object dePackage(String paramJson) {
        return new Gson().fromJson(paramJson, FeedListResponse.class);
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getHttpEntity() {
        return null;
    }

    public int getPage() {
        return page;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    public String getTs() {
        return ts;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getUrl() {
        // For example, type 2, page 1 and ts "" give FEED_LIST_BASE + "/2?page=1&ts=". The ts
        // value is appended as given, without URL encoding.
        return ApiUrls.FEED_LIST_BASE + "/" + getType() + "?" + "page=" + getPage() + "&" + "ts=" + getTs();
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setType(int type) {
        this.type = type;
    }

}
