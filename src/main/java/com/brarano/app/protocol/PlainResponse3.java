/*
 * Response type that adds no fields of its own to BaseResponse.
 */
package com.brarano.app.protocol;

public class PlainResponse3 extends BaseResponse
{
  private static final long serialVersionUID = 620300942866997054L;
}
