package com.brarano.app.protocol;

/**
 * Reply of the user-by-name look-up: carries only BaseResponse's status fields.
 */
public class GetUserByNameResponse extends BaseResponse {

	private static final long serialVersionUID = 2749175316600429561L;

}
