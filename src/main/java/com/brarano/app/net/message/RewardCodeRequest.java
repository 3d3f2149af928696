/*
 * Redeems a code by GET to ApiUrls.REWARD_CODE_URL and parses the reply as AccountBindResponse, so
 * the result arrives as AccountBindInfo.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class RewardCodeRequest extends BaseRequest {

	private static final long serialVersionUID = -4573855373000498597L;
	private String code;

	public RewardCodeRequest() {
		super();
		setCommandId(116);
	}

	@Override
	public Object dePackage(String json) {
		return new Gson().fromJson(json, AccountBindResponse.class);
	}

	public String getCode() {
		return code;
	}

	@Override
	public String getHttpEntity() {
		return null;
	}

	@Override
	public String getUrl() {
		return ApiUrls.REWARD_CODE_URL;
	}

	public void setCode(String code) {
		this.code = code;
		// A null code is stored but never passed to addUrlParams; each non-null call passes its
		// value to addUrlParams again.
		if (this.code != null)
			addUrlParams("code", this.code);
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_GET;
	}

}
