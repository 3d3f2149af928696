/*
 * Posts an SMS verification: the caller sets the country code, phone number, uid and entered code,
 * Gson serializes them as the JSON body sent to the SMS verify URL, and the reply is parsed into a
 * StatusResponse2.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

/*
 * FORMAT: JSON
 */
public class SmsVerifyRequest extends BaseRequest
{
	
  private static final long serialVersionUID = 2261395466537004817L;
  private String countryCode;
  private String phoneNumber;
  private String uid;
  private String verifyCode;
  
  public SmsVerifyRequest()
  {
    this.setCommandId(6);
  }
  
  @Override
  public Object dePackage(String result)
  {
    return new Gson().fromJson(result, StatusResponse2.class);
  }
  
  public String getCountryCode()
  {
    return countryCode;
  }
  
  @Override
  public String getContentType()
  {
    return null;
  }
  
  @Override
  public String getHttpEntity()
  {
    // Each of the four string fields becomes a JSON key named after the field; a field left null
    // is omitted under Gson's default settings, so the caller must set every value the server
    // needs.
    return new Gson().toJson(this);
  }
  
  @Override
  public int getMethod()
  {
    return HTTP_POST;
  }
  
  public String getPhoneNumber()
  {
    return phoneNumber;
  }
  
  public String getUid()
  {
    return uid;
  }
  
  @Override
  public String getUrl()
  {
    return ApiUrls.smsVerifyUrl;
  }
  
  public String getVerifyCode()
  {
    return verifyCode;
  }
  
  public void setCountryCode(String countryCode)
  {
    this.countryCode = countryCode;
  }
  
  public void setPhoneNumber(String phoneNumber)
  {
    this.phoneNumber = phoneNumber;
  }
  
  public void setUid(String uid)
  {
    this.uid = uid;
  }
  
  public void setVerifyCode(String verifyCode)
  {
    this.verifyCode = verifyCode;
  }
  
}
