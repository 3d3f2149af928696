package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Call status post whose body holds only the fields that have been set, in the order they were
 * set.
 */
public class CallStatusRequest extends BaseRequest implements Serializable {

    private static final long serialVersionUID = -1894084830911376604L;
    private Map<String, String> body;
    private String tid;
    private String gid;
    private String fid;
    private int typeId;
    private int callStatus;

    // 构造函数
    public CallStatusRequest () {
        // LinkedHashMap keeps the JSON keys in insertion order. Each setter writes both the field
        // and the body.
        body = new LinkedHashMap<String, String>();
        setCommandId(86);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#dePackage(java.lang.String)
     */
    @Override
    public Object dePackage (String response) {
            // The reply is parsed as HostListErrorResponse so that error data and a host list can
            // come back with the status.
            return new Gson().fromJson(response, HostListErrorResponse.class);
    }

    /**
     * @return the callStatus
     */
    public int getCallStatus () {
        return callStatus;
    }


    /**
     * @return the fid
     */
    public String getFid () {
        return fid;
    }

    /**
     * @return the gid
     */
    public String getGid () {
        return gid;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#getHttpEntity()
     */
    @Override
    public String getHttpEntity () {
        return new Gson().toJson(body);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#getMethod()
     */
    @Override
    public int getMethod () {
        return HTTP_POST;
    }

    /**
     * @return the tid
     */
    public String getTid () {
        return tid;
    }
    
    /**
     * @return the typeId
     */
    public int getTypeId () {
        return typeId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#getUrl()
     */
    @Override
    public String getUrl () {
        return ApiUrls.CALL_STATUS_URL;
    }
    /**
     * @param callStatus
     *            the callStatus to set
     */
    public void setCallStatus (int callStatus) {
        this.callStatus = callStatus;
        // Ints are sent as strings, for example 2 becomes "2". A field that was never set is
        // absent from the body, not 0.
        body.put("callStatus", callStatus + "");
    }

    /**
     * @param fid
     *            the fid to set
     */
    public void setFid (String fid) {
        this.fid = fid;
        // Gson drops null map values by default, so putting null effectively removes the key from
        // the JSON.
        body.put("fid", this.fid);
    }

    /**
     * @param gid
     *            the gid to set
     */
    public void setGid (String gid) {
        this.gid = gid;
        body.put("gid", gid);
    }

    /**
     * @param tid
     *            the tid to set
     */
    public void setTid (String tid) {
        this.tid = tid;
        body.put("tid", tid);
    }

    /**
     * @param typeId
     *            the typeId to set
     */
    public void setTypeId (int typeId) {
        this.typeId = typeId;
        body.put("typeId", typeId + "");
    }

    /* (non-Javadoc)
     * @see com.brarano.app.protocol.BaseRequest#getContentType()
     */
    @Override
    public String getContentType () {
        return "application/json;charset=UTF-8";
    }
}
