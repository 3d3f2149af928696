/*
 * Response envelope carrying a PriceInfo under data; no setter exists, so data is filled from
 * parsed JSON.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class GameDataResponse extends BaseResponse {

    private static final long serialVersionUID = -7080830592326625875L;
    private PriceInfo data;

    public GameDataResponse(){
    }

    /**
     * @return the data
     */
    public PriceInfo getData() {
        return data;
    }
}
