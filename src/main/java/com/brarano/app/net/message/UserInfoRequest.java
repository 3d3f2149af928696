/*
 * GET request with command id 130 that puts userId into USER_DETAILS_URL. The reply is decoded as
 * a UserDetailResponse, whose data is an AnchorProfile. Neither a body nor a content type is sent.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.util.StringUtils;

public class UserInfoRequest extends BaseRequest {
    private static final long serialVersionUID = 5778048250739978066L;

    private String userId;

    //构造函数
    public UserInfoRequest() {
        setCommandId(130);
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#dePackage(java.lang.String)
     */
    @Override
    public Object dePackage (String response) {
            return new Gson().fromJson(response, UserDetailResponse.class);
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#getMethod()
     */
    @Override
    public int getMethod () {
        return HTTP_GET;
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#getUrl()
     */
    @Override
    public String getUrl () {
        // When StringUtils.isEmpty reports userId as empty, an empty string is passed instead, so
        // an unset id fills the slot with nothing. userId is read at call time.
        return StringUtils.format(ApiUrls.USER_DETAILS_URL,StringUtils.isEmpty(userId)?"":userId);
    }
    public String getUserId () {
        return userId;
    }
    public void setUserId (String userId) {
        this.userId = userId;
    }

    /* (non-Javadoc)
     * @see com.brarano.app.protocol.BaseRequest#getContentType()
     */
    @Override
    public String getContentType () {
        return null;
    }

    /* (non-Javadoc)
     * @see com.brarano.app.protocol.BaseRequest#getHttpEntity()
     */
    @Override
    public String getHttpEntity () {
        return null;
    }
}
