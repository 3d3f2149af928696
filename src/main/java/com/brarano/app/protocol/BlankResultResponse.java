/*
 * Response with no fields beyond BaseResponse, for replies that carry no payload.
 */
package com.brarano.app.protocol;

public class BlankResultResponse extends BaseResponse {
	
	private static final long serialVersionUID = -2162348920616682961L;

}
