/*
 * Command 115 is a POST whose JSON body is Gson's rendering of this request's fields, gid and type
 * among them. It goes to GAME_TYPE_URL with type filled in through StringUtils.format, and the
 * reply parses into VoidResponse, which has no fields beyond BaseResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.util.StringUtils;

public class GidTypeRequest extends BaseRequest {

    private static final long serialVersionUID = -7008556669583072721L;

    public GidTypeRequest() {
        setCommandId(115);
    }
    private String gid;
    private int type;
    public String getGid() {
        return gid;
    }

    public int getType() {
        return type;
    }

    @Override
    public Object dePackage(String response) {
        return (new Gson().fromJson(response ,VoidResponse.class));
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
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        // type is read here at call time, so setType must come before the URL is built; left
        // unset, it is 0.
        return StringUtils.format(ApiUrls.GAME_TYPE_URL, getType());
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
