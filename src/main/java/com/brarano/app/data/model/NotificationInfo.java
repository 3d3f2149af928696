/*
 * A plain mutable holder for one notification: int id and icon, title, message text, head image
 * URL, message type and a group flag. It has no logic beyond getters and setters and validates
 * nothing.
 */
package com.brarano.app.data.model;

public class NotificationInfo {

    /**
     * The ints default to 0, the strings to null and isGroup to false until their setters run.
     */
    private int id;
    private int icon;
    private String message;
    private String title;
    private String headUrl;
    private int msgType;
    private boolean isGroup;

    public String getHeadUrl() {
        return headUrl;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
