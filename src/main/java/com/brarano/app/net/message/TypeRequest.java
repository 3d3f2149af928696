/*
 * GET with command id 164 for the banner list. The type is appended as a query string, and the
 * reply becomes a BannerListResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class TypeRequest extends BaseRequest{

	private int type = 0;

	public TypeRequest() {
		setCommandId(164);    
	}

	@Override
	public String getUrl() {
		// Plain concatenation: type 3 gives HOST_BANNERS_URL + "?type=3", so the base URL must not
		// already hold a query.
		return ApiUrls.HOST_BANNERS_URL + "?type=" + type;
	}

	@Override
	public String getContentType() {
		return "application/json;charset=UTF-8";
	}

	@Override
	public int getMethod() {
		return HTTP_GET;
	}

	@Override
	public String getHttpEntity() {
		return null;
	}

	@Override
	public Object dePackage(String str) {
		Gson gson = new Gson();
		BannerListResponse response = gson.fromJson(str, BannerListResponse.class);
		return response;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
