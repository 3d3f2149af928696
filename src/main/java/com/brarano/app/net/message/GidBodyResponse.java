/*
 * Reply type for the gid body request, adding no fields to BaseResponse.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class GidBodyResponse extends BaseResponse {

	private static final long serialVersionUID = 4280033233923847738L;

}
