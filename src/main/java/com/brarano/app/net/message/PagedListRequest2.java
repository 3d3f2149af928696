/*
 * GET request for one page of a filtered list, decoded into PagedListResponse. Both values travel
 * in the query string, so there is no body.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class PagedListRequest2 extends BaseRequest {
	
	private static final long serialVersionUID = -6543349227874326677L;

	/**
	 * Starts at page 1; setPage accepts any int without checking it.
	 */
	private int page = 1;
	private String filter = "0";
	
	public PagedListRequest2(){
		this.setCommandId(166);
	}

	@Override
	public Object dePackage(String json) {
		return new Gson().fromJson(json, PagedListResponse.class);
	}

	public String getFilter() {
		return filter;
	}

	public int getPage() {
		return page;
	}

	@Override
	public String getUrl() {
		// For page 2 and filter "0" this yields PAGED_LIST_URL + "?page=2&filter=0"; the filter
		// string is appended as is, without URL encoding.
		return ApiUrls.PAGED_LIST_URL + "?page=" + page + "&filter=" + filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public void setPage(int page) {
		this.page = page;
	}

	@Override
	public String getContentType() {
		return "application/json;charset=UTF-8";
	}

	@Override
	public String getHttpEntity() {
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_GET;
	}

}
