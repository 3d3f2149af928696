/*
 * Response type that adds no fields of its own to BaseResponse.
 */
package com.brarano.app.protocol;

public class EmptyResponse3
  extends BaseResponse
{
  private static final long serialVersionUID = -5498539318453348759L;
}
