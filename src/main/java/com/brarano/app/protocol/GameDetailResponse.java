/*
 * GameDetailResponse is the reply model of VideoDetailRequest2. It has no setter, so only Gson
 * fills data with one VideoItem.
 */
package com.brarano.app.protocol;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.logic.videogame.model.VideoItem;

public class GameDetailResponse extends BaseResponse {


	private static final long serialVersionUID = 5828991918483078638L;

	@SerializedName("data")
	private VideoItem data;
	

	public VideoItem getData() {
		return data;
	}
}
