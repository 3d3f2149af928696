/*
 * Response type that adds no fields to BaseResponse.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class AckResponse extends BaseResponse {
	private static final long serialVersionUID = -7080830592326625875L;

}
