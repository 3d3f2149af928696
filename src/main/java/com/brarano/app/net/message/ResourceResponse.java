/*
 * Exposes the resource id from the reply's "data" object; getResId returns null when that object
 * is absent.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class ResourceResponse extends BaseResponse {
	private static final long serialVersionUID = 911711160066898464L;
	private ResourceInfo data;
	
	public String getResId() {
		return data != null ? data.resourceId : null;
	}
}
