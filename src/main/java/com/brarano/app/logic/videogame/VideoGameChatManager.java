/*
 * Runs the video-game chat session on channel "7", built on ChatEventBridge's async and
 * main-thread message handling. switchOwner sets the session owner and queues a sync.
 * sendOwnerSync sends a control request tagged -99999 that carries the owner id as "crid". Its
 * reply comes back through coreHandlerObserver_responceArrived into onLoginResponse, which either
 * forwards a reply that has extra params to the main thread as 1001 or sends the sync again, for
 * up to five retries. The send methods build a UMessage from the logged-in user to curOwnerId and
 * queue it on the async thread as message 30. Incoming events go to the optional MessageListener,
 * and main-thread message 36 hands call state to VideoGameCallManager.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.util.SparseIntArray;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.ChatEventBridge;
import com.brarano.app.message.ChatConnectionManager;
import com.brarano.app.message.RawMessage;
import com.brarano.app.message.UMessage;
import com.brarano.app.message.UMessage.Media;
import com.brarano.app.message.UMessage.TextContent;
import com.brarano.app.message.UMessage.User;
import com.brarano.app.net.message.TruthGameState;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.util.StringUtils;

import java.util.HashMap;
import java.util.List;

public class VideoGameChatManager extends ChatEventBridge {

    /**
     * Created once in getSingleton. Every caller gets this same instance.
     */
    private static VideoGameChatManager singleton;

    /**
     * Optional receiver of list, animation and state events. Every callback checks it for null
     * before use.
     */
    private MessageListener listener;
    /**
     * Counts owner-sync resends after unsuccessful replies. A successful reply does not reset it;
     * only reaching the limit in onLoginResponse does.
     */
    private int retryCount = 0;


    public static VideoGameChatManager getSingleton() {
        if (singleton != null) {
            return singleton;
        }

        synchronized (VideoGameChatManager.class) {
            if (singleton == null) {
                // Bound to channel id "7" with no sequence array.
                singleton = new VideoGameChatManager("7", null);
            }
        }

        return singleton;
    }


    private VideoGameChatManager(String channelId, SparseIntArray seq) {
        super(channelId, seq);
    }

    /**
     * The owner is set before the sync is queued, so the sync runs for the new owner.
     */
    public void switchOwner(String ownerId) {
        this.setCurSessionOwnerId(ownerId);
        // Posts what=23 to the async thread. This class only adds handling for 1001, so 23 is left
        // to ChatEventBridge.
        this.requestSync();
    }


    private void sendOwnerSync() {

        // With no owner set, no sync request is sent.
        if (StringUtils.isEmpty(curOwnerId)) {
            return;
        }

        RawMessage.MessageMeta metaInfo = new RawMessage.MessageMeta();
        metaInfo.addExtraParam("crid", curOwnerId);

        // The -99999 tag is the same code coreHandlerObserver_responceArrived checks, which is how
        // the reply reaches onLoginResponse.
        asyncSendControllRequest(0, -99999, metaInfo);
    }

    /**
     * Rejects a null message or a missing sender. Every message with a non-empty sender id other
     * than "0" is accepted.
     */
    @Override
    protected boolean asyncIsMessageCorrect(UMessage message) {

        if (message == null) {
            return false;
        }

        if (message.getSender() == null) {
            return false;
        }

        // 接收到消息发送者为0的不需要处理
        if (message.getSender().userId == null || message.getSender().userId.length() == 0 || "0".equals(message.getSender().userId)) {
            return false;
        }

        return true;
    }

    @Override
    protected void localMessageListChanged(String storageId, int refreshType, UMessage msg) {
        // refreshType 1 is reported to the listener as the first load of the list.
        if (listener != null) {
            listener.onListChanged(refreshType == 1);
        }
    }

    @Override
    protected void newMessageList(String storageId, int refreshType, UMessage msg) {
    }

    @Override
    protected void newMessageNumberAdded(int channelId, int unreadNum, UMessage msg) {
        if (listener != null) {
        }
    }

    @Override
    protected void prevMessageGetted(int unreadNum, boolean hasMore) {
        if (listener != null) {
            // Always reports state 0, whatever the unread count or hasMore flag.
            listener.onStateChanged(0);
        }
    }

    @Override
    protected void showAnim(UMessage msg) {
        if (listener != null) {
            // Only messages of type 7 trigger the listener's animation callback.
            if (msg.getMsgType() == 7) {
                listener.onAnimationShown(msg);
            }
        }
    }

    @Override
    protected void newMessageReceived(int unreadCount, List<UMessage> messages) {

    }

    public void requestSync() {
        sendMessageToAsyncThread(23, 0, 0, null);
    }

    @Override
    public void clearFlags() {
        super.clearFlags();


    }

    @Override
    public void coreHandlerObserver_responceArrived(int what, int returnCode, Object originalReq, Object returnedValue) {
        // The base class handles every response first. This override only adds routing for the
        // owner-sync tag.
        super.coreHandlerObserver_responceArrived(what, returnCode, originalReq, returnedValue);

        if (what == -99999) {
            // A null returnedValue is passed through and treated as a failed sync in
            // onLoginResponse.
            onLoginResponse(returnCode, (RawMessage) returnedValue);
        }
    }

    @Override
    protected void handleAsyncThreadMessage(int what, int arg1, int arg2, Bundle data) {
        super.handleAsyncThreadMessage(what, arg1, arg2, data);

        // 1001 asks for the owner sync to be sent again
        if (what == 1001) {
            sendOwnerSync();
        }
    }

    @Override
    protected void handleMainThreadMessage(int what, int arg1, int arg2, Bundle data) {
        super.handleMainThreadMessage(what, arg1, arg2, data);

        switch (what) {

            case 36: {

                if (data == null) {
                    break;
                }

                // Message 36 must carry the game state under "vgInfo" and the message under "msg".
                // Without a bundle it is ignored.
                TruthGameState vgInfo = (TruthGameState) data.getSerializable("vgInfo");
                UMessage message = (UMessage) data.getSerializable("msg");
                VideoGameCallManager.getSingleton().handleCallStatus(vgInfo, message);
            }
            break;
            case 1001: {
                if (data == null) {
                    break;
                }

                RawMessage rawMsg = (RawMessage) data.getSerializable("ret");

            }
            break;
            case 15:
                if (listener == null) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMessageReceiver(UMessage message) {
        super.setMessageReceiver(message);
        User receiver = message.getReceiver();

        // A receiver without a user id is addressed to the current session owner.
        if (receiver.userId == null) {
            receiver.userId = curOwnerId;
        }
    }

    @Override
    public void release() {

        // Pending 1001 messages are dropped on both threads before the base release, so no owner
        // sync or sync result runs afterwards.
        this.removeAsyncMessage(1001);
        this.removeMainMessage(1001);

        super.release();
    }

    private void onLoginResponse(int returnCode, RawMessage rawMsg) {
        ULog.logLine("LogicHallMgr loginResponceReceived start. result=" + returnCode);

        // A sync counts as successful only with returnCode 0 and a raw message whose meta holds at
        // least one extra param. It is then posted to the main thread as 1001, and the return
        // skips the retry counter.
        if (returnCode == 0) {

            if (rawMsg != null) {
                if (rawMsg.meta != null && rawMsg.meta.extra_params != null && rawMsg.meta.extra_params.size() > 0) {
                    Bundle data = new Bundle();
                    data.putSerializable("ret", rawMsg);
                    sendMessageToMainThread(1001, 0, 0, data);
                    return;
                }
            }
        }

        // retry the owner sync up to 5 times
        if (retryCount < 5) {
            sendOwnerSync();
            retryCount++;
        } else {
            // After five resends, for example when retryCount reaches 5, nothing is sent and the
            // counter goes back to 0 so a later failure can retry again.
            retryCount = 0;
        }
    }

    @Override
    public void syncMessages() {
        super.syncMessages();

    }

    /**
     * Sends a game result for the current owner. The win flag becomes rank "1" or "0". The
     * sender's avatar is copied from the receiver profile's head image when one is set.
     */
    public void sendVideoGameResult(int contentId, boolean isWiner, int gGT, int actionType, com.brarano.app.logic.videogame.model.AnchorProfile receiver) {
        UMessage message = new UMessage();
        message.setMsgType(1);
        message.setMsgId("" + System.currentTimeMillis());
        message.setUucid("" + System.currentTimeMillis());
        message.setMsgTime("" + System.currentTimeMillis());
        message.setChannelId(channelId);
        message.setOwnerId(curOwnerId);
        message.setListType(3);
        User sender = new User();
        sender.userId = MeowApp.getInstance().getLoginUid();

        if (receiver != null && !StringUtils.isNullOrEmpty(receiver.getHeadImg())) {
            sender.avatarId = receiver.getHeadImg();
        }

        message.setSender(sender);
        // The storage id is derived from the channel and owner and travels as "name" alongside the
        // message.
        String storageId = ChatConnectionManager.getStorageID(message.getChannelId(), message.getOwnerId());

        User rReceiver = new User();
        rReceiver.userId = curOwnerId;
        message.setReceiver(rReceiver);

        HashMap<String, String> cm = new HashMap<>();
        cm.put("rank", isWiner ? "1" : "0");
        cm.put("acT", "" + actionType);
        cm.put("gT", "" + gGT);
        // "c" is always "1", here and in the other game messages.
        cm.put("c", "" + 1);
        cm.put("vgid", "" + contentId);
        cm.put("gid", "" + curOwnerId);

        message.setExtra_params_video_game(cm);

        Bundle data = new Bundle();
        data.putString("name", storageId);
        data.putSerializable("msg", message);
        // what=30 is not handled in this class's override, so it is left to ChatEventBridge.
        sendMessageToAsyncThread(30, 0, 0, data);
    }

    /**
     * Sends a game question as a single text media item with quDes as its text and quType as qId.
     */
    public void sendVideoGameText(int contentId, int quType, String quDes, int gGT, int actionType, com.brarano.app.logic.videogame.model.AnchorProfile receiver) {
        UMessage message = new UMessage();
        message.setMsgType(1);
        message.setMsgId("" + System.currentTimeMillis());
        message.setUucid("" + System.currentTimeMillis());
        message.setMsgTime("" + System.currentTimeMillis());
        message.setChannelId(channelId);
        message.setOwnerId(curOwnerId);
        message.setListType(3);
        User sender = new User();
        sender.userId = "" + MeowApp.getInstance().getLoginUid();

        if (receiver != null && !StringUtils.isNullOrEmpty(receiver.getHeadImg())) {
            sender.avatarId = receiver.getHeadImg();
        }

        message.setSender(sender);

        Media[] media = new Media[1];
        media[0] = new Media();
        media[0].text = new TextContent();
        media[0].text.value = quDes;
        message.setMedias(media);

        String storageId = ChatConnectionManager.getStorageID(message.getChannelId(), message.getOwnerId());

        User rReceiver = new User();
        rReceiver.userId = curOwnerId;
        message.setReceiver(rReceiver);

        HashMap<String, String> cm = new HashMap<>();
        cm.put("qId", "" + quType);
        cm.put("acT", "" + actionType);
        cm.put("gT", "" + gGT);
        cm.put("c", "" + 1);
        cm.put("vgid", "" + contentId);
        cm.put("gid", "" + curOwnerId);

        message.setExtra_params_video_game(cm);

        Bundle data = new Bundle();
        data.putString("name", storageId);
        data.putSerializable("msg", message);
        sendMessageToAsyncThread(30, 0, 0, data);
    }

    /**
     * Sends a game score whose extra fields depend on gGT, for example gGT 4 with score 3 gives
     * guessPoint "3". dice is sent only when gGT is 0, as cPoint.
     */
    public void sendVideoGameScore(int contentId, int score, int dice, int gGT, int actionType, com.brarano.app.logic.videogame.model.AnchorProfile receiver) {
        UMessage message = new UMessage();
        message.setMsgType(1);
        message.setMsgId("" + System.currentTimeMillis());
        message.setUucid("" + System.currentTimeMillis());
        message.setMsgTime("" + System.currentTimeMillis());
        message.setChannelId(channelId);
        message.setOwnerId(curOwnerId);
        message.setListType(3);
        User sender = new User();
        sender.userId = MeowApp.getInstance().getLoginUid();

        if (receiver != null && !StringUtils.isNullOrEmpty(receiver.getHeadImg())) {
            sender.avatarId = receiver.getHeadImg();
        }

        message.setSender(sender);
        String storageId = ChatConnectionManager.getStorageID(message.getChannelId(), message.getOwnerId());

        User rReceiver = new User();
        rReceiver.userId = curOwnerId;
        message.setReceiver(rReceiver);

        HashMap<String, String> cm = new HashMap<>();
        cm.put("acT", "" + actionType);
        // the extra fields depend on the game type
        if (gGT == 0) {
            cm.put("gCount", "" + score);
            cm.put("cPoint", "" + dice);
        } else if (gGT == 4) {
            cm.put("guessPoint", "" + score);
        } else if (gGT == 5) {
            cm.put("fType", "" + score);
        }
        cm.put("gT", "" + gGT);
        cm.put("c", "" + 1);
        cm.put("vgid", "" + contentId);
        cm.put("gid", "" + curOwnerId);

        message.setExtra_params_video_game(cm);

        Bundle data = new Bundle();
        data.putString("name", storageId);
        data.putSerializable("msg", message);
        sendMessageToAsyncThread(30, 0, 0, data);
    }

    /**
     * Sends plain chat text with its translation and no game extra params.
     */
    public void sendTextMessage2(String content, String transText, com.brarano.app.logic.videogame.model.AnchorProfile receiver) {
        UMessage message = new UMessage();
        message.setMsgType(1);
        message.setMsgId("" + System.currentTimeMillis());
        message.setUucid("" + System.currentTimeMillis());
        message.setMsgTime("" + System.currentTimeMillis());
        message.setChannelId(channelId);
        message.setOwnerId(curOwnerId);
        message.setListType(3);
        User sender = new User();
        sender.userId = "" + MeowApp.getInstance().getLoginUid();

        if (receiver != null && !StringUtils.isNullOrEmpty(receiver.getHeadImg())) {
            sender.avatarId = receiver.getHeadImg();
        }

        message.setSender(sender);

        Media[] media = new Media[1];
        media[0] = new Media();
        media[0].text = new TextContent();
        media[0].text.value = content;
        media[0].text.transText = transText;
        message.setMedias(media);

        String storageId = ChatConnectionManager.getStorageID(message.getChannelId(), message.getOwnerId());

        User rReceiver = new User();
        rReceiver.userId = curOwnerId;
        message.setReceiver(rReceiver);

        Bundle data = new Bundle();
        data.putString("name", storageId);
        data.putSerializable("msg", message);
        sendMessageToAsyncThread(30, 0, 0, data);
    }

    /**
     * Callbacks fired by this manager. Each one is called only when a listener is set.
     */
    public interface MessageListener {
        public void onListChanged(boolean first);
        public void onAnimationShown(UMessage msg);
        public void onStateChanged(int state);
    }
}
