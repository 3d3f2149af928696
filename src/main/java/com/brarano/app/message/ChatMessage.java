/*
 * Serializable, database-persisted form of a chat message that holds the sender, receiver, media
 * and attachment as JSON strings rather than objects. changeToUMessage rebuilds a UMessage from
 * those strings with Gson. equal treats two instances as the same message when their uucid values
 * match. The remaining members are plain accessors over the stored fields.
 */
package com.brarano.app.message;

import com.google.gson.Gson;
import com.brarano.app.protocol.ActionInfo;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.Equatable;
import com.orm.db.model.annotation.PrimaryKey;

import java.io.Serializable;

public class ChatMessage implements Serializable, Equatable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = -922553039826821171L;

    private boolean isReaded;
    private int msgType;
    /**
     * Marked as the primary key for the ORM; it is also the identity that equal compares and the
     * value changeToUMessage requires.
     */
    @PrimaryKey
    private String uucid;
    private String msgId;
    private int listType;
    /** 消息状态 */
    private int status = 2;
    private String msgTime;
    /** {@link UMessage#sender senderr} 对应的json数据 */
    private String senderStr;
    /** 接收者信息 {@link UMessage#receiver receiver}的json */
    private String receiverStr;
    /** {@link UMessage#medias medias} 对应的json数据 */
    private String mediaStr;

    /**
     * Holds the JSON of an ActionInfo, which changeToUMessage parses into the message's attach.
     */
    private String attachStr;

    private String ownerId;
    private String channelId;
    private int picWidth;
    private int picHeight;
    private String progress;
    /**
     * New instances start with status 2 and sendStatus -1 until a setter changes them.
     */
    private int sendStatus = -1;

    private int controllType;

    private int systemType;

    /**
     * Returns null when uucid is missing or senderStr is empty, because a sender is required;
     * receiver, media and attachment are optional and are parsed only when their strings are
     * present. Only sender, receiver, listType, msgId, msgTime, medias, uucid and attach are
     * carried over; status, ownerId, channelId, read state and picture size are not.
     */
    public UMessage changeToUMessage() {

        if (getUucid() == null || StringUtils.isEmpty(senderStr)) {
            return null;
        }
        UMessage message = new UMessage();
        UMessage.User sender = new Gson().fromJson(senderStr, UMessage.User.class);
        message.setSender(sender);
        if (!StringUtils.isEmpty(receiverStr)) {
            UMessage.User receiver = new Gson().fromJson(receiverStr, UMessage.User.class);
            message.setReceiver(receiver);
        }

        message.setListType(listType);
        message.setMsgId(msgId);
        message.setMsgTime(msgTime);
        if (!StringUtils.isEmpty(mediaStr)) {
            // mediaStr holds a single Media object, so the result is always a one-element array.
            message.setMedias(new UMessage.Media[]{new Gson().fromJson(mediaStr, UMessage.Media.class)});
        }
        message.setUucid(uucid);
        // attachStr is tested with isBlank, while the other strings above use isEmpty.
        if (!StringUtils.isBlank(attachStr)) {
            message.setAttach(new Gson().fromJson(attachStr, ActionInfo.class));
        }

        return message;
    }


    /**
     * Identity is the uucid alone. The same instance is always equal. Otherwise the argument must
     * be a ChatMessage whose uucid is non-null and equal to this one's, so two messages that both
     * have a null uucid never match.
     */
    @Override
    public boolean equal(Object obj) {
        if (obj == null || !(obj instanceof ChatMessage)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        ChatMessage message = (ChatMessage) obj;
        if (message == null || message.getUucid() == null)
            return false;
        else
            return message.getUucid().equals(getUucid());
    }

    public String getAttachStr() {
        return attachStr;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getControllType() {
        return controllType;
    }

    public int getListType() {
        return listType;
    }

    public String getMediaStr() {
        return mediaStr;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgTime() {
        return msgTime;
    }


    public int getMsgType() {
        return msgType;
    }


    public String getOwnerId() {
        return ownerId;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public String getProgress() {
        return progress;
    }

    public String getReceiverStr() {
        return receiverStr;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public String getSenderStr() {
        return senderStr;
    }

    public int getStatus() {
        return status;
    }

    public int getSystemType() {
        return systemType;
    }

    public String getUucid() {
        return uucid;
    }

    public boolean isReaded() {
        return isReaded;
    }

    public void setAttachStr(String attachStr) {
        this.attachStr = attachStr;
    }


    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setControllType(int controllType) {
        this.controllType = controllType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setMediaStr(String mediaStr) {
        this.mediaStr = mediaStr;
    }


    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }


    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    /**
     * 消息是否已读
     *
     * @param isReaded
     */
    public void setReaded(boolean isReaded) {
        this.isReaded = isReaded;
    }

    public void setReceiverStr(String receiverStr) {
        this.receiverStr = receiverStr;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setSenderStr(String senderStr) {
        this.senderStr = senderStr;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public void setUucid(String uucid) {
        this.uucid = uucid;
    }

}
