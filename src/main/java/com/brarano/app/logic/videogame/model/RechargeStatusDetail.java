/*
 * Reuses GameInfo's fields and reads the user id, nickname and avatar from its f-prefixed getters,
 * so callers can use the usual profile names.
 */
package com.brarano.app.logic.videogame.model;

public class RechargeStatusDetail extends GameInfo {
    private static final long serialVersionUID = -805517230569637363L;

    /**
     * The user who calls (the "f" side).
     */
    public String getUserId() {
        return getFid();
    }

    public String getNickName() {
        return getFNickName();
    }

    public String getHeadImg() {
        return getFHeadImg();
    }
}
