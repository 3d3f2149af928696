/*
 * Reply type for saving tags; it adds no fields to BaseResponse.
 */
package com.brarano.app.protocol;

public class SetTagsResponse extends BaseResponse
{
	private static final long serialVersionUID = 4980477113201661439L;

	public SetTagsResponse()
	{
	}

}
