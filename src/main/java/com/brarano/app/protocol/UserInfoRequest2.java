/*
 * GET request with no body whose uid is appended straight onto ApiUrls.USER_INFO, with no
 * separator or encoding; the reply is parsed as UserListResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class UserInfoRequest2 extends BaseRequest {

    private static final long serialVersionUID = -9047557600694968125L;
    private String uid;

    public UserInfoRequest2() {
        setCommandId(151);
    }

    @Override
    public Object dePackage(String paramJson) {
        return new Gson().fromJson(paramJson, UserListResponse.class);
    }

    @Override
    public String getContentType() {
        return null;
    }

    public String getUid() {
        return uid;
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
        // With uid unset, the URL ends in "null".
        return ApiUrls.USER_INFO + getUid();
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
