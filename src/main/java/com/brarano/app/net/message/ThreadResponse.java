package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

/**
 * Reply of a thread request: carries only BaseResponse's status fields.
 */
public class ThreadResponse extends BaseResponse {

	private static final long serialVersionUID = 6215374990356843367L;

}
