/*
 * Reply type with no fields beyond the shared envelope.
 */
package com.brarano.app.protocol;

public class NoBodyResponse extends BaseResponse {

    private static final long serialVersionUID = -6811054648974684981L;

}
