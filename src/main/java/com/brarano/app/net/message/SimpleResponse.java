/*
 * Response type that adds nothing to BaseResponse; AdTrackingRequest parses its replies into it.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class SimpleResponse extends BaseResponse {

    private static final long serialVersionUID = 2827534653910300896L;

}
