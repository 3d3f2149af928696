/*
 * Fetches a typed list with a GET under command id 200: type, page and size are set separately and
 * formatted into ApiUrls.TYPED_LIST_URL by getUrl, and the reply parses into GetTypedListResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class GetTypedListRequest extends BaseRequest
{
	private static final long serialVersionUID = 704167272696988209L;
	private int type;
	private int page;
	private int size;

	public GetTypedListRequest()
	{
		setCommandId(200);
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
		GetTypedListResponse response = gs.fromJson(json, GetTypedListResponse.class);
		return response;
	}

	@Override
	public String getHttpEntity()
	{
		Gson gs = new Gson();
		return gs.toJson(this);
	}

	public int getPage()
	{
		return page;
	}

	public int getSize()
	{
		return size;
	}

	public int getType()
	{
		return type;
	}

	@Override
	public String getUrl()
	{
		// Arguments go in the order type, page, size; unset ints are 0, so a fresh request formats
		// as (0, 0, 0), while setType(3), setPage(1), setSize(20) gives (3, 1, 20).
		return String.format(ApiUrls.TYPED_LIST_URL, type, page, size);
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

	public void setType(int type)
	{
		this.type = type;
	}

}
