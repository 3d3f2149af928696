/*
 * Reply type with no fields of its own, used by UserOperationRequest.
 */
package com.brarano.app.protocol;

public class PlaceholderResponse extends BaseResponse {

    private static final long serialVersionUID = -6131198418811710181L;
}
