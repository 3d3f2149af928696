/*
 * Posts tid, gid, fid and a count to THREAD_URL by serializing the request object, decoding the
 * reply into ThreadResponse. Its fields match ThreadPostRequest's; only the command id, URL and
 * reply type differ.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

import java.io.Serializable;

public class ThreadRequest extends BaseRequest implements Serializable {

	private static final long serialVersionUID = 2513338959123714646L;

	private String tid;
	private String gid;
	private String fid;
	/**
	 * Defaults to "1", so the num key is sent even when setNum is never called.
	 */
	private String num = "1";

	public ThreadRequest() {
		this.setCommandId(88);
	}
	
	@Override
	public Object dePackage(String json) {
		ThreadResponse response = new Gson().fromJson(json,
				ThreadResponse.class);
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
		return ApiUrls.THREAD_URL;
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
