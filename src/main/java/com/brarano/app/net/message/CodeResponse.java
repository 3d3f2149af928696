/*
 * Response envelope whose data field carries the AuthInfo payload; CodeSubmitRequest.dePackage
 * produces it.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class CodeResponse extends BaseResponse {

    private static final long serialVersionUID = -1731157703508216197L;
    private AuthInfo data;

    public AuthInfo getData() {
        return data;
    }

    public void setData(AuthInfo data) {
        this.data = data;
    }
}
