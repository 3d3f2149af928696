/*
 * Reply whose data field carries one AuthInfo; CommentRequest decodes its replies into this type.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class AuthResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 221569298687705273L;

	private AuthInfo data;

	public AuthInfo getData() {
		return data;
	}

	public void setData(AuthInfo data) {
		this.data = data;
	}
	
}
