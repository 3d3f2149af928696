/*
 * Checks a username as command 11 by GET, with the name appended to USERNAME_CHECK as the username
 * query parameter. The reply is decoded into EmptyResponse2.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class UsernameRequest extends BaseRequest {
	private static final long	serialVersionUID	= -8445158775856961989L;

	private String				username;

	public UsernameRequest() {
		super();

		setCommandId(11);
	}

	@Override
	public Object dePackage(String str) {
		return new Gson().fromJson(str, EmptyResponse2.class);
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
		// The name is appended unencoded, so a null username produces username=null and spaces or
		// & in it reach the URL as they are.
		return ApiUrls.USERNAME_CHECK + "?username=" + username;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
