/*
 * Envelope whose data field holds a single GeoSetting object parsed from the reply.
 */
package com.brarano.app.protocol;

public class DataResponse extends BaseResponse {

    private static final long serialVersionUID = -2523168857994544512L;
    private GeoSetting data;

    public GeoSetting getData() {
        return data;
    }

    public void setData(GeoSetting data) {
        this.data = data;
    }

}
