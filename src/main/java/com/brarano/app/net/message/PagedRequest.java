/*
 * Paged GET whose base URL the caller supplies through setUrl. The page number travels as a URL
 * parameter, and the reply is parsed as a DiamondListResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.protocol.BaseRequest;

import java.io.Serializable;

public class PagedRequest extends BaseRequest implements Serializable{

	private static final long serialVersionUID = 108447641053427470L;
	private String Url;
	private int page;

	@Override
	public String getUrl() {
		// Returns the stored value unchanged, which is null until setUrl runs; the page is not
		// appended here.
		return Url;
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
		DiamondListResponse response = gson.fromJson(str, DiamondListResponse.class);
		return response;
	}


	public void setUrl(String value) {
		this.Url = value;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int value) {
		this.page = value;
		// Passes the page to BaseRequest in string form, e.g. 3 becomes "3", so it reaches the
		// request through the URL parameters and not through this field.
		addUrlParams("page", ""+value);
	}
}
