/*
 * Requests the change log with a GET under command id 79 to ApiUrls.CHANGE_LOG_URL, sending no
 * content type; the reply is parsed by Gson into GetChangeLogResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class GetChangeLogRequest extends BaseRequest
{

	private static final long serialVersionUID = 8465557035851172320L;

	public GetChangeLogRequest()
	{
		setCommandId(79);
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
		GetChangeLogResponse response = gs.fromJson(json, GetChangeLogResponse.class);
		return response;
	}

	@Override
	public String getHttpEntity()
	{
		Gson gs = new Gson();
		// Only instance fields are written by Gson, so the static serialVersionUID never reaches
		// the output.
		return gs.toJson(this);
	}

	@Override
	public String getUrl()
	{
		return ApiUrls.CHANGE_LOG_URL;
	}

	@Override
	public int getMethod()
	{
		return HTTP_GET;
	}

}
