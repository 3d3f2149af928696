/*
 * Request for command 170, sent as an HTTP GET to ApiUrls.queryUrl with a JSON UTF-8 content type
 * and no entity; dePackage parses the reply text with Gson into a ZoneDataResponse and returns it
 * as Object.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class JsonQueryRequest extends BaseRequest {

	private static final long serialVersionUID = 7921891403676678519L;

	public JsonQueryRequest(){
		setCommandId(170);
	}


	@Override
	public Object dePackage(String json) {
		Gson gson=new Gson();
		ZoneDataResponse zoneDataResponse=gson.fromJson(json,ZoneDataResponse.class);
		return zoneDataResponse;
	}

	@Override
	public String getUrl() {
		return ApiUrls.queryUrl;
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
}
