package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

/**
 * Reply to ChannelCodeRequest. Gson fills the channels array from the JSON field of the same name
 * and leaves it null when that field is absent.
 */
public class ChannelListResponse extends BaseResponse  {
	private static final long serialVersionUID = -4945962950960130205L;
	private PayChannel channels[];

	public PayChannel[] getChannels() {
		return channels;
	}

	public void setChannels(PayChannel [] channels) {
		this.channels = channels;
	}
	
}
