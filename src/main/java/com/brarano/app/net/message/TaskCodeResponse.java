package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

/**
 * Reply of a submitted task code: carries only BaseResponse's status fields.
 */
public class TaskCodeResponse extends BaseResponse {

	private static final long serialVersionUID = -1672309153584911822L;

}
