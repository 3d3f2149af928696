/*
 * Adds nothing to BaseResponse except its own serialVersionUID.
 */
package com.brarano.app.protocol;

public class NoticeResponse extends BaseResponse{
	private static final long serialVersionUID = 1433070508619070881L;
	
}
