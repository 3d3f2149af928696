/*
 * Response type with no fields beyond BaseResponse; it also declares Serializable directly.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class NoticeResponse extends BaseResponse implements Serializable {
	private static final long serialVersionUID = -9131446548921449284L;

	
}
