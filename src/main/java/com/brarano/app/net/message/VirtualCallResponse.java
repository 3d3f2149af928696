/*
 * Reads the virtual-call reply's "data" object into a RechargeStatus; there is no setter, so the
 * field is filled only by deserialization.
 */
package com.brarano.app.net.message;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.logic.videogame.model.RechargeStatus;
import com.brarano.app.protocol.BaseResponse;

public class VirtualCallResponse extends BaseResponse {

    private static final long serialVersionUID = 6012324308826518594L;

    @SerializedName("data")
    private RechargeStatus data;

    public RechargeStatus getData() {
        return data;
    }
}
