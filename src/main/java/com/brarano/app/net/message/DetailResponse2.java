/*
 * Reply holding call data and error data; FidRequest decodes its replies into this type.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class DetailResponse2 extends BaseResponse {
	private static final long serialVersionUID = 1463639295347743608L;

	private CallProtocol.CallData data;
	private CallProtocol.CallErrorData errdata;

	public CallProtocol.CallData getData() {
		// fill in the call flags before handing the data out
		if (null != data) {
			if (null == data.getIsDirectCall()) {
				data.setIsDirectCall("0");
			}
			data.setMatchTruthCall("1");
		}
		return data;
	}

	public CallProtocol.CallErrorData getErrdata() {
		return errdata;
	}

}
