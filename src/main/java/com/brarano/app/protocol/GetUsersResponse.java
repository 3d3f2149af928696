/*
 * Reply type for multi-user lookups; it declares no fields beyond BaseResponse.
 */
package com.brarano.app.protocol;

public class GetUsersResponse extends BaseResponse
{

	private static final long serialVersionUID = -1090533974524156981L;

	public GetUsersResponse()
	{
	}

}
