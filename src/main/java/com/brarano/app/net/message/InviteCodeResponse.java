package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

/**
 * Reply of a redeemed invite code: carries only BaseResponse's status fields.
 */
public class InviteCodeResponse extends BaseResponse {

	private static final long serialVersionUID = 4093217745816301529L;

}
