/*
 * Holds a page of typed-list results: Gson fills data with AnchorProfile entries and more with the
 * raw flag string, which getMore returns without interpretation.
 */
package com.brarano.app.protocol;

import com.brarano.app.logic.videogame.model.AnchorProfile;

public class GetTypedListResponse extends BaseResponse
{
	private String more;
	private static final long serialVersionUID = -3296640446897313781L;
	private AnchorProfile[] data;

	public GetTypedListResponse()
	{
	}

	public AnchorProfile[] getData()
	{
		return data;
	}

	public String getMore()
	{
		return more;
	}

	public void setData(AnchorProfile[] data)
	{
		this.data = data;
	}

	public void setMore(String more)
	{
		this.more = more;
	}

}
