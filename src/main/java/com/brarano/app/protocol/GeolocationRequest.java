/*
 * GET request to a fixed geolocation endpoint whose reply is parsed into a LocationResponse. It
 * adds no fields of its own, so its JSON entity holds only the BaseRequest fields that Gson
 * serializes.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;

public class GeolocationRequest extends BaseRequest {
	
	private static final long serialVersionUID = 5283090402365173907L;

	
	public GeolocationRequest() {
		super();
		setCommandId(196);
	}

	@Override
	public Object dePackage(String result) {
		return new Gson().fromJson(result, LocationResponse.class);
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public String getHttpEntity() {
		return new Gson().toJson(this);
	}

	@Override
	public int getMethod() {
		return HTTP_GET;
	}

	@Override
	public String getUrl() {
		return "https://functions.example/geolocation";
	}
	
	

}
