/*
 * Sends a gift: the caller fills gid, gift id, count, receiver and sender, Gson posts them as JSON
 * to the gift send URL, and the reply becomes a CardCountResponse2 whose card count the caller can
 * read.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class GiftSendRequest extends BaseRequest
{
  private static final long serialVersionUID = 704167272696988209L;
  private String            gid;
  private String            giftId;
  /**
   * The count is held as a string, so it goes out as a quoted JSON value such as "3" rather than a
   * number.
   */
  private String            num;
  private String            receiveId;
  private String            sendId;
  
  public GiftSendRequest()
  {
    setCommandId(145);
  }
  
  public Object dePackage(String result)
  {
    return new Gson().fromJson(result, CardCountResponse2.class);
  }
  
  public String getContentType()
  {
    return null;
  }
  
  public String getHttpEntity()
  {
    // There are no getters; Gson reads the five fields directly, omitting any left null.
    return new Gson().toJson(this);
  }
  
  public int getMethod()
  {
    return HTTP_POST;
  }
  
  public String getUrl()
  {
    return ApiUrls.giftSendUrl;
  }
  
  public void setGid(String gid)
  {
    this.gid = gid;
  }
  
  public void setGiftId(String giftId)
  {
    this.giftId = giftId;
  }
  
  public void setNum(String num)
  {
    this.num = num;
  }
  
  public void setReceiveId(String receiveId)
  {
    this.receiveId = receiveId;
  }
  
  public void setSendId(String sendId)
  {
    this.sendId = sendId;
  }
}
