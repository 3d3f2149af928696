/*
 * Loads one topic's records with a GET under command id 150: getUrl formats the topic id into
 * ApiUrls.TOPIC_DETAIL_URL, the page travels as a URL parameter, and the reply becomes
 * GetTopicDetailResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.util.StringUtils;

public class GetTopicDetailRequest extends BaseRequest
{
	private int page;
	private String tid;

	public GetTopicDetailRequest()
	{
		setCommandId(150);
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
		GetTopicDetailResponse response = gs.fromJson(json, GetTopicDetailResponse.class);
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

	public String getTid()
	{
		return tid;
	}

	@Override
	public String getUrl()
	{
		return StringUtils.format(ApiUrls.TOPIC_DETAIL_URL, new Object[] { getTid() });
	}

	@Override
	public int getMethod()
	{
		return HTTP_GET;
	}

	public void setPage(int page)
	{
		this.page = page;
		// Besides storing page, this registers it as a query parameter through addUrlParams, so
		// setPage(2) adds page=2.
		addUrlParams("page", page + "");
	}

	public void setTid(String tid)
	{
		this.tid = tid;
	}

}
