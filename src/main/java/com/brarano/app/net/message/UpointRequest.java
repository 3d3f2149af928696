/*
 * Posts an integer upoint to UPOINT_URL and decodes the reply into CardCountResponse, whose data
 * carries a card count and a user id.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

import java.io.Serializable;

public class UpointRequest extends BaseRequest implements Serializable {
	private static final long serialVersionUID = 6097490177345467738L;

	/**
	 * Primitive, so Gson always writes it, as 0 when setUpoint was never called.
	 */
	private int upoint;

	public UpointRequest() {
		this.setCommandId(100);
	}

	@Override
	public Object dePackage(String json) {
		CardCountResponse response = new Gson().fromJson(json,
				CardCountResponse.class);
		return response;
	}

	@Override
	public String getHttpEntity() {
		return new Gson().toJson(this);
	}

	public int getUpoint() {
		return upoint;
	}

	@Override
	public String getUrl() {
		return ApiUrls.UPOINT_URL;
	}

	public void setUpoint(int upoint) {
		this.upoint = upoint;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

}
