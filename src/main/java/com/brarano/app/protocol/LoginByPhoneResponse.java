/*
 * Reply type for phone login; it declares no fields beyond BaseResponse.
 */
package com.brarano.app.protocol;

public class LoginByPhoneResponse extends BaseResponse
{
	private static final long serialVersionUID = 6236152890466186627L;

	public LoginByPhoneResponse()
	{
	}

}
