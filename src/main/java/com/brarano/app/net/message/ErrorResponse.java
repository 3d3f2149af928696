/*
 * Reply type that GroupInfoRequest.dePackage parses into; besides the base fields it exposes
 * errdata, read from the JSON key "errdata".
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class ErrorResponse extends BaseResponse{

	private static final long serialVersionUID = -388117015093691784L;
	

	private CallProtocol.CallErrorData errdata;
 
	public CallProtocol.CallErrorData getErrdata() {
		return errdata;
	}

	public void setErrdata(CallProtocol.CallErrorData errdata) {
		this.errdata = errdata;
	}
}
