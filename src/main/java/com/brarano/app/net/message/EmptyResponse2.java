/*
 * Response with no fields beyond BaseResponse; PushTypeRequest parses its replies into it.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class EmptyResponse2 extends BaseResponse {

    private static final long serialVersionUID = -9215305725570464545L;

    public EmptyResponse2(){
    }

}
