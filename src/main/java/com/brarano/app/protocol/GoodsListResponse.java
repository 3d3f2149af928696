/*
 * Response whose data is an array of ClipChatUser entries; the setter lets callers replace the
 * array after parsing.
 */
package com.brarano.app.protocol;

public class GoodsListResponse extends BaseResponse {
	private static final long serialVersionUID = -3926748867702745234L;

	private ClipChatUser[] data;

	public ClipChatUser[] getData() {
		return this.data;
	}

	public void setData(ClipChatUser[] data) {
		this.data = data;
	}
}
