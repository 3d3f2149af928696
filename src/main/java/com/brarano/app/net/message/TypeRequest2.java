/*
 * Posts a type value to GAME_TYPE_URL and decodes the reply into GameDataResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class TypeRequest2 extends BaseRequest {

	private static final long serialVersionUID = -563398380820418152L;

	private String type;

	public TypeRequest2() {
		this.setCommandId(181);
	}

	@Override
	public Object dePackage(String json) {
		GameDataResponse response = new Gson().fromJson(json,
				GameDataResponse.class);
		return response;
	}

	@Override
	public String getHttpEntity() {
		// The body carries type under that name, or leaves it out while it is null; the static
		// serialVersionUID is skipped.
		return new Gson().toJson(this);
	}

	public String getType() {
		return type;
	}

	@Override
	public String getUrl() {
		return ApiUrls.GAME_TYPE_URL;
	}

	public void setType(String type) {
		this.type = type;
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
