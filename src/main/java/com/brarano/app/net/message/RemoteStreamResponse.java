/*
 * Reply decoded by RemoteStreamRequest. data holds a string map, and getRemoteStream reads its
 * "remoteStream" entry.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

import java.util.HashMap;

/**
 * 接收服务器的地址信息 
 * 
 */
public class RemoteStreamResponse extends BaseResponse {

    private static final long serialVersionUID = 1635984337611678867L;

    private HashMap<String, String> data;

    /**
     * @return the data
     */
    public HashMap<String, String> getData () {
        return data;
    }

    public String getRemoteStream () {
        // Returns null both when the map is missing and when it has no "remoteStream" entry.
        return data == null ? null:data.get("remoteStream");
    }

    /**
     * @param data
     *            the data to set
     */
    public void setData (HashMap<String, String> data) {
        this.data = data;
    }

}
