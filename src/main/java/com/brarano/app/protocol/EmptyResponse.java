/*
 * Reply type that adds nothing to the shared envelope fields.
 */
package com.brarano.app.protocol;

public class EmptyResponse extends BaseResponse {

    private static final long serialVersionUID = -7536479827982864728L;

}
