/*
 * Reply that GiftSendRequest parses into, exposing the card count nested inside its data object.
 */
package com.brarano.app.protocol;

public class CardCountResponse2 extends BaseResponse
{
  private static final long serialVersionUID = -3296640446897313781L;
  private CardCountInfo     data;
  
  public String getCardCount()
  {
    // A reply without a data object yields null instead of failing.
    if (data != null) {
      return data.getCardCount();
    }
    return null;
  }
}
