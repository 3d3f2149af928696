/*
 * Reply holding an array of AnchorProfile plus a more string, both passed through unchanged;
 * either stays null when absent from the JSON.
 */
package com.brarano.app.protocol;

import com.brarano.app.logic.videogame.model.AnchorProfile;

public class GameListResponse2 extends BaseResponse {
	
	private static final long serialVersionUID = -3296640446897313781L;
	
	private AnchorProfile[] data;
	private String more;
	public AnchorProfile[] getData() {
		return data;
	}
	public String getMore() {
		return more;
	}
	public void setData(AnchorProfile[] data) {
		this.data = data;
	}
	public void setMore(String more) {
		this.more = more;
	}

}
