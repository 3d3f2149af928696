package com.brarano.app.logic.videogame;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.brarano.app.core.MeowApp;
import com.brarano.app.message.UMessage;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of chat sessions (one per user or group), newest first, kept in the local table of
 * VideoGameStore. Changes are told to the one listener (the message list) on the main thread, and
 * broadcast to the main tabs' unread badge.
 */
public class ChatListManager {

    private static ChatListManager instance = new ChatListManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ArrayList<ChatSession> items;

    private ChatListListener listener;

    private ChatListManager() {
    }

    public static ChatListManager getInstance() {
        return instance;
    }

    public interface ChatListListener {
        void onListChanged();
    }

    public void setListener(ChatListListener listener) {
        this.listener = listener;
    }

    /**
     * The sessions, loaded from the local table on first use; while no one is signed in there is no
     * table, and the empty list is not kept.
     */
    public synchronized List<ChatSession> getItems() {
        if (items == null) {
            VideoGameStore.sync();
            ArrayList<ChatSession> stored = VideoGameStore.getRecentList();
            ArrayList<ChatSession> list = stored != null ? stored : new ArrayList<ChatSession>();
            String uid = MeowApp.getInstance().getLoginUid();
            if (StringUtils.isEmpty(uid) || "0".equals(uid)) {
                return list;
            }
            items = list;
        }
        return items;
    }

    public synchronized ChatSession getItemByUid(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return null;
        }
        for (ChatSession session : getItems()) {
            if (!session.isGroup() && uid.equals(session.getUserId())) {
                return session;
            }
        }
        return null;
    }

    public synchronized ChatSession getItemByGid(String gid) {
        if (StringUtils.isEmpty(gid)) {
            return null;
        }
        for (ChatSession session : getItems()) {
            if (session.isGroup() && gid.equals(session.getGroupId())) {
                return session;
            }
        }
        return null;
    }

    public synchronized int getUnreadCount() {
        int count = 0;
        for (ChatSession session : getItems()) {
            count += Math.max(0, session.getUnreadNumber());
        }
        return count;
    }

    public void clearUnread(ChatSession chat) {
        if (chat == null) {
            return;
        }
        synchronized (this) {
            ChatSession session = find(chat);
            if (session == null || session.getUnreadNumber() == 0) {
                return;
            }
            session.setUnreadNumber(0);
            VideoGameStore.insertNew(session);
        }
        notifyChanged();
    }

    public void removeItem(ChatSession chat) {
        if (chat == null) {
            return;
        }
        synchronized (this) {
            ChatSession session = find(chat);
            if (session == null) {
                return;
            }
            getItems().remove(session);
            if (session.isGroup()) {
                VideoGameStore.deleteGiftById(session.getGroupId());
            } else {
                VideoGameStore.deleteById(session.getUserId());
            }
        }
        notifyChanged();
    }

    /**
     * Puts the session of ownerId (the other user) at the top with the message as its last one
     * and the given unread count; it is created from the message's users when there is none.
     */
    public void updateFromMessage(String ownerId, UMessage msg, int unread, boolean dispatchToDb) {
        if (StringUtils.isEmpty(ownerId) || msg == null) {
            return;
        }
        synchronized (this) {
            ChatSession session = getItemByUid(ownerId);
            boolean isNew = session == null;
            if (isNew) {
                session = new ChatSession();
                session.setUserId(ownerId);
            }
            UMessage.User other = msg.isMySendedMessage() ? msg.getReceiver() : msg.getSender();
            if (other != null && ownerId.equals(other.userId)) {
                if (!StringUtils.isEmpty(other.nickname)) {
                    session.setName(other.nickname);
                }
                if (!StringUtils.isEmpty(other.avatarId)) {
                    session.setPhotoId(other.avatarId);
                }
                if (!StringUtils.isEmpty(other.countryName)) {
                    session.setCountryName(other.countryName);
                }
            }
            session.setLastChatText(msg.getContent() != null ? msg.getContent() : "");
            session.setLastMsgType((byte) msg.getType());
            session.setMsgState(msg.getStatus());
            String time = msg.getMsgTime();
            session.setDate(time != null && time.matches("\\d+") ? time : "" + System.currentTimeMillis());
            session.setUnreadNumber(Math.max(0, unread));

            List<ChatSession> list = getItems();
            list.remove(session);
            list.add(0, session);

            if (dispatchToDb) {
                if (!VideoGameStore.insertNew(session)) {
                    VideoGameStore.save(session);
                }
            }
        }
        notifyChanged();
    }

    /**
     * Forgets the sessions (on logout); the next getItems reads the table of the next user.
     */
    public synchronized void clear() {
        items = null;
        notifyChanged();
    }

    private ChatSession find(ChatSession chat) {
        if (chat.isGroup()) {
            return getItemByGid(chat.getGroupId());
        }
        return getItemByUid(chat.getUserId());
    }

    private void notifyChanged() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onListChanged();
                }
                // the main tabs refresh their unread badge on this broadcast
                Context context = MeowApp.getAppContext();
                if (context != null) {
                    context.sendBroadcast(new Intent("com.brarano.receiver.action.update_num").setPackage(context.getPackageName()));
                }
            }
        });
    }
}
