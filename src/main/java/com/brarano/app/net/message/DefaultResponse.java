/*
 * BaseResponse with no fields of its own, used by DiamondInfoRequest.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

//类声明
public class DefaultResponse extends BaseResponse {

    private static final long serialVersionUID = -7668059845036486494L;

}
