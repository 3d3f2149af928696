/*
 * Looks up a user by name with a GET under command id 24; getUrl appends the username as a query
 * parameter to ApiUrls.USER_BY_NAME_URL, and the reply parses into GetUserByNameResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class GetUserByNameRequest extends BaseRequest
{
	private static final long serialVersionUID = 6540309208607592445L;
	private String username;

	public GetUserByNameRequest()
	{
		setCommandId(24);
	}

	@Override
	public String getContentType()
	{
		return null;
	}

	@Override
	public Object dePackage(String json)
	{
		Gson gs = new Gson();
		GetUserByNameResponse response = gs.fromJson(json, GetUserByNameResponse.class);
		return response;
	}

	@Override
	public String getHttpEntity()
	{
		Gson gs = new Gson();
		return gs.toJson(this);
	}

	@Override
	public String getUrl()
	{
		// setUsername must be called before getUrl, since the name is read at call time and
		// appended unchanged.
		return ApiUrls.USER_BY_NAME_URL+ "?username=" + username;
	}

	public String getUsername()
	{
		return username;
	}

	@Override
	public int getMethod()
	{
		return HTTP_GET;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

}
