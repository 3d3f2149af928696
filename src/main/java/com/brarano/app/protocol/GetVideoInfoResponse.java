/*
 * Reply type for video info; it adds no fields to BaseResponse.
 */
package com.brarano.app.protocol;

public class GetVideoInfoResponse extends BaseResponse
{
	private static final long serialVersionUID = -3296640446897313781L;

	public GetVideoInfoResponse()
	{
	}

}
