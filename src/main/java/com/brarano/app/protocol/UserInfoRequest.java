/*
 * GET request for one user's info: the uid is appended to USER_INFO_URL, there is no body, and the
 * reply is parsed with a default Gson into SocoNumResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

//获取用户信息（根据uid）请求实体类
public class UserInfoRequest extends BaseRequest {


	private static final long serialVersionUID = 2746892428263641365L;
	private String uid;

    public UserInfoRequest() {
        super();
        setCommandId(163);
    }

    public String getUid() {
        return uid;
    }

    @Override
	public Object dePackage(String data) {
		Gson gson = new Gson();
		SocoNumResponse sr = gson.fromJson(data, SocoNumResponse.class);
		return sr;
	}


    
    @Override
	public int getMethod() {
		return HTTP_GET;
	}

	@Override
	public String getContentType() {
		return "application/json;charset=UTF-8";
	}

	public void setUid(String uid) {
        this.uid = uid;
    }
	@Override
	public String getHttpEntity() {
		return null;
	}
	
    @Override
    public String getUrl() {
        // Plain concatenation, so uid "42" gives USER_INFO_URL followed by 42, and an unset uid
        // appends the text "null".
        return ApiUrls.USER_INFO_URL+uid;
    }
	
}
