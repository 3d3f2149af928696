/*
 * Response with no fields beyond BaseResponse; GidTypeRequest parses its replies into it.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class VoidResponse extends BaseResponse {

    private static final long serialVersionUID = 2494859579059529898L;

    public VoidResponse(){
    }

}
