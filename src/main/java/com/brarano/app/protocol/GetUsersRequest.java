/*
 * Fetches several users with a POST under command id 137: the uids array is sent as the JSON body,
 * and the reply parses into GetUsersResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brarano.app.log.ApiUrls;

public class GetUsersRequest extends BaseRequest
{
	private static final long serialVersionUID = 7074499872140850130L;
	/**
	 * Serialized under the key "list", so setUids(new String[]{"a","b"}) puts "list":["a","b"]
	 * into the body.
	 */
	@SerializedName("list")
	private String[] uids;

	public GetUsersRequest()
	{
		setCommandId(137);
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
		GetUsersResponse response = gs.fromJson(json, GetUsersResponse.class);
		return response;
	}

	@Override
	public String getHttpEntity()
	{
		Gson gs = new Gson();
		return gs.toJson(this);
	}

	public String[] getUids()
	{
		return uids;
	}

	@Override
	public String getUrl()
	{
		return ApiUrls.USERS_URL;
	}

	@Override
	public int getMethod()
	{
		return HTTP_POST;
	}

	public void setUids(String[] uids)
	{
		this.uids = uids;
	}

}
