/*
 * Reply that holds a CallStatistics object under "data" plus a long timeZone0th value.
 */
package com.brarano.app.net.message;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.logic.videogame.model.CallStatistics;
import com.brarano.app.protocol.BaseResponse;

public class ZoneDataResponse extends BaseResponse{

	private static final long serialVersionUID = -21918319703099245L;

	/**
	 * Has no setter; Gson fills it from the key "timeZone0th", and it stays 0 when the key is
	 * absent.
	 */
	private long timeZone0th;

	@SerializedName("data")
	private CallStatistics data;

	public CallStatistics getData() {
		return data;
	}

	public long getTimeZone0th() {
		return timeZone0th;
	}

	public void setData(CallStatistics data) {
		this.data = data;
	}
}
