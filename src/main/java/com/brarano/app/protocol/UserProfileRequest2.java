/*
 * Updates the user profile by posting a JSON object built from a lazily created map: setters add
 * entries under fixed keys, getters read them back, and the reply is parsed into a StatusResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * FORMAT: JSON
 */
public class UserProfileRequest2 extends BaseRequest
{
  private static final long      serialVersionUID = -7209823697047051309L;
  /**
   * Created on first use by getInfo; every getter and setter goes through getInfo, so none of them
   * sees it null.
   */
  private Map<String, String> info;
  
  public UserProfileRequest2()
  {
    this.setCommandId(20);
  }
  
  @Override
  public Object dePackage(String result)
  {
    return new Gson().fromJson(result, StatusResponse.class);
  }
  
  public String getAvatar()
  {
    // The avatar is kept under the key headImg, matching what setAvatar writes.
    return getInfo().get("headImg");
  }
  
  public String getBirthday()
  {
    return getInfo().get("birthday");
  }
  
  public String getGender()
  {
    return getInfo().get("gender");
  }
  
  @Override
  public String getContentType()
  {
    return null;
  }
  
  @Override
  public String getHttpEntity()
  {
    // The body is the map alone, not this object: after setNickName("Ann") then setGender("1") it
    // is {"nickName":"Ann","gender":"1"}, keys in call order because the map is a LinkedHashMap;
    // with nothing set it is {}.
    return new Gson().toJson(getInfo());
  }
  
  public Map<String, String> getInfo()
  {
    if (info == null)
    {
      info = new LinkedHashMap<>(1);
    }
    return info;
  }
  
  public String getNickName()
  {
    return getInfo().get("nickName");
  }
  
  public String getSignature()
  {
    return getInfo().get("signature");
  }
  
  @Override
  public int getMethod()
  {
    return HTTP_POST;
  }
  
  @Override
  public String getUrl()
  {
    return ApiUrls.userProfileUrl;
  }
  
  public void setAvatar(String avatar)
  {
    // Values StringUtils.isEmpty rejects are skipped, so an earlier value under the same key stays
    // in place.
    if (!StringUtils.isEmpty(avatar))
    {
      getInfo().put("headImg", avatar);
    }
  }
  
  public void setBirthday(String birthday)
  {
    if (!StringUtils.isEmpty(birthday))
    {
      getInfo().put("birthday", birthday);
    }
  }
  
  public void setGender(String gender)
  {
    if (!StringUtils.isEmpty(gender))
    {
      getInfo().put("gender", gender);
    }
  }
  
  public void setNickName(String nickName)
  {
    if (!StringUtils.isEmpty(nickName))
    {
      getInfo().put("nickName", nickName);
    }
  }
  
  public void setPhoneNumber(String phoneNumber)
  {
    if (!StringUtils.isEmpty(phoneNumber))
    {
      // The phone number can be sent but has no getter to read it back.
      getInfo().put("phoneNumber", phoneNumber);
    }
  }
  
  public void setSignature(String signature)
  {
    // Unlike the other setters, this one stores its argument unchecked, so an empty or null
    // signature still goes into the map.
    getInfo().put("signature", signature);
  }

}
