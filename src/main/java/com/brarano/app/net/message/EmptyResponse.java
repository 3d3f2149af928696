/*
 * Adds no fields to BaseResponse; VcrRequest parses its reply into it, so only the base fields are
 * read.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class EmptyResponse extends BaseResponse implements Serializable{
	private static final long serialVersionUID = -721390193556893283L;
}
