/*
 * GET request with command id 134 whose URL StringUtils.buildUrl assembles from
 * ApiUrls.HOST_LIST_URL, the type and the page. The reply is parsed into a DataListResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.util.StringUtils;

public class PagedListRequest extends BaseRequest{

	private static final long serialVersionUID = 2378872602580924890L;
	/**
	 * Defaults to 2, so the URL carries a type even if setType is never called.
	 */
	private int type = 2;
	private int page;

	public PagedListRequest(){
		setCommandId(134);    
	}

	@Override
	public String getUrl() {
		// The URL is rebuilt on each call, so setType and setPage take effect on the next getUrl.
		// With the defaults, buildUrl receives type 2 and page 0.
		String url = StringUtils.buildUrl(ApiUrls.HOST_LIST_URL, type, page);
		return url;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_GET;
	}

	@Override
	public String getHttpEntity() {
		return null;
	}

	@Override
	public Object dePackage(String str) {
		Gson gson = new Gson();
		DataListResponse response = gson.fromJson(str, DataListResponse.class);
		return response;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
