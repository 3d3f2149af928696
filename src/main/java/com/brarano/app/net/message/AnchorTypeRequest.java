/*
 * Sends a GET with no body, formatting two values into ApiUrls.ANCHOR_TYPE_URL: a broadcast flag
 * as 1 or 0, then the anchor type. The reply becomes an AnchorTypeResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.util.StringUtils;

public class AnchorTypeRequest extends BaseRequest {

	private static final long serialVersionUID = -8904812478695209358L;
	private int anchor_type;

	public void setAnchor_type(int anchor_type) {
		this.anchor_type = anchor_type;
	}

	public int getAnchor_type() {
		return anchor_type;
	}

	/**
	 * Boxed, so it starts null; call setbBroadCast before getUrl, because unboxing null there
	 * throws NullPointerException.
	 */
	private Boolean bBroadCast;

	public void setbBroadCast(Boolean bBroadCast) {
		this.bBroadCast = bBroadCast;
	}

	public Boolean getbBroadCast() {
		return bBroadCast;
	}

	public AnchorTypeRequest() {
		super();
		setCommandId(109);
	}

	@Override
	public String getHttpEntity() {
		return null;
	}

	@Override
	public Object dePackage(String json) {
		return new Gson().fromJson(json, AnchorTypeResponse.class);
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
	public String getUrl() {
		// For example, true with anchor type 2 passes the arguments 1 and 2 to the format.
		return StringUtils.format(ApiUrls.ANCHOR_TYPE_URL, bBroadCast ? 1 : 0,
				getAnchor_type());
	}
}
