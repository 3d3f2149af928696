/*
 * Wraps a single GameInfo that Gson reads from the reply's data key.
 */
package com.brarano.app.protocol;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.logic.videogame.model.GameInfo;

public class GameDataResponse extends BaseResponse {


	private static final long serialVersionUID = -936935996985453039L;

	/**
	 * The annotation fixes the JSON key, so renaming the Java field does not break parsing.
	 */
	@SerializedName("data")
	private GameInfo data;
	

	public GameInfo getData() {
		return data;
	}

	public void setData(GameInfo data) {
		this.data = data;
	}
}
