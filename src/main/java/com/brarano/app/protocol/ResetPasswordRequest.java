/*
 * Posts a password reset with a new password, phone number, country code, verify code and reason
 * as JSON, and parses the reply as a UserDataResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brarano.app.log.ApiUrls;

public class ResetPasswordRequest extends BaseRequest {

	private static final long serialVersionUID = -5986437227332041220L;
	
	
	private String password;
	private String reason;
	private String phoneNumber;
	/**
	 * Gson writes this field under the key "code" rather than its Java name.
	 */
	@SerializedName("code")
	private String countryCode;
	/**
	 * Sent as "pinCode"; the getter and setter keep the Java name verifyCode.
	 */
	@SerializedName("pinCode")
	private String verifyCode;
	
	
	public ResetPasswordRequest() {
		super();
		setCommandId(9);
	}

	@Override
	public Object dePackage(String result) {
		return new Gson().fromJson(result, UserDataResponse.class);
	}


	public String getCountryCode() {
		return countryCode;
	}

	@Override
	public String getHttpEntity() {
		// Unlike LoginRequest3, the body comes straight from the fields, so the SerializedName
		// marks here do rename the keys; null fields are left out.
		return new Gson().toJson(this);
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

	public String getPassword() {
		return password;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	
	public String getReason() {
		return reason;
	}

	@Override
	public String getUrl() {
		return ApiUrls.URL_RESET_PASSWORD;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	@Override
	public String getContentType() {
		return null;
	}

	public void setCountryCode(String code) {
		this.countryCode = code;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	
	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
	
	
	

}
