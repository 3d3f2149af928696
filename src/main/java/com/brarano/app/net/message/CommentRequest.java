/*
 * Builds a GET request to AUTH_INFO_URL that has no fields of its own, and decodes the reply into
 * AuthResponse, whose data is an AuthInfo.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

import java.io.Serializable;

public class CommentRequest extends BaseRequest implements Serializable{

	private static final long serialVersionUID = 7970170058362178657L;
	
	public CommentRequest(){
		this.setCommandId(92);
	}

	@Override
	public Object dePackage(String json) {
		return new Gson().fromJson(json, AuthResponse.class);
	}

	@Override
	public String getHttpEntity() {
		// The class declares only a static field, which Gson skips, so none of its own values go
		// into this JSON.
		return new Gson().toJson(this);
	}

	@Override
	public String getUrl() {
		return ApiUrls.AUTH_INFO_URL;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_GET;
	}

}
