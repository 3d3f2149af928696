/*
 * Adds nothing to BaseResponse except its own serialVersionUID.
 */
package com.brarano.app.protocol;

public class PlainResponse extends BaseResponse{
	private static final long serialVersionUID = 1765459779735614612L;
}
