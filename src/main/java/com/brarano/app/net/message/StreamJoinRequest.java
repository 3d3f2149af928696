/*
 * Posts a stream-join request. The five fields are set, getHttpEntity turns the whole object into
 * JSON keyed by the field names, and dePackage reads the reply as ErrorDataResponse, which exposes
 * any errdata object it holds.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

import java.io.Serializable;

public class StreamJoinRequest extends BaseRequest implements Serializable{

    private static final long serialVersionUID = -1894084830911376604L;
    private String fid;
    private String gid;
    private String remoteStream;
    private String tid;
    /**
     * An int, so it is sent as 0 when never set; unset string fields are left out of the JSON.
     */
    private int typeId;

    public StreamJoinRequest() {
        super();
        setCommandId(180);
    }


    @Override
    public Object dePackage(String json) {
        return new Gson().fromJson(json,ErrorDataResponse.class);
    }


    public String getFid() {
        return fid;
    }


    public String getGid() {
        return gid;
    }

    @Override
    public String getHttpEntity() {
        // The keys are fid, gid, remoteStream, tid and typeId, since no field has a
        // SerializedName.
        return new Gson().toJson(this);
    }

    public String getRemoteStream() {
        return remoteStream;
    }

    public String getTid() {
        return tid;
    }

    public int getTypeId() {
        return typeId;
    }

    @Override
    public String getUrl() {
        return ApiUrls.STREAM_JOIN_URL;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setRemoteStream(String remoteStream) {
        this.remoteStream = remoteStream;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }
}
