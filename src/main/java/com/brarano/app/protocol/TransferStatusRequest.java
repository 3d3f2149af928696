/*
 * Sends a POST under command id 30 carrying a from and to value with an int status; getHttpEntity
 * serializes these with Gson for ApiUrls.TRANSFER_STATUS_URL, and the reply parses into
 * TransferStatusResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class TransferStatusRequest extends BaseRequest
{
	private static final long serialVersionUID = -8062792050906492706L;
	private String from;
	private String to;
	/**
	 * A primitive int, so status is sent as 0 when setStatus is never called, unlike the string
	 * fields, which default Gson omits while they are null.
	 */
	private int status;

	public TransferStatusRequest()
	{
		setCommandId(30);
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
		TransferStatusResponse response = gs.fromJson(json, TransferStatusResponse.class);
		return response;
	}

	public String getFrom()
	{
		return from;
	}

	@Override
	public String getHttpEntity()
	{
		Gson gs = new Gson();
		return gs.toJson(this);
	}

	public int getStatus()
	{
		return status;
	}

	public String getTo()
	{
		return to;
	}

	@Override
	public String getUrl()
	{
		return ApiUrls.TRANSFER_STATUS_URL;
	}

	@Override
	public int getMethod()
	{
		return HTTP_POST;
	}

	public void setFrom(String from)
	{
		this.from = from;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public void setTo(String to)
	{
		this.to = to;
	}

}
