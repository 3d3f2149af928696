/*
 * Has public fields only; their names become JSON keys when ReportUserRequest serializes its msgs
 * array.
 */
package com.brarano.app.net.message;

//聊天消息信息(投诉扩展字段)
public class ChatMessage {
	public int msg_type;
	public String msgid;
	public String uucid;
	public String senderid;
	public String receiverid;
	public String content;
	public String url;
	public String thumburl;
}
