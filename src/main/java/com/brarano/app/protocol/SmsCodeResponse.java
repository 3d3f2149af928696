package com.brarano.app.protocol;

/**
 * Reply of a verification code check: the uid of the account of that phone number.
 */
public class SmsCodeResponse extends BaseResponse {

	private static final long serialVersionUID = 8026218417337560734L;

	private String uId;

	public String getuId() {
		return uId;
	}
}
