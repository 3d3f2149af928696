/*
 * GET request with no fields of its own whose reply is parsed into a ProfileResponse2, which wraps
 * a GeoSetting. Its JSON entity holds only the BaseRequest fields that Gson serializes.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

/**
 *  获取用户信息 
 */
public class UserInfoRequest4 extends BaseRequest {
	
	private static final long serialVersionUID = 362762726577870441L;
	
	
	public UserInfoRequest4() {
		super();
		setCommandId(40);
	}


	@Override
	public Object dePackage(String result) {
		return new Gson().fromJson(result, ProfileResponse2.class);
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
		return ApiUrls.URL_USER_INFO;
	}
	
	
	

}
