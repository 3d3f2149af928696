/*
 * Fetches a group's details by GET, with the gid as a query value, and parses the reply into
 * GroupDetailResponse, whose data is a GameStatus.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class GroupDetailRequest extends BaseRequest {

    private static final long serialVersionUID = 1997672501238716703L;

    private String gid;

    public GroupDetailRequest() {
        super();
        setCommandId(182);
    }

    @Override
    public Object dePackage(String json) {
        return new Gson().fromJson(json, GroupDetailResponse.class);
    }

    public String getGid() {
        return gid;
    }

    @Override
    public String getContentType() {
        return "application/json;charset=UTF-8";
    }

    @Override
    public String getHttpEntity() {
        // No body is built for this GET.
        return null;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getUrl() {
        // The gid is appended as it is; if it was never set, the URL ends in "?gid=null".
        return ApiUrls.GROUP_DETAIL_URL + "?gid=" + gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

}
