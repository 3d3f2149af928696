/*
 * Requests video info with a POST under command id 194: typeId and tid are set through their
 * setters and sent as the Gson-serialized JSON body to ApiUrls.VIDEO_INFO_URL, and the reply
 * parses into GetVideoInfoResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class GetVideoInfoRequest extends BaseRequest
{
	private static final long serialVersionUID = 704167272696988209L;
	private String typeId;
	private String tid;

	public GetVideoInfoRequest()
	{
		setCommandId(194);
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
		GetVideoInfoResponse response = gs.fromJson(json, GetVideoInfoResponse.class);
		return response;
	}

	@Override
	public String getHttpEntity()
	{
		Gson gs = new Gson();
		// Default Gson skips null fields, so an unset typeId or tid is left out of the body rather
		// than sent as null.
		return gs.toJson(this);
	}

	public String getTid()
	{
		return tid;
	}

	public String getTypeId()
	{
		return typeId;
	}

	@Override
	public String getUrl()
	{
		return ApiUrls.VIDEO_INFO_URL;
	}

	@Override
	public int getMethod()
	{
		return HTTP_POST;
	}

	public void setTid(String tid)
	{
		this.tid = tid;
	}

	public void setTypeId(String typeId)
	{
		this.typeId = typeId;
	}

}
