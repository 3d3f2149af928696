/*
 * Loads a video's comments with a GET under command id 157: vid, startId, page and size are held
 * in fields and all go into the URL built by getUrl, no body is sent, and the reply parses into
 * GetVideoCommentsResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class GetVideoCommentsRequest extends BaseRequest
{
	private static final long serialVersionUID = -8259665315187826937L;
	private String vid;
	private String startId;
	/**
	 * Paging defaults to page 1 with 20 comments per page until setPage or setSize changes it.
	 */
	private int page = 1;
	private int size = 20;

	public GetVideoCommentsRequest()
	{
		setCommandId(157);
	}

	@Override
	public String getContentType()
	{
		return "application/json;charset=UTF-8";
	}

	@Override
	public Object dePackage(String json)
	{
		Gson gs = new Gson();
		GetVideoCommentsResponse response = gs.fromJson(json, GetVideoCommentsResponse.class);
		return response;
	}

	@Override
	public String getHttpEntity()
	{

		return null;
	}

	public int getPage()
	{
		return page;
	}

	public int getSize()
	{
		return size;
	}

	public String getStartId()
	{
		return startId;
	}

	@Override
	public String getUrl()
	{
		// With vid "v1", startId "s" and the defaults, the result is VIDEO_COMMENTS_URL +
		// "v1?startId=s&page=1&size=20".
		return ApiUrls.VIDEO_COMMENTS_URL + vid+"?startId="+startId + "&page="+page + "&size=" + size;
	}

	public String getVid()
	{
		return vid;
	}

	@Override
	public int getMethod()
	{
		return HTTP_GET;
	}

	public void setPage(int page)
	{
		this.page = page;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public void setStartId(String startId)
	{
		this.startId = startId;
	}

	public void setVid(String vid)
	{
		this.vid = vid;
	}

}
