/*
 * Reply type with no fields beyond the shared envelope.
 */
package com.brarano.app.protocol;

public class NoDataResponse extends BaseResponse {

    private static final long serialVersionUID = -449430473162362950L;

}
