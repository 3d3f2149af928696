/*
 * Reply wrapping one SignUpData in data; ResetPasswordRequest parses its reply into this.
 */
package com.brarano.app.protocol;

public class UserDataResponse extends BaseResponse {
	
	private static final long serialVersionUID = 7496634938939672623L;
	
	private SignUpData data;

	public SignUpData getData() {
		return data;
	}

	public void setData(SignUpData data) {
		this.data = data;
	}

	
	

}
