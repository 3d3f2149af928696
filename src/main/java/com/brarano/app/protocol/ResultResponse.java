/*
 * Adds nothing to BaseResponse and, unlike the other response classes beside it, declares no
 * serialVersionUID.
 */
package com.brarano.app.protocol;

public class ResultResponse extends BaseResponse{

}
