/*
 * Carries an index, a title, a subtitle and a position. The typed getters only rename the two
 * ints: getType, getCode, getEventType, getCommandId and getCmd return position, while getResult,
 * getResultCode, getStatus and getError return index.
 */
package com.brarano.app.model;

public class BaseItem {
    private int index;
    private String title;
    private String subtitle;
    /**
     * -1 marks the position as unset, so until setPosition runs each position-based getter returns
     * -1.
     */
    private int position = -1;

    public int getPosition() {
        return position;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return this.title;
    }

    public int getIndex() {
        return this.index;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    /**
     * The managers' events keep the command id (or event type) in position and the result code
     * (0 = success) in index; their listeners read them under these names.
     */
    public int getType() {
        return position;
    }

    public int getCode() {
        return position;
    }

    public int getEventType() {
        return position;
    }

    public int getCommandId() {
        return position;
    }

    public int getCmd() {
        return position;
    }

    public int getResult() {
        return index;
    }

    public int getResultCode() {
        return index;
    }

    public int getStatus() {
        return index;
    }

    public int getError() {
        return index;
    }
}
