/*
 * Holds ReviewRecord entries; hasMore returns true only when more is exactly "1", and false
 * otherwise, including for null.
 */
package com.brarano.app.protocol;

import com.brarano.app.logic.videogame.model.ReviewRecord;

public class GetTopicDetailResponse extends BaseResponse
{
	private ReviewRecord[] data;
	private String more;

	public GetTopicDetailResponse()
	{
	}

	public ReviewRecord[] getData()
	{
		return data;
	}

	public boolean hasMore()
	{
		return "1".equals(more);
	}
}
