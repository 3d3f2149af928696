/*
 * Reply type with no fields beyond the shared envelope.
 */
package com.brarano.app.protocol;

import java.io.Serializable;

public class PlainResponse2 extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 1476555237804169582L;

}
