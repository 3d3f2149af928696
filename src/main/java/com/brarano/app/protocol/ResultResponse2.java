/*
 * Field-less response type that VideoDetailRequest3 parses its replies into.
 */
package com.brarano.app.protocol;

public class ResultResponse2
  extends BaseResponse
{
  private static final long serialVersionUID = 8598066267544455577L;
}
