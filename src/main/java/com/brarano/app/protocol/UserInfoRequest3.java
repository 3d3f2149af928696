/*
 * Fetches the like and block relation with a user as command 136 by GET. The uid is formatted into
 * USER_RELATION and no entity is sent. The reply is decoded into LikeStatusResponse, whose isLiked
 * and isBlock read the flags.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.util.StringUtils;

public class UserInfoRequest3 extends BaseRequest {
    private static final long serialVersionUID = 1990335580916004634L;

    private String uid;

    public UserInfoRequest3() {
        super();
        setCommandId(136);
    }

    @Override
    public Object dePackage(String str) {
        return new Gson().fromJson(str, LikeStatusResponse.class);
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getHttpEntity() {
        return null;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getUrl() {
        // Reads uid through getUid, so setUid must be called before the URL is built.
        return StringUtils.format(ApiUrls.USER_RELATION, getUid());
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
