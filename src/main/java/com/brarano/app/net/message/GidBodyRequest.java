/*
 * Posts a JSON object holding gid to GID_BODY_URL and decodes the reply into GidBodyResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GidBodyRequest extends BaseRequest {
	
	private static final long serialVersionUID = 679076373126291986L;
	
	/**
	 * Stays empty, and so serializes as {}, until setGid receives a value that StringUtils.isEmpty
	 * does not report as empty.
	 */
	private Map<String, String> bodys = new LinkedHashMap<String, String>();
	
	public GidBodyRequest(){
		this.setCommandId(183);
	}

	@Override
	public Object dePackage(String json) {
		return new Gson().fromJson(json, GidBodyResponse.class);
	}

	@Override
	public String getHttpEntity() {
		return new Gson().toJson(bodys);
	}

	@Override
	public String getUrl() {
		return ApiUrls.GID_BODY_URL;
	}
	
	public void setGid(String gid){
		// Empty values are skipped rather than sent as empty strings; a later accepted call
		// overwrites the earlier gid.
		if(!StringUtils.isEmpty(gid)){
			bodys.put("gid", gid);
		}
	}

	@Override
	public String getContentType() {
		return "application/json;charset=UTF-8";
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

}
