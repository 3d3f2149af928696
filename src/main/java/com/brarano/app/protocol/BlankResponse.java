/*
 * Reply type with no fields beyond the shared envelope.
 */
package com.brarano.app.protocol;

public class BlankResponse extends BaseResponse {

    private static final long serialVersionUID = -7136714005992875299L;

}
