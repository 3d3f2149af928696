/*
 * Describes a GET to FETCH_URL with no body and no parameters, decoding the reply into
 * FetchResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class FetchRequest extends BaseRequest {

	private static final long serialVersionUID = 828413422001667017L;

	public FetchRequest() {
		setCommandId(186);
	}

	@Override
	public Object dePackage(String json) {
		return new Gson().fromJson(json, FetchResponse.class);
	}

	@Override
	public String getUrl() {
		return ApiUrls.FETCH_URL;
	}

	@Override
	public String getContentType() {
		return "application/json;charset=UTF-8";
	}

	@Override
	public String getHttpEntity() {
		// Returning null means no body is supplied for this GET.
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_GET;
	}

}
