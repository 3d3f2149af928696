/*
 * Posts one id to BY_ID_URL and decodes the reply into ByIdResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class ByIdRequest extends BaseRequest{

	private static final long serialVersionUID = -8823185963964873761L;
	private String id;
	public ByIdRequest(){
		this.setCommandId(155);
	}
	@Override
	public Object dePackage(String json) {
		return new Gson().fromJson(json, ByIdResponse.class);
	}
	@Override
	public String getHttpEntity() {
		// Gson writes each instance field under its Java name and skips null ones, so no id key
		// appears until setId gets a value. The static serialVersionUID is never written.
		return new Gson().toJson(this);
	}
	public String getId() {
		return id;
	}
	@Override
	public String getUrl() {
		return ApiUrls.BY_ID_URL;
	}
	public void setId(String id) {
		this.id = id;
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
