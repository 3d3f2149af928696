/*
 * Reply type for feedback requests; it adds no fields to BaseResponse.
 */
package com.brarano.app.protocol;

public class FeedbackResponse extends BaseResponse
{

	private static final long serialVersionUID = -7242592517303255583L;

	public FeedbackResponse()
	{

	}

}
