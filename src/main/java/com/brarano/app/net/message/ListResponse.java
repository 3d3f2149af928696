/*
 * Response whose data key holds a list of PaidCallRecord; TimeRangeRequest parses its replies into
 * it. A reply without data leaves the list null.
 */
package com.brarano.app.net.message;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.logic.videogame.model.PaidCallRecord;
import com.brarano.app.protocol.BaseResponse;

import java.util.List;

public class ListResponse extends BaseResponse {

    private static final long serialVersionUID = -7303219624532424884L;

    @SerializedName("data")
    private List<PaidCallRecord> data;

    public List<PaidCallRecord> getData(){
        return data;
    }
}
