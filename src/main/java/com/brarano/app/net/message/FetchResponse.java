/*
 * Reply type for the fetch request, adding no fields to BaseResponse.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class FetchResponse extends BaseResponse {

	private static final long serialVersionUID = -7534359399814219713L;

}
