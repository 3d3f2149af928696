/*
 * Request with command id 96 that POSTs itself as JSON to ApiUrls.CALL_INFO_URL and parses the
 * reply into an ErrorResponse. The caller sets fid, gid and tid first. getHttpEntity then supplies
 * the body, and dePackage turns the reply text into the result object.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class GroupInfoRequest extends BaseRequest{

	private static final long serialVersionUID = -8620254549674411138L;
	private String fid;
	private String gid;
	private String tid;

	public GroupInfoRequest() {
		setCommandId(96);    
	}

	@Override
	public String getUrl() {
		return ApiUrls.CALL_INFO_URL;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

	@Override
	public String getHttpEntity() {
		// Serializes every non-static, non-transient field, including those inherited from
		// BaseRequest, so fid, gid and tid go out under their own names.
		Gson gson = new Gson();
		return gson.toJson(this); 
	}

	@Override
	public Object dePackage(String str) {
		Gson gson = new Gson();
		ErrorResponse response = gson.fromJson(str, ErrorResponse.class);
		return response;
	}


	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
