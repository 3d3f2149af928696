/*
 * Fetches one video's detail as command 169 by GET. No entity is sent, and the content type is
 * given as JSON in UTF-8. The reply is decoded into GameDetailResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class VideoDetailRequest2 extends BaseRequest {

	private static final long	serialVersionUID	= 4627850298350042293L;
	private String				uid;
	private String				vid;

	public VideoDetailRequest2() {
		super();

		setCommandId(169);
	}

	@Override
	public Object dePackage(String str) {
		return new Gson().fromJson(str, GameDetailResponse.class);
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

	public String getUid() {
		return uid;
	}

	@Override
	public String getUrl() {
		// uid is appended directly after VIDEO_DETAIL with no slash added, then a slash and vid.
		// For example, uid "7" and vid "42" give VIDEO_DETAIL + "7/42".
		return ApiUrls.VIDEO_DETAIL + uid + "/" + vid;
	}

	public String getVid() {
		return vid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	
}
