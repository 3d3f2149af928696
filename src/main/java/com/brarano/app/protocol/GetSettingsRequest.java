/*
 * Reads settings with a GET under command id 146 sent to ApiUrls.SETTINGS_URL, with no content
 * type; dePackage parses the reply through Gson.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class GetSettingsRequest extends BaseRequest
{
	private static final long serialVersionUID = 1478295995902377544L;

	public GetSettingsRequest()
	{
		setCommandId(146);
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
		BagListResponse response = gs.fromJson(json, BagListResponse.class);
		return response;
	}

	@Override
	public String getHttpEntity()
	{
		// A GET carries no body here, so the entity is null.
		return null;
	}

	@Override
	public String getUrl()
	{
		return ApiUrls.SETTINGS_URL;
	}

	@Override
	public int getMethod()
	{
		return HTTP_GET;
	}

}
