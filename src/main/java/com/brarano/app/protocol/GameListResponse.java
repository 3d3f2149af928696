/*
 * Paged list reply decoded by GroupListRequest: a VideoItem array under data, an overall
 * totalCount, and more kept as the raw string.
 */
package com.brarano.app.protocol;

import com.brarano.app.logic.videogame.model.VideoItem;

public class GameListResponse extends BaseResponse {
	private static final long	serialVersionUID	= -3296640446897313781L;

	private int totalCount;
	private String more;
	private VideoItem[]	data;

	public VideoItem[] getData() {
		return data;
	}
	
	public String getMore() {
		return more;
	}
	
	public int getTotalCount() {
		return totalCount;
	}

}
