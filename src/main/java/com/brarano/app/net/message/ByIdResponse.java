/*
 * Reply type for the by-id request, adding no fields to BaseResponse.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class ByIdResponse extends BaseResponse{

	private static final long serialVersionUID = -2946286999240102526L;
	
}
