/*
 * GET to VERIFY_URL with no body or parameters; the reply is decoded into MsgDataResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class VerifyRequest extends BaseRequest {

	private static final long serialVersionUID = -6853681958375728360L;

	public VerifyRequest() {
		setCommandId(190);
	}

	@Override
	public Object dePackage(String json) {
		return new Gson().fromJson(json, MsgDataResponse.class);
	}

	@Override
	public String getUrl() {
		return ApiUrls.VERIFY_URL;
	}

	@Override
	public String getContentType() {
		return "application/json;charset=UTF-8";
	}

	@Override
	public String getHttpEntity() {
		// Returning null means the request carries no entity.
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_GET;
	}

}
