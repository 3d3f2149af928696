/*
 * Sends command 39 as a GET to the contacts URL and parses the reply into ContactsResponse. It
 * declares no fields, so its Gson entity holds only inherited fields.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class EmptyPostRequest extends BaseRequest {

	private static final long	serialVersionUID	= 8081769795208909615L;

	public EmptyPostRequest() {
		super();

		setCommandId(39);
	}

	@Override
	public Object dePackage(String str) {
		return new Gson().fromJson(str, ContactsResponse.class);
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
		return ApiUrls.CONTACTS;
	}
}
