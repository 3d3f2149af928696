/*
 * Queries transaction records with an HTTP GET and no body; the tid goes into the URL, and the
 * reply becomes a RecordListResponse of TypedTagCategory entries.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.util.StringUtils;

public class TransactionQueryRequest extends BaseRequest
{
	private static final long serialVersionUID = -1541933115238641345L;

	public TransactionQueryRequest()
	{
		this.setCommandId(148);
	}

	@Override
	public Object dePackage(String result)
	{
		return new Gson().fromJson(result, RecordListResponse.class);
	}

	@Override
	public String getContentType()
	{
		return null;
	}
	
	@Override
	public String getHttpEntity()
	{
		return null;
	}

	@Override
	public int getMethod()
	{
		return HTTP_GET;
	}
	
	private String tid;

	public String getTid()
	{
		return tid;
	}

	@Override
	public String getUrl()
	{
		// Passes the transactionQueryUrl template and tid to StringUtils.format, so the URL
		// reflects whatever tid holds at the moment it is read.
		return StringUtils.format(ApiUrls.transactionQueryUrl, getTid());
	}
	
	public void setTid(String tid)
	{
		this.tid = tid;
	}
}
