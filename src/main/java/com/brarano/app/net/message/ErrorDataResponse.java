/*
 * Reply type of StreamJoinRequest. Besides the BaseResponse fields, it reads a JSON "errdata"
 * object into CallProtocol.CallErrorData, which stays null when the key is absent.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class ErrorDataResponse extends BaseResponse implements Serializable{

    private static final long serialVersionUID = -1503116273172251164L;
    private CallProtocol.CallErrorData errdata;

    public CallProtocol.CallErrorData getErrdata() {
        return errdata;
    }

    public void setErrdata(CallProtocol.CallErrorData errdata) {
        this.errdata = errdata;
    }



}
