/*
 * Wraps one CardCountInfo under the JSON key "data"; Gson fills it, and setData lets callers
 * replace it after parsing.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class DetailResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = -1471063953764221990L;
	private CardCountInfo data;

	public CardCountInfo getData() {
		return data;
	}

	public void setData(CardCountInfo data) {
		this.data = data;
	}
	
}
