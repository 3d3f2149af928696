/*
 * Issues a GET to ApiUrls.LOAD_CONFIG_URL with no fields of its own and parses the reply as
 * ContentResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

import java.io.Serializable;

public class LoadConfigRequest extends BaseRequest implements Serializable {

	private static final long serialVersionUID = -5386790210888419422L;

	public LoadConfigRequest() {
		super();
		setCommandId(105);
	}

	@Override
	public Object dePackage(String json) {
		return new Gson().fromJson(json, ContentResponse.class);
	}

	@Override
	public String getHttpEntity() {
		// Serializes this object even though the method is GET; with no fields of its own, only
		// inherited state could appear.
		return new Gson().toJson(this);
	}

	@Override
	public String getUrl() {
		return ApiUrls.LOAD_CONFIG_URL;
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
