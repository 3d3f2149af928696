package com.brarano.app.data.event;

import com.brarano.app.message.UMessage;

import java.util.List;

/**
 * EventBus event of a chat: what changed (type), the messages concerned and a message count.
 */
public class ChatEvent {
    public int type;
    public int count;
    public List<UMessage> messages;
}
