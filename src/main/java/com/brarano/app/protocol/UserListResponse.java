/*
 * Envelope whose data is an array of GiftInfo objects parsed from the reply.
 */
package com.brarano.app.protocol;

import com.brarano.app.logic.videogame.model.GiftInfo;

public class UserListResponse extends BaseResponse {

    private static final long serialVersionUID = 7210267219999219441L;
    private GiftInfo[] data;

    public GiftInfo[] getData() {
        return data;
    }

}
