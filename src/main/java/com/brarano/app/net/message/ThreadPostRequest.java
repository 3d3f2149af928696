/*
 * Posts tid, gid, fid and a count to THREAD_POST_URL by serializing the request object, decoding
 * the reply into ThreadPostResponse. Its fields match ThreadRequest's; only the command id, URL
 * and reply type differ.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

import java.io.Serializable;

public class ThreadPostRequest extends BaseRequest implements Serializable {

	private static final long serialVersionUID = 7959122485090503837L;

	private String tid;
	private String gid;
	private String fid;
	/**
	 * Defaults to "1", so the num key is sent even when setNum is never called.
	 */
	private String num = "1";

	public ThreadPostRequest() {
		this.setCommandId(89);
	}
	
	@Override
	public Object dePackage(String json) {
		ThreadPostResponse response = new Gson().fromJson(json,
				ThreadPostResponse.class);
		return response;
	}

	public String getFid() {
		return fid;
	}

	public String getGid() {
		return gid;
	}

	@Override
	public String getHttpEntity() {
		// Gson leaves tid, gid and fid out of the JSON while they are null, and always writes num
		// unless it is set to null.
		return new Gson().toJson(this);
	}

	public String getNum() {
		return num;
	}

	public String getTid() {
		return tid;
	}

	@Override
	public String getUrl() {
		return ApiUrls.THREAD_POST_URL;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

}
