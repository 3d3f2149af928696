/*
 * Chat message request with command id 36. The message string already holds a JSON body, and
 * getHttpEntity sends it after rewriting its seq value to this request's seq. The reply is parsed
 * by Gson into ChatMessageResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;

import java.util.regex.Pattern;

public class ChatMessageRequest extends WebSocketRequest {

	public static long		   SEQ					= -1000;

	private static final long	serialVersionUID	= 3978192302151637042L;

	private String				message;
	private int					type;
	private String				messageEx;

	/**
	 * Transient, so Java serialization leaves channelId out, and so does Gson by default; it only
	 * travels inside the running process.
	 */
	private transient String	channelId			= null;
	public transient int		tag					= 0;

	public ChatMessageRequest() {
		super();

		setCommandId(36);
	}

	@Override
	public Object dePackage(String str) {
		return new Gson().fromJson(str, ChatMessageResponse.class);
	}

	public String getChannelId() {
		return channelId;
	}

	@Override
	public String getHttpEntity() {
		// replaces the seq value embedded in the message with this request's seq
		return Pattern.compile("\"seq\":-?\\d{3,}")
				.matcher(message).replaceAll("\"seq\":" + seq);
	}

	public String getMessage() {
		return message;
	}

	public String getMessageEx() {
		return messageEx;
	}

	public int getTag() {
		return tag;
	}

	public int getType() {
		return type;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessageEx(String messageEx) {
		this.messageEx = messageEx;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setType(int type) {
		this.type = type;
	}

}
