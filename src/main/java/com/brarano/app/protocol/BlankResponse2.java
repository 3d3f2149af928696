/*
 * Response with no fields beyond BaseResponse, for replies that carry no payload.
 */
package com.brarano.app.protocol;

public class BlankResponse2 extends BaseResponse {
	
	private static final long serialVersionUID = 8028479417887583482L;

}
