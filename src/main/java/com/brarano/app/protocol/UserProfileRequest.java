/*
 * POST request whose JSON body holds type and a PrincipalInfo body. The uid and nickname fields
 * are transient, so they reach the server only through the copies written into body. Replies are
 * parsed as ProfileResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class UserProfileRequest extends BaseRequest {

    private static final long serialVersionUID = -2179492844722239859L;
    private transient String uid;
    private transient String nickname;
    private String type;
    private PrincipalInfo body;

    {
        // Created before the constructor runs, so setUid and setNickname can always write into it.
        body = new PrincipalInfo();
    }

    public UserProfileRequest() {
        setCommandId(33);
    }

    @Override
    public Object dePackage(String paramJson) {
        return new Gson().fromJson(paramJson, ProfileResponse.class);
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

    public String getNickname() {
        return nickname;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String getUrl() {
        return ApiUrls.USER_PROFILE;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        // The copy into body is what gets sent, since the transient nickname field itself is never
        // serialized.
        this.body.setPrincipal_name(nickname);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
        // As with nickname, only body's copy of the uid is serialized.
        this.body.setPrincipal_uid(uid);
    }

}
