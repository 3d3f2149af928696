/*
 * Reply wrapping a single AnchorProfile in data, which stays null when the reply has none.
 */
package com.brarano.app.protocol;

import com.brarano.app.logic.videogame.model.AnchorProfile;

public class GameDetailResponse2 extends BaseResponse {
	
	private static final long serialVersionUID = -1837255355997237570L;
	
	private AnchorProfile data;

	public AnchorProfile getData() {
		return data;
	}

	public void setData(AnchorProfile data) {
		this.data = data;
	}
	
	

}
