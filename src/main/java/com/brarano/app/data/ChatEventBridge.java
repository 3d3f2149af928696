/*
 * Turns ChatMessageManager callbacks into ChatEvent objects posted on the default EventBus, each
 * kind marked by its type number. Most events carry no chat id or status. Only the load, unread,
 * received and single-message-changed callbacks attach messages or a count, and two callbacks post
 * nothing at all.
 */
package com.brarano.app.data;

import android.os.Message;
import android.util.SparseIntArray;

import com.brarano.app.data.event.ChatEvent;
import com.brarano.app.message.ChatMessageManager;
import com.brarano.app.message.UMessage;
import com.brarano.app.protocol.ClipChatUser;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatEventBridge extends ChatMessageManager {
	protected ChatEventBridge(String meId,SparseIntArray commandIds) {
		super(meId,commandIds);
	}
	
	/**
	 * Answers false for every message, whatever its content.
	 */
	@Override
	protected boolean asyncIsMessageCorrect(UMessage message)
	{
		return false;
	}

	@Override
	public void onMainThread(Message msg)
	{
	}

	/**
	 * Posts type 16 with no chat id or status, so subscribers learn only that some edit status
	 * changed.
	 */
	@Override
	protected void editStatusChanged(String chatId, int status)
	{
		ChatEvent event = new ChatEvent();
		event.type = 16;
		EventBus.getDefault().post(event);
	}

	/**
	 * The type field is not set here, and requestId, chatId and hasMore are dropped. Only the
	 * message list travels.
	 */
	@Override
	protected void loadChatMessage(int requestId, ArrayList<UMessage> messages, String chatId, boolean hasMore)
	{
		ChatEvent event = new ChatEvent();
		event.messages = messages;
		EventBus.getDefault().post(event);
	}

	/**
	 * As in loadChatMessage, only the count is carried and the type is not set.
	 */
	@Override
	protected void loadChatMessageCount(int requestId, String chatId, int count)
	{
		ChatEvent event = new ChatEvent();
		event.count = count;
		EventBus.getDefault().post(event);
	}

	/**
	 * Type 7 carries the unread messages, and hasMore is dropped.
	 */
	@Override
	protected void loadChatUnReadMessage(ArrayList<UMessage> messages, String chatId, boolean hasMore)
	{
		ChatEvent event = new ChatEvent();
		event.type = 7;
		event.messages = messages;
		EventBus.getDefault().post(event);
	}

	@Override
	protected void localMessageChanged(String chatId, int status, UMessage message)
	{
		// A send-more message posts one event for each sub-message and nothing when the array is
		// null or empty. Each type 4 event carries the changed message in messages.
		if (message.isSendMore()) {
			if ((message.getSendUMesssages() == null) || (message.getSendUMesssages().length <= 0)) {
				return;
			}
			for (int i = 0; i < message.getSendUMesssages().length; i++) {
				ChatEvent event = new ChatEvent();
				event.type = 4;
				UMessage sentMessage = message.getSendUMesssages()[i];
				event.messages = Collections.singletonList(sentMessage);
				EventBus.getDefault().post(event);
			}
		} else {
			ChatEvent event = new ChatEvent();
			event.type = 4;
			event.messages = Collections.singletonList(message);
			EventBus.getDefault().post(event);
		}
	}

	/**
	 * Posts a bare type 3 event; the count and the message are not passed on.
	 */
	@Override
	protected void newMessageList(String chatId, int count, UMessage message)
	{
		ChatEvent event = new ChatEvent();
		event.type = 3;
		EventBus.getDefault().post(event);
	}

	/**
	 * Type 1, without the total or added numbers.
	 */
	@Override
	protected void newMessageNumberAdded(int total, int added, UMessage message)
	{
		ChatEvent event = new ChatEvent();
		event.type = 1;
		EventBus.getDefault().post(event);
	}

	/**
	 * Type 2 with the received list; the count is dropped.
	 */
	@Override
	protected void newMessageReceived(int count, List<UMessage> messages)
	{
		ChatEvent event = new ChatEvent();
		event.type = 2;
		event.messages = messages;
		EventBus.getDefault().post(event);
	}

	/**
	 * Type 15, without the message that was read.
	 */
	@Override
	protected void otherMessageRead(UMessage message)
	{
		ChatEvent event = new ChatEvent();
		event.type = 15;
		EventBus.getDefault().post(event);
	}

	/**
	 * No event is posted for list changes.
	 */
	@Override
	protected void localMessageListChanged(String chatId, int status, UMessage message)
	{
	}

	/**
	 * Posts type 6 once per sub-message, or once for a plain message. The percent, resource id and
	 * path are not carried, so subscribers get only the type.
	 */
	@Override
	protected void resUploadPercentChanged(int percent, String resId, String path, UMessage message)
	{
		if (message.isSendMore()) {
			if ((message.getSendUMesssages() == null) || (message.getSendUMesssages().length <= 0)) {
				return;
			}
			for (int i = 0; i < message.getSendUMesssages().length; i++) {
				ChatEvent event = new ChatEvent();
				event.type = 6;
				UMessage sentMessage = message.getSendUMesssages()[i];
				if (message != null) {
					ClipChatUser.umember2ClipChatUser(message.getSendUMesssages()[i].getReceiver());
				}
				EventBus.getDefault().post(event);
			}
		} else {
			ChatEvent event = new ChatEvent();
			event.type = 6;
			if (message != null) {
				ClipChatUser.umember2ClipChatUser(message.getReceiver());
			}
			EventBus.getDefault().post(event);
		}
	}

	/**
	 * No event is posted for private video status.
	 */
	@Override
	protected void privateVideoStatus(String chatId, int status, UMessage message)
	{
	}

	/**
	 * Posts type 5 once per sub-message, or once for a plain message, with no payload. A null or
	 * empty sub-message array posts nothing.
	 */
	@Override
	protected void sendOverMessageChanged(String chatId, int status, UMessage message)
	{
		if (message.isSendMore()) {
			if ((message.getSendUMesssages() == null) || (message.getSendUMesssages().length <= 0)) {
				return;
			}
			for (int i = 0; i < message.getSendUMesssages().length; i++) {
				ChatEvent event = new ChatEvent();
				event.type = 5;
				UMessage sentMessage = message.getSendUMesssages()[i];
				EventBus.getDefault().post(event);
			}
		} else {
			ChatEvent event = new ChatEvent();
			event.type = 5;
			EventBus.getDefault().post(event);
		}
	}
}
