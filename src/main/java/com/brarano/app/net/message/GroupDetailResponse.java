/*
 * Wraps the group-detail reply and reads its "data" object into a GameStatus. The SerializedName
 * matches the field's own name, so the key stays "data" even if the field is renamed.
 */
package com.brarano.app.net.message;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.logic.videogame.model.GameStatus;
import com.brarano.app.protocol.BaseResponse;

public class GroupDetailResponse extends BaseResponse {
    private static final long serialVersionUID = -4712407853399419978L;
    @SerializedName("data")
    private GameStatus data;

    public GameStatus getData() {
        return data;
    }

    public void setData(GameStatus data) {
        this.data = data;
    }
}
