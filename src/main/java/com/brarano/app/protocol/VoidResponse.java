/*
 * Field-less response type that ConfirmCodeRequest parses its replies into.
 */
package com.brarano.app.protocol;

public class VoidResponse
  extends BaseResponse
{
  private static final long serialVersionUID = -689305771642237119L;
}
