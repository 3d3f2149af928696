/*
 * Asks for hot tags with a GET under command id 144 sent to ApiUrls.HOT_TAGS_URL without a content
 * type; dePackage turns the reply into GetHotTagsResponse through Gson.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class GetHotTagsRequest extends BaseRequest
{
	private static final long serialVersionUID = 704167272696988209L;

	public GetHotTagsRequest()
	{
		setCommandId(144);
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
		GetHotTagsResponse response = gs.fromJson(json, GetHotTagsResponse.class);
		return response;
	}

	@Override
	public String getHttpEntity()
	{
		Gson gs = new Gson();
		// This class declares no instance fields of its own, so only inherited ones can appear
		// here.
		return gs.toJson(this);
	}

	@Override
	public String getUrl()
	{
		return ApiUrls.HOT_TAGS_URL;
	}

	@Override
	public int getMethod()
	{
		return HTTP_GET;
	}

}
