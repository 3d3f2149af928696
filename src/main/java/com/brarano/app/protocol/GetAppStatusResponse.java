package com.brarano.app.protocol;

/**
 * Reply of the app status request: carries only BaseResponse's status fields.
 */
public class GetAppStatusResponse extends BaseResponse {

	private static final long serialVersionUID = -3296745417542090371L;

}
