/*
 * Posts a list of user ids as JSON and parses the reply into a UserCardListResponse, one
 * UserCardInfo per user.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class BatchUserRequest extends BaseRequest {

	private static final long serialVersionUID = -7209823697047051309L;

	/**
	 * Gson writes this as a JSON array under the field name; it stays null, and so is left out of
	 * the body, until setUids is called.
	 */
	private String[] uids;

	public BatchUserRequest() {
		super();
		setCommandId(187);
	}

	@Override
	public Object dePackage(String result) {
		return new Gson().fromJson(result, UserCardListResponse.class);
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public String getHttpEntity() {
		return new Gson().toJson(this);
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

	@Override
	public String getUrl() {
		return ApiUrls.URL_BATCH_USER;
	}

	public void setUids(String[] uids) {
		this.uids = uids;
	}

}
