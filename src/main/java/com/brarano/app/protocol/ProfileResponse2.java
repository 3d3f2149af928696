/*
 * Reply wrapping one GeoSetting in data, as parsed for UserInfoRequest4.
 */
package com.brarano.app.protocol;

public class ProfileResponse2 extends BaseResponse {
	
	private static final long serialVersionUID = 255698892709998950L;
	
	private GeoSetting data;

	public GeoSetting getData() {
		return data;
	}

	public void setData(GeoSetting data) {
		this.data = data;
	}
	
	

}
