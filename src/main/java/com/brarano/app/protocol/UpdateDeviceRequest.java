/*
 * Reports device details with a POST under command id 27: refresh token, push id and type, uid,
 * device id and token, and a DevicePosition. Each setter fills one field, and getHttpEntity
 * serializes the whole object with Gson as the body for ApiUrls.UPDATE_DEVICE_URL. The reply
 * parses into UpdateDeviceResponse, which carries interval and matchSwitch back.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class UpdateDeviceRequest extends BaseRequest
{

	private static final long serialVersionUID = 4858848164571152806L;
	private String refreshToken;
	private String pushId;
	private String pushType;
	private String uid;
	private String deviceId;
	private String deviceToken;
	/**
	 * Serialized as a nested JSON object; if left null, default Gson omits it from the body, as it
	 * does the other unset string fields.
	 */
	private DevicePosition position;
	public UpdateDeviceRequest()
	{
		setCommandId(27);
	}

	@Override
	public String getContentType()
	{
		return null;
	}

	@Override
	public Object dePackage(String json)
	{
		Gson gs = new Gson();
		UpdateDeviceResponse response = gs.fromJson(json, UpdateDeviceResponse.class);
		return response;
	}

	public String getDeviceId()
	{
		return deviceId;
	}

	public String getDeviceToken()
	{
		return deviceToken;
	}

	@Override
	public String getHttpEntity()
	{
		Gson gs = new Gson();
		return gs.toJson(this);
	}

	public DevicePosition getPosition()
	{
		return position;
	}

	public String getPushId()
	{
		return pushId;
	}

	public String getPushType()
	{
		return pushType;
	}

	public String getRefreshToken()
	{
		return refreshToken;
	}

	public String getUid()
	{
		return uid;
	}

	@Override
	public String getUrl()
	{
		return ApiUrls.UPDATE_DEVICE_URL;
	}

	@Override
	public int getMethod()
	{
		return HTTP_POST;
	}

	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}

	public void setDeviceToken(String deviceToken)
	{
		this.deviceToken = deviceToken;
	}

	public void setPosition(DevicePosition position)
	{
		this.position = position;
	}

	public void setPushId(String pushId)
	{
		this.pushId = pushId;
	}

	public void setPushType(String pushType)
	{
		this.pushType = pushType;
	}

	public void setRefreshToken(String refreshToken)
	{
		this.refreshToken = refreshToken;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

}
