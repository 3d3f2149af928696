/*
 * Reply type that TypeRequest.dePackage parses into; Gson maps the "data" array onto a list of
 * Banner objects, and the list is null when the key is missing.
 */
package com.brarano.app.net.message;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.protocol.BaseResponse;

import java.util.List;

public class BannerListResponse extends BaseResponse {

	private static final long serialVersionUID = -5684064649458440198L;

	@SerializedName("data")
	private List<Banner> data;

	public List<Banner> getData() {
		return data;
	}
}
