/*
 * Adds nothing to BaseResponse except its own serialVersionUID.
 */
package com.brarano.app.protocol;

public class StatusResponse extends BaseResponse{

	private static final long serialVersionUID = 4128405676776665606L;
	
}
