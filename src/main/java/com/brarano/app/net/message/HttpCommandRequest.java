/*
 * Request for command 101, sent as an HTTP GET to ApiUrls.commandUrl with this object's own Gson
 * JSON as its entity and no content type; the reply text is parsed by Gson into a DetailResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

import java.io.Serializable;

public class HttpCommandRequest extends BaseRequest implements Serializable{

	private static final long serialVersionUID = 2775559087924668102L;


	public HttpCommandRequest(){
		setCommandId(101);
	}

	@Override
	public Object dePackage(String json) {
		Gson gson=new Gson();
		return gson.fromJson(json,DetailResponse.class);
	}

	@Override
	public String getUrl() {
		return ApiUrls.commandUrl;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public String getHttpEntity() {
		Gson gson=new Gson();
		return gson.toJson(this);
	}

	@Override
	public int getMethod() {
		return HTTP_GET;
	}
}
