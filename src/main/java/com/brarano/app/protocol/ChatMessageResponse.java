package com.brarano.app.protocol;

/**
 * A websocket message as received: content holds its whole JSON text (null when the socket
 * failed).
 */
public class ChatMessageResponse extends BaseResponse {

	private static final long serialVersionUID = 4412708134862297735L;

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
