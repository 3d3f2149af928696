/*
 * GET to STATUS_URL whose reply is decoded into ArrayResponse, an array of WaitingSession entries.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class StatusRequest extends BaseRequest {

	private static final long serialVersionUID = -711776846025932798L;

	public StatusRequest() {
		this.setCommandId(168);
	}

	@Override
	public Object dePackage(String json) {
		return new Gson().fromJson(json, ArrayResponse.class);
	}

	@Override
	public String getHttpEntity() {
		// The class has no instance fields of its own, and Gson skips the static serialVersionUID.
		return new Gson().toJson(this);
	}

	@Override
	public String getUrl() {
		return ApiUrls.STATUS_URL;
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
