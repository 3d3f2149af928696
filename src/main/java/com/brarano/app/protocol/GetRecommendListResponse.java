/*
 * Holds the recommend-list reply: Gson fills data with AnchorProfile entries from "data", null
 * when the key is missing.
 */
package com.brarano.app.protocol;

import com.brarano.app.logic.videogame.model.AnchorProfile;

public class GetRecommendListResponse extends BaseResponse
{
	private static final long serialVersionUID = -3296640446897313781L;
	private AnchorProfile[] data;

	public GetRecommendListResponse()
	{
	}

	public AnchorProfile[] getData()
	{
		return data;
	}

}
