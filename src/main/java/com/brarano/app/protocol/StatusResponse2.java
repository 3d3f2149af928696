/*
 * Field-less response type that SmsVerifyRequest parses its replies into.
 */
package com.brarano.app.protocol;

public class StatusResponse2
  extends BaseResponse
{
  private static final long serialVersionUID = 6990691097732215474L;
}
