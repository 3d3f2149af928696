/*
 * Fetches app status with a GET under command id 173, aimed at ApiUrls.APP_STATUS_URL with no
 * content type; dePackage parses the reply into GetAppStatusResponse with Gson.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class GetAppStatusRequest extends BaseRequest
{
	private static final long serialVersionUID = 3925113999807914414L;

	public GetAppStatusRequest()
	{
		setCommandId(173);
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
		GetAppStatusResponse response = gs.fromJson(json, GetAppStatusResponse.class);
		return response;
	}

	@Override
	public String getHttpEntity()
	{
		Gson gs = new Gson();
		// Gson writes the object's instance fields, inherited ones included; the static
		// serialVersionUID is skipped.
		return gs.toJson(this);
	}

	@Override
	public String getUrl()
	{
		return ApiUrls.APP_STATUS_URL;
	}

	@Override
	public int getMethod()
	{
		return HTTP_GET;
	}

}
