/*
 * POST with command id 106 that sends this object as JSON to ApiUrls.CALL_RECORD_UPLOAD_URL and
 * reads the reply into an EmptyResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

import java.io.Serializable;

public class VcrRequest extends BaseRequest implements Serializable{

	private static final long serialVersionUID = -5386790210888419422L;
	/**
	 * The only payload field; it is serialized under the key "vcr_01" and left out of the body
	 * while null.
	 */
	private String vcr_01;

	public VcrRequest(){
		setCommandId(106);    
	}

	@Override
	public String getUrl() {
		return ApiUrls.CALL_RECORD_UPLOAD_URL;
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
		Gson gson = new Gson();
		return gson.toJson(this); 
	}

	@Override
	public Object dePackage(String str) {
		Gson gson = new Gson();
		// Only the BaseResponse fields are read back; Gson ignores any other keys in the reply.
		EmptyResponse response = gson.fromJson(str, EmptyResponse.class);
		return response;
	}

	public String getVcr_01() {
		return vcr_01;
	}

	public void setVcr_01(String vcr_01) {
		this.vcr_01 = vcr_01;
	}


}
