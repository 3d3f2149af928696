/*
 * Field-less Serializable BaseResponse that TypeIdRequest decodes its reply into.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

//类声明
public class EmptySerializableResponse extends BaseResponse implements Serializable {

    private static final long serialVersionUID = -2735775028813015294L;

}
