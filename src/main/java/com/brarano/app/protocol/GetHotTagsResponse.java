/*
 * Holds the hot-tags reply: Gson fills data with GiftInfo entries from the "data" key, leaving it
 * null if absent.
 */
package com.brarano.app.protocol;

import com.brarano.app.logic.videogame.model.GiftInfo;

public class GetHotTagsResponse extends BaseResponse
{
	private static final long serialVersionUID = -3296640446897313781L;
	private GiftInfo[] data;

	public GetHotTagsResponse()
	{
	}

	public GiftInfo[] getData()
	{
		return data;
	}
}
