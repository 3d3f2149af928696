/*
 * Sends one fid value as a JSON object to FID_INFO_URL. The reply is decoded into DetailResponse2,
 * which fills in call flags when its data is read.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class FidRequest extends BaseRequest {
	
	private static final long serialVersionUID = 1867609251435401192L;

	/**
	 * Declared as a HashMap but created as a LinkedHashMap, so keys serialize in insertion order.
	 */
	private HashMap<String,Object> bodyMap = new LinkedHashMap<String, Object>();
	
	public FidRequest(){
		this.setCommandId(184);
	}

	@Override
	public Object dePackage(String json) {
		return new Gson().fromJson(json, DetailResponse2.class);
	}

	@Override
	public String getHttpEntity() {
		return new Gson().toJson(bodyMap);
	}

	@Override
	public String getUrl() {
		return ApiUrls.FID_INFO_URL;
	}
	
	public void setFid(String fid){
		// Stores the value as given, with no empty check; a second call replaces the first.
		this.bodyMap.put("fid", fid);
	}

	@Override
	public String getContentType() {
		return "application/json;charset=UTF-8";
	}

	@Override
	public int getMethod() {
		return HTTP_GET;
	}
	

}
