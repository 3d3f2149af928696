/*
 * Adapts the shared game chat base to one-to-one chats, where sessions are keyed by the other
 * user's id and outgoing messages get their receiver filled in from the current session. It
 * accepts a message only when both ends carry a real user id. It maps message types 2, 3 and 4 to
 * their own resource codes and fetches a partner's profile when a session changes and none is
 * cached. It forwards video status updates to the receiver listener and leaves the list, unread,
 * count and read callbacks empty.
 */
package com.brarano.app.logic.videogame;

import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.message.UMessage;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;

public class PrivateChatManager extends AbstractGameChat {

    private static PrivateChatManager instance;

    private PrivateChatManager() {
        super("2", null);
    }

    /**
     * Lazily created: the unlocked check returns an existing instance without locking, and the
     * locked re-check keeps two threads from each creating one.
     */
    public static PrivateChatManager getSingleton() {
        if (instance != null) {
            return instance;
        }
        synchronized (PrivateChatManager.class) {
            if (instance == null) {
                instance = new PrivateChatManager();
            }
        }
        return instance;
    }

    /**
     * Records a call the user cancelled in the chat with the host.
     */
    public void recordCall(AnchorProfile host) {
        if (host != null) {
            cancelCall(host);
        }
    }

    /**
     * Keeps a matched user in the chat list (a call record in the chat with the user), so the
     * user can be written to after the match.
     */
    public void setAnchorUser(AnchorProfile anchor) {
        if (anchor != null && !StringUtils.isEmpty(anchor.getUId())) {
            sendMissCallMessage(anchor);
        }
    }

    @Override
    public String getSessionKey(ChatSession session) {
        // One session per partner user id, so every chat with the same user resolves to the same
        // key.
        return session.getUserId();
    }

    @Override
    protected void newMessageList(String UserId, int size, UMessage msg) {

    }

    @Override
    protected int asyncGetMessageResType(UMessage msg) {
        switch (msg.getMsgType()) {
            case 2:
                return 103;
            case 3:
                return 203;
            case 4:
                return 303;
            default:
                return super.asyncGetMessageResType(msg);
        }
    }

    @Override
    protected int asyncGetMessageVideoThumbResType() {
        return 107;
    }

    @Override
    protected boolean asyncIsMessageCorrect(UMessage msg) {
        // Sender and receiver both need a non-empty id other than "0"; for example, a receiver id
        // of "0" or an empty sender id rejects the message.
        return msg != null &&
                msg.getReceiver() != null &&
                msg.getSender() != null  &&
                msg.getReceiver().userId != null &&
                msg.getReceiver().userId.length() != 0 &&
                !"0".equals(msg.getReceiver().userId)&&
                msg.getSender().userId != null &&
                msg.getSender().userId.length() != 0 &&
                !"0".equals(msg.getSender().userId);
    }

    @Override
    protected void onSessionChanged(ChatSession session) {
        // The profile is refreshed only when none is cached, so switching back to a known user
        // makes no request.
        if (UserProfileManager.getSingleton().getCachedProfile(session.getUserId()) == null) {
            UserProfileManager.getSingleton().refreshProfile(session.getUserId());
        }
    }

    @Override
    protected void loadChatMessage(int result, ArrayList<UMessage> list, String mid, boolean remote) {

    }

    @Override
    protected void loadChatUnReadMessage(ArrayList<UMessage> list, String mid, boolean remote) {

    }

    @Override
    protected void loadChatMessageCount(int result, String count, int page) {

    }

    @Override
    protected void otherMessageRead(UMessage msg) {

    }

    @Override
    protected void privateVideoStatus(String id, int state, UMessage msg) {
        // The id and state are not used; the message reaches the listener only when one is set.
        if (receiverListener == null) {
            return;
        }
        receiverListener.onMessageAccepted(msg);
    }

    @Override
    protected void sendOverMessageChanged(String userId, int sendState, UMessage msg) {

    }

    @Override
    protected void setMessageReceiver(UMessage msg) {
        // Without an open session there is nothing to copy from, so the receiver is left as it is.
        if (session == null) {
            return;
        }
        UMessage.User receiver = msg.getReceiver();
        // Only a receiver with no id is filled from the session; a receiver that already names a
        // user keeps its avatar, nickname and id.
        if (receiver.userId == null) {
            receiver.avatarId = session.getPhotoId();
            receiver.nickname = session.getName();
            receiver.userId = "" + session.getUserId();
        }
    }
}
