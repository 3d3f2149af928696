/*
 * Loads the recommend list with a GET under command id 193 against ApiUrls.RECOMMEND_LIST_URL and
 * no content type; Gson parses the reply into GetRecommendListResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class GetRecommendListRequest extends BaseRequest
{
	private static final long serialVersionUID = 704167272696988209L;

	public GetRecommendListRequest()
	{
		setCommandId(193);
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
		GetRecommendListResponse response = gs.fromJson(json, GetRecommendListResponse.class);
		return response;
	}

	@Override
	public String getHttpEntity()
	{
		Gson gs = new Gson();
		// No fields of its own are declared, so the JSON holds only inherited instance fields.
		return gs.toJson(this);
	}

	@Override
	public String getUrl()
	{
		return ApiUrls.RECOMMEND_LIST_URL;
	}

	@Override
	public int getMethod()
	{
		return HTTP_GET;
	}

}
