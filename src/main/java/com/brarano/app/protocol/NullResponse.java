/*
 * Reply type with no fields beyond the shared envelope.
 */
package com.brarano.app.protocol;

public class NullResponse extends BaseResponse {

    private static final long serialVersionUID = 4128405676776665606L;

}
