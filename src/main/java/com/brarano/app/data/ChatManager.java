package com.brarano.app.data;

/**
 * Holder of the paged chat-message event (model.PagedItem) under the name its listeners use.
 */
public class ChatManager {

    private ChatManager() {
    }

    public static class PagedItem extends com.brarano.app.model.PagedItem {
    }
}
