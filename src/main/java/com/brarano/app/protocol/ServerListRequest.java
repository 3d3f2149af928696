/*
 * GET request to the server list URL with a fixed command id; the reply is parsed as
 * ServerListResponse. getHttpEntity serializes this object, which carries only the inherited seq.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class ServerListRequest extends BaseRequest {

    private static final long serialVersionUID = 7762317238268399304L;

    public ServerListRequest() {
        setCommandId(25);
    }

    @Override
    public Object dePackage(String paramJson) {
        return new Gson().fromJson(paramJson, ServerListResponse.class);
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getUrl() {
        return ApiUrls.SERVER_LIST;
    }

}
