/*
 * Posts a phone number, code and reason as JSON and parses the reply into a SendSmsCodeResponse,
 * which adds no fields to BaseResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.log.ULog;

/**
 *	获取验证码 
 */
public class SendSmsCodeRequest extends BaseRequest {
	
	private static final long serialVersionUID = 5980065602217715018L;
	
	private String phoneNumber;
	/**
	 * Sent under the JSON key "code", the same key that ResetPasswordRequest and LoginRequest3 use
	 * for their country code.
	 */
	private String code;
	private String reason;
	
	public SendSmsCodeRequest(){
		super();
		setCommandId(7);
	}

	
	@Override
	public Object dePackage(String result) {
		// Writes the raw reply text to the log before parsing, so it is logged even when parsing
		// fails.
		ULog.logLine("Rowan:"+result);
		return new Gson().fromJson(result, SendSmsCodeResponse.class);
	}


	public String getCode() {
		return code;
	}

	@Override
	public String getContentType() {
		return null;
	}
	
	@Override
	public String getHttpEntity() {
		// Plain Gson omits null fields, so an unset reason is absent from the body.
		return new Gson().toJson(this);
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}
	
	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getReason() {
		return reason;
	}
	
	
	@Override
	public String getUrl() {
		return ApiUrls.URL_SEND_SMS_CODE;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @param phoneNumber the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
	
	

}
