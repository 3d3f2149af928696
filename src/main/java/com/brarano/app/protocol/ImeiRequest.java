/*
 * GET request carrying the device key, answered with a DeviceInfoResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.util.DeviceInfo;

public class ImeiRequest extends BaseRequest {

	private static final long serialVersionUID = 3925113999807914414L;

	/**
	 * Read once from DeviceInfo when the request object is built; setImei can replace it before
	 * the request is sent.
	 */
	private String imei = DeviceInfo.getDeviceKey();

	public ImeiRequest() {
		super();
		setCommandId(28);
	}

	@Override
	public Object dePackage(String result) {
		return new Gson().fromJson(result, DeviceInfoResponse.class);
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public String getHttpEntity() {
		// The body is the JSON of this object, so imei goes out under that field name.
		return new Gson().toJson(this);
	}

	public String getImei() {
		return imei;
	}

	@Override
	public int getMethod() {
		return HTTP_GET;
	}

	@Override
	public String getUrl() {
		return ApiUrls.URL_DEVICE_INFO;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}
