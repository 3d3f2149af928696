/*
 * Logs in by phone with a PUT under command id 41. phoneNumber, password, verifyCode and
 * countryCode are set independently, and getHttpEntity serializes them with Gson as the body sent
 * to ApiUrls.LOGIN_BY_PHONE_URL. The reply parses into LoginByPhoneResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class LoginByPhoneRequest extends BaseRequest
{

	private static final long serialVersionUID = 5682291803060613499L;
	private String phoneNumber;
	private String password;
	private String verifyCode;
	private String countryCode;

	public LoginByPhoneRequest()
	{
		setCommandId(41);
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
		LoginByPhoneResponse response = gs.fromJson(json, LoginByPhoneResponse.class);
		return response;
	}

	public String getCountryCode()
	{
		return countryCode;
	}

	@Override
	public String getHttpEntity()
	{
		Gson gs = new Gson();
		// Nothing here checks which of password or verifyCode is present; default Gson drops
		// fields left null, so only the values actually set reach the body.
		return gs.toJson(this);
	}

	public String getPassword()
	{
		return password;
	}

	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	@Override
	public String getUrl()
	{
		return ApiUrls.LOGIN_BY_PHONE_URL;
	}

	@Override
	public int getMethod()
	{
		return HTTP_PUT;
	}

	public String getVerifyCode()
	{
		return verifyCode;
	}

	public void setCountryCode(String countryCode)
	{
		this.countryCode = countryCode;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}

	public void setVerifyCode(String verifyCode)
	{
		this.verifyCode = verifyCode;
	}

}
