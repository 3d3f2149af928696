/*
 * Decoded page of VideoItem entries with a total count and a string flag telling whether more
 * pages follow.
 */
package com.brarano.app.net.message;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.protocol.BaseResponse;
import com.brarano.app.util.StringUtils;

import java.util.List;

public class PagedListResponse extends BaseResponse{
	
	private static final long serialVersionUID = -5266359671379637772L;

	@SerializedName("more")
	private String more;
	@SerializedName("totalCount")
	private int totalCount;
	@SerializedName("data")
	private List<VideoItem> data;
	
	public List<VideoItem> getData() {
		return data;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public boolean hasMore(){

		// Only the exact string "1" counts as more pages; "0", "true" or "" all give false.
		if (!StringUtils.isEmpty(more) && more.equals("1")) {
			return true;
		} else {
			return false;
		}
	}
}
